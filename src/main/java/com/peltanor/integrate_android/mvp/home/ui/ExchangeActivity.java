/*
 * Screen for exchanging points for a chosen goods item. On creation it asks the presenter for the
 * exchangeable goods, which arrive through toList and fill the spinner; picking an item stores its
 * id. The button validates the form and then hands the amount, transaction password and goods id
 * to the presenter, which reports back through HomeContract.View callbacks such as showTomast and
 * toMainActivity.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.home.adapter.GoodsItemAadapter;
import com.peltanor.integrate_android.mvp.home.model.GoodsEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

public class ExchangeActivity extends BaseActivity implements HomeContract.View, View.OnClickListener,
        AdapterView.OnItemSelectedListener {

    @BindView(R.id.member_id)
    TextView member_id;
    @BindView(R.id.member_name)
    TextView member_name;
    @BindView(R.id.sp_goods)
    Spinner sp_goods;
    @BindView(R.id.et_integral)
    EditText et_integral;
    @BindView(R.id.et_tran_password)
    EditText et_tran_password;
    @BindView(R.id.bt_recharge)
    Button bt_recharge;
    /**
     * Injected in initInjector; onCreate uses it right after super.onCreate, so injection has to
     * have happened by then.
     */
    @Inject
    HomePresenter homePresenter;

    private GoodsItemAadapter goodsItemAadapter;
    /**
     * Holds the list last delivered by toList; spinner positions index into it.
     */
    private List<GoodsEntity> goodsEntities;
    /**
     * Stays 0 until the spinner reports a selection.
     */
    private int goodsId;//兑换商品ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a network the goods list is never requested, so the spinner stays empty.
        if (FastUtils.isNetworkAccessiable(this)) {
            homePresenter.exchangeGoods(this);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build().inject(this);
        // Attaching here pairs with detachView in onDestroy.
        homePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.exchange, R.layout.activity_exchange);
    }

    @Override
    public void initOther() {
        // The member fields keep their layout text when no user is logged in.
        if (UserInfoManager.getInstance().checkIsLogin()) {
            member_id.setText(UserInfoManager.getInstance().getMobile());
            member_name.setText(UserInfoManager.getInstance().getNickname());
        }
        goodsItemAadapter = new GoodsItemAadapter(this);
        sp_goods.setAdapter(goodsItemAadapter);
        sp_goods.setOnItemSelectedListener(this);
        bt_recharge.setOnClickListener(this);

    }

    @Override
    public void toMainActivity() {
        // Called by the presenter through the view contract; it only closes this screen.
        finishActivity();
    }

    @Override
    public void toNextStep(String tn) {

    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {
        // GET_EXCHANGE_GOODS_INFO: 兑换商品列表
        if (type == Contract.GET_EXCHANGE_GOODS_INFO) {
            // The unchecked cast relies on the presenter sending GoodsEntity items for type GET_EXCHANGE_GOODS_INFO.
            goodsEntities = (List<GoodsEntity>) list;
            // Handing the list to the adapter refreshes the spinner, which may then fire
            // onItemSelected and set goodsId.
            goodsItemAadapter.setEntities(goodsEntities);
        }

    }

    @Override
    public <T> void toEntity(T entity, int type) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                // Clicks that FastUtils.isTooWorryClick flags are dropped before any validation.
                if (FastUtils.isTooWorryClick()) {
                    break;
                }
                if (checkInfo()) {
                    // Parsing is safe only after checkInfo has passed.
                    homePresenter.exchange(Long.parseLong(et_integral.getText().toString()),
                            et_tran_password.getText().toString(), goodsId, this);
                }
                break;
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing its toast: network, password
     * present, password at least six characters, amount present, amount a positive long. For
     * example password "12345" fails with tran_password_error, amount "0" with
     * integral_number_small and "12a" with integral_number_error.
     */
    private boolean checkInfo() {
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_tran_password.getText())) {
            Toast.makeText(this, R.string.tran_password_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (et_tran_password.getText().length() < 6) {
            Toast.makeText(this, R.string.tran_password_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_integral.getText())) {
            Toast.makeText(this, R.string.integral_number_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Non-numeric or overflowing input, e.g. "99999999999999999999", gets its own toast.
        try {
            if (Long.parseLong(et_integral.getText().toString()) <= 0) {
                Toast.makeText(this, R.string.integral_number_small, Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.integral_number_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the adapter filled from goodsEntities, so it is valid only while
        // the two hold the same list.
        goodsId = goodsEntities.get(position).getGoodsId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching lets the presenter drop its reference to this activity once it is destroyed.
        if (homePresenter != null) {
            homePresenter.detachView();
        }
    }
}
