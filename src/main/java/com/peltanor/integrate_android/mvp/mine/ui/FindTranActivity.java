/*
 * Runs trade-password recovery by phone. The user requests a verification code, then submits
 * phone, code and new password through the injected MinePresenter. onClick checks the network and
 * validates the fields before each presenter call. When the presenter invokes toNextStep, a Timer
 * running MyTask starts, and Timecallback relabels and locks the code button until its index
 * reaches zero. The presenter link and the timer are released in onDestroy.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.task.MyTask;
import com.peltanor.integrate_android.mvp.task.MytaskCallBack;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

/**
 * Implements MineContract.View to receive presenter results and MytaskCallBack to receive timer
 * ticks; onClick depends on minePresenter having been injected in initInjector.
 */
public class FindTranActivity extends BaseActivity implements MineContract.View, MytaskCallBack, View.OnClickListener {

    @BindView(R.id.bt_new_password)
    Button bt_new_password;

    @BindView(R.id.btn_vericode)
    Button btn_vericode;

    @BindView(R.id.bt_submit)
    Button bt_submit;

    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.phone_number)
    EditText phone_number;

    @BindView(R.id.phone_code)
    EditText phone_code;

    @Inject
    MinePresenter minePresenter;

    /**
     * Timer behind the code countdown; it is null until the first toNextStep and is cancelled when
     * the count ends and in onDestroy.
     */
    private Timer mtimer;
    /**
     * True while the new password is masked; the first tap on bt_new_password flips it to false
     * and shows the text.
     */
    private boolean l_Show = true;

    @Override
    public void initInjector() {
        // Injection must come first, because attachView on the next line is called on the injected
        // presenter, which is null before inject.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.find_tran_password, R.layout.activity_find_tranpassword);
    }

    @Override
    public void initOther() {
        btn_vericode.setOnClickListener(this);
        bt_new_password.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vericode:                 //获取验证码
                // The network is checked before the phone number, so an offline user sees
                // network_error even when the field is empty.
                if (FastUtils.isNetworkAccessiable(this)) {
                    if (checkPhoneNum()) {
                        // The trimmed number is sent; initTimeTask is reached only through
                        // toNextStep, not from this tap.
                        minePresenter.updateTradepwdCode(phone_number.getText().toString().trim(), this);
                    }
                } else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();

                }
                break;

            case R.id.bt_new_password:               //是否显示密码
                // Example: starting with l_Show true, one tap shows the plain text and labels the
                // button hide_password; a second tap masks it again and restores dis_password.
                if (l_Show) {
                    l_Show = false;
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bt_new_password.setText(getResources().getString(R.string.hide_password));
                } else {
                    l_Show = true;
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bt_new_password.setText(getResources().getString(R.string.dis_password));
                }
                break;

            case R.id.bt_submit:                     //提交找回交易密码
                if (FastUtils.isNetworkAccessiable(this)) {
                    if (checkInfo()) {
                        // Reached only after checkInfo passes; the three field values are sent as
                        // typed, without trim.
                        minePresenter.updatetradepwdbymobile(phone_number.getText().toString(), phone_code.getText().toString(), new_password.getText().toString(), this);
                    }

                } else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();

                }
                break;
        }

    }

    /**
     * Ticks start after one second and repeat every second; each call cancels the earlier Timer
     * before it makes a new one.
     */
    private void initTimeTask() {
        if (mtimer != null) {
            mtimer.cancel();
        }
        mtimer = new Timer();
        MyTask task = new MyTask(this);
        mtimer.schedule(task, 1000, 1000);
    }

    @Override
    public void Timecallback(final int index) {
        // Any index above zero locks the button and shows the count; zero or a negative index
        // unlocks it and stops the timer.
        if (index > 0) {
            // Views may be changed only on the main thread, so each update is posted with
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_vericode.setText(String.format(getString(R.string.get_veriycode_later), index));
                    btn_vericode.setClickable(false);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_vericode.setText(getResources().getString(R.string.re_get_veriycode_later));
                    btn_vericode.setClickable(true);
                    btn_vericode.setOnClickListener(null);
                    btn_vericode.setOnClickListener(FindTranActivity.this);
                    if (mtimer != null) {
                        mtimer.cancel();
                    }
                }
            });
        }
    }

    //验证手机号码
    private boolean checkPhoneNum() {
        // Checks run in order and only the first failure shows a toast; for example, an empty
        // field gives phone_null and returns false without reaching the format check.
        if (TextUtils.isEmpty(phone_number.getText())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
        } else if (!FastUtils.isMobileNO2Contact(phone_number.getText().toString().trim())) {
            Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    //认证信息
    private boolean checkInfo() {
        // Same ordering as checkPhoneNum, extended to the code and the password; a five-character
        // password gives login_password_error, while exactly six characters passes.
        if (TextUtils.isEmpty(phone_number.getText().toString())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
        } else if (!FastUtils.isMobileNO2Contact(phone_number.getText().toString())) {
            Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone_code.getText())) {
            Toast.makeText(this, R.string.veriycode_null, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(new_password.getText())) {
            Toast.makeText(this, R.string.login_password_null, Toast.LENGTH_SHORT).show();
        } else if (new_password.getText().length() < 6) {
            Toast.makeText(this, R.string.login_password_error, Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    @Override
    public void toNextStep() {
        // The countdown starts when this View callback is invoked, not when the button is tapped.
        initTimeTask();
    }

    /**
     * This screen does not use list or entity results, so they are ignored.
     */
    @Override
    public <T> void toList(List<T> list, int requestCode, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int requestCode) {

    }

    @Override
    public void nextActivity() {
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that no further MyTask runs start after the activity is gone;
        // detachView pairs with attachView in initInjector.
        if (minePresenter != null) {
            minePresenter.detachView();
        }
        if (mtimer != null)
            mtimer.cancel();
    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

}
