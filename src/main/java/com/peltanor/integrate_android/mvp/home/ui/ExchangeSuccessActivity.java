/*
 * Result screen titled exchange_result whose two clickable views both lead back to MainActivity.
 * The tv_to_order view passes the int extra flag as 1 and tv_exchange passes it as 2, so
 * MainActivity receives which action was chosen.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseNewActivity;
import com.peltanor.integrate_android.mvp.activity.MainActivity;

public class ExchangeSuccessActivity extends BaseNewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initCustomerUI() {
        super.initCustomerUI();
        // Sets the title and layout after the base class has done its own setup in
        // super.initCustomerUI.
        initUI(R.string.exchange_result, R.layout.activity_exchange_result);
    }

    @OnClick({R.id.tv_to_order, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_order:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("flag", 1);
                skipActivity(this, intent1);
                break;
            case R.id.tv_exchange:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("flag", 2);
                skipActivity(this, intent2);
                break;
        }
    }
}
