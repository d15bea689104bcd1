/*
 * Resets a password by phone number: the code button checks the phone and asks the injected
 * presenter for a reset code, and the submit button checks phone, code and new password before
 * asking the presenter to reset it. Results come back through the RegisterContract.View methods:
 * toNextStep starts a one-second countdown on the code button, driven by a MyTask on a Timer that
 * reports through Timecallback, and nextActivity closes the screen. The presenter is attached in
 * initInjector and detached in onDestroy, which also stops any running countdown.
 */
package com.peltanor.integrate_android.mvp.register.ui;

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

import java.util.Timer;

import javax.inject.Inject;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity  extends BaseActivity implements RegisterContract.View , MytaskCallBack, View.OnClickListener {

    /**
     * Filled by the Dagger component built in initInjector, so it stays null before that call;
     * onDestroy checks for null for this reason.
     */
    @Inject
    RegisterPresenter registerPresenter;

    @BindView(R.id.phone_number)
    EditText phone_number;

    @BindView(R.id.phone_code)
    EditText phone_code;

    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.btn_vericode)
    Button btn_vericode;

    @BindView(R.id.bt_new_password)
    Button bt_new_password;

    @BindView(R.id.bt_submit)
    Button bt_submit;

    /**
     * True while the new password is masked; each press of bt_new_password flips it together with
     * the transformation method and the button label.
     */
    private boolean l_Show = true;

    /**
     * Holds the Timer of the current countdown; it is replaced per countdown and cancelled when
     * the count reaches zero or the activity is destroyed.
     */
    private Timer mtimer;

    @Override
    public void initInjector() {
        // Injection has to come before attachView on the next line, because registerPresenter is
        // null until inject runs.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        registerPresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.forget_password, R.layout.activity_forget_password);
    }

    @Override
    public void initOther() {
        btn_vericode.setOnClickListener(this);
        bt_new_password.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.bt_submit:
                // The network is checked before the form, so with no connection only the network
                // toast shows and no field is validated.
                if (FastUtils.isNetworkAccessiable(this)){
                    if (checkInfo()) {
                        // The phone is sent trimmed, as resetCode receives it.
                        registerPresenter.resetPwd(phone_number.getText().toString().trim(), phone_code.getText().toString(), new_password.getText().toString(), this);
                    }
                }else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_new_password:

                if (l_Show) {
                    l_Show = false;
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bt_new_password.setText(getResources().getString(R.string.hide_password));
                }else{
                    l_Show = true;
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bt_new_password.setText(getResources().getString(R.string.dis_password));
                }


                break;
            case R.id.btn_vericode:


                // Same network-first order as submit, but only the phone number is validated
                // before the code request.
                if (FastUtils.isNetworkAccessiable(this)){
                    if (checkPhoneNum()) {
                        registerPresenter.resetCode(phone_number.getText().toString().trim(), this);
                    }
                }else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * First tick after 1000 ms, then one per second. Each call cancels the earlier timer before
     * it replaces mtimer.
     */
    private void initTimeTask() {
        if (mtimer != null) {
            mtimer.cancel();
        }
        mtimer = new Timer();
        MyTask myTask = new MyTask(this);
        mtimer.schedule(myTask, 1000, 1000);
    }

    @Override
    public void showToast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void refreshData(int type) {

    }

    @Override
    public <T> void toEntity(T result, int requestCode) {

    }

    /**
     * Timer runs its tasks on a background thread, so every view change here is posted with
     * runOnUiThread, since views may only be touched on the UI thread.
     */
    @Override
    public void Timecallback(final int index) {

        // While time remains, e.g. index 42, the number fills the get_veriycode_later format and
        // the button cannot be clicked; at zero or below the resend label returns.
        if (index > 0) {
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
                    // The listener is set again and the timer cancelled, so a later press can
                    // request a new code and no further ticks arrive.
                    btn_vericode.setOnClickListener(null);
                    btn_vericode.setOnClickListener(ForgetPasswordActivity.this);
                    if (mtimer != null) {
                        mtimer.cancel();
                    }
                }
            });
        }
    }


    /**
     * Emptiness is judged on the raw text but the format on trimmed text, so a phone of only
     * spaces passes the first check and then fails with phone_error.
     */
    private boolean checkPhoneNum() {
        if (TextUtils.isEmpty(phone_number.getText())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FastUtils.isMobileNO2Contact(phone_number.getText().toString().trim())) {
                return true;
            } else {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }


    /**
     * Checks run in order (phone, format, code, new password, length), and the first failure shows
     * its toast and returns false; a five-character password such as "abc12" fails with
     * login_password_error.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(phone_number.getText().toString())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FastUtils.isMobileNO2Contact(phone_number.getText().toString().trim())) {
                if (TextUtils.isEmpty(phone_code.getText())){
                    Toast.makeText(this, R.string.veriycode_null, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    if (TextUtils.isEmpty(new_password.getText())) {
                        Toast.makeText(this, R.string.login_password_null, Toast.LENGTH_SHORT)
                                .show();
                        return false;
                    } else {
                        if (new_password.getText().length() < 6) {
                            Toast.makeText(this, R.string.login_password_error, Toast.LENGTH_SHORT)
                                    .show();
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            } else {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerPresenter != null) {
            registerPresenter.detachView();
        }
        // Cancelling here stops ticks from reaching a destroyed activity if the countdown was
        // still running.
        if (mtimer != null) {
            mtimer.cancel();
        }
    }


    @Override
    public void nextActivity() {
        // Finishes without setting a result, unlike the register screen.
        finishActivity();
    }

    @Override
    public void toNextStep() {
        // Called again while a countdown runs, this restarts it, because initTimeTask cancels the
        // old timer first.
        initTimeTask();
    }
}
