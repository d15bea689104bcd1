/*
 * Runs the withdrawal screen. Injection attaches the activity to a MoneyPresenter, initOther loads
 * the available points and the bank card, and the button submits an amount once local checks pass.
 * Results come back through the MoneyContract.View callbacks: toEntity fills the two labels and
 * stores the points limit, and toNextStep closes the screen. The stored integrate value is the
 * upper bound that checkInfo enforces. It stays 0 until the points request answers, and while it
 * is 0 every positive amount is blocked. onDestroy detaches the presenter so its pending requests
 * are cancelled.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;
import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现: shows the points available and the bound card, and withdraws an amount of points;
 * a finished withdrawal answers RESULT_OK so the caller reloads its points.
 */
public class WithdrawalsActivity extends BaseActivity implements MoneyContract.View, View.OnClickListener {

    @Inject
    MoneyPresenter moneyPresenter;

    private TextView tv_integral;
    private TextView tv_bank_card;
    private EditText et_money;
    private int integrate;//可提现积分

    @Override
    public void initInjector() {
        // Builds the component from the application's AppComponent and injects moneyPresenter.
        // attachView must follow injection, because the presenter's callbacks call back into this
        // view.
        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build().inject(this);
        moneyPresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.withdrawals, R.layout.activity_withdrawals);
    }

    @Override
    public void initOther() {
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_bank_card = (TextView) findViewById(R.id.tv_bank_card);
        et_money = (EditText) findViewById(R.id.et_money);
        findViewById(R.id.bt_withdrawals).setOnClickListener(this);
        // When the device is offline both loads are skipped and integrate stays 0, so every
        // withdrawal is rejected unless initOther runs again with a connection.
        if (FastUtils.isNetworkAccessiable(this)) {
            moneyPresenter.userIntegrate(UserInfoManager.getInstance().getUserId(), this);
            moneyPresenter.userBankInfo(this);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (checkInfo()) {
            moneyPresenter.withdrawals(UserInfoManager.getInstance().getUserId(), et_money.getText().toString(), this);
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty, not
     * positive, above the loaded points, then no network. For example, with 500 points loaded, "0"
     * fails the second check, "600" fails the third, and "300" passes when online.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(et_money.getText())) {
            Toast.makeText(this, R.string.withdrawals_money_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Long.parseLong(et_money.getText().toString()) <= 0) {
            Toast.makeText(this, R.string.withdrawals_money_small, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Long.parseLong(et_money.getText().toString()) > integrate) {
            Toast.makeText(this, R.string.withdrawals_more_than, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void toNextStep() {
        // RESULT_OK is set before finishing so that the calling screen receives it.
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * This screen requests no lists, so toList does nothing.
     */
    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int type) {
        // The type tag decides the cast. The points result sets both the limit and the label. The
        // card result shows the bank name and number separated by two spaces; a null card entity
        // leaves the label unchanged.
        if (type == Contract.GET_USERINTEGRATE) {
            integrate = ((IntegrateEntity) entity).getIntegrate();
            tv_integral.setText(String.format(getString(R.string.remaining_integrate), integrate));
        } else if (type == Contract.GET_CARD_INFO && entity != null) {
            BankInfoEntity bankInfoEntity = (BankInfoEntity) entity;
            tv_bank_card.setText(bankInfoEntity.getBankName() + "  " + bankInfoEntity.getNumber());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (moneyPresenter != null) {
            moneyPresenter.detachView();
        }
    }
}
