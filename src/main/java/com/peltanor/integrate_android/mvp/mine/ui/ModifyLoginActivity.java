/*
 * Screen for changing the login password. Submitting checks the network first and then the two
 * fields, and only then calls MinePresenter.updateLoginPwd. The presenter answers through
 * toNextStep, which closes the screen, and through showTomast. initInjector attaches this activity
 * to the injected presenter, and onDestroy detaches it, which cancels any request still pending. A
 * second button switches the new-password field between masked and plain text.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

public class ModifyLoginActivity extends BaseActivity implements MineContract.View,View.OnClickListener {
    @BindView(R.id.et_oldpassword) TextView et_oldpassword;
    @BindView(R.id.et_newpassword) TextView et_newpassword;
    @BindView(R.id.dis_password) Button dis_password;
    @BindView(R.id.bt_submit) Button bt_submit;

    @Inject
    MinePresenter minePresenter;
    /**
     * The branch taken in onClick for the toggle button depends on this value, and each click
     * flips it.
     */
    private boolean t_Show = true;//控制显示隐藏 默认隐藏

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder().appComponent(
                ((BaseApplication)getApplication()).getAppComponent()).build().inject(this);
        // Attaching right after injection ensures the presenter has a view before any submit can
        // start a request.
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.modify_login_password,R.layout.activty_modify);
    }

    @Override
    public void initOther() {
        dis_password.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void toNextStep() {
        // Reached only after the server returns code 0 for the change.
        finishActivity();
    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Data callbacks are empty because this screen only reacts through toNextStep and showTomast.
     */
    @Override
    public <T> void toList(List<T> entities, int type, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int type) {

    }

    @Override
    public void nextActivity() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before injection set the field.
        if(minePresenter != null) minePresenter.detachView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // When offline, the fields are not validated; only network_error is shown.
                if(FastUtils.isNetworkAccessiable(this)){
                    if (checkInfo()){
                        // Both fields are sent as typed; hashing happens in the presenter.
                        minePresenter.updateLoginPwd(et_oldpassword.getText().toString(),
                                et_newpassword.getText().toString(),this);
                    }
                }else{
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.dis_password:
                if (t_Show) {
                    t_Show = false;
                    // Only the new-password field is toggled; the old-password field keeps its
                    // layout setting.
                    et_newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    dis_password.setText(getResources().getString(R.string.hide_password));
                } else {
                    t_Show = true;
                    et_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    dis_password.setText(getResources().getString(R.string.dis_password));
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing one toast each. Both passwords
     * need at least 6 characters, counted without trimming, e.g. "12345" fails with
     * old_password_error and "123456" passes.
     */
    private boolean checkInfo(){
        if (TextUtils.isEmpty(et_oldpassword.getText())){
            Toast.makeText(this, R.string.old_password_null, Toast.LENGTH_SHORT).show();
            return false;
        }else if(et_oldpassword.getText().length() < 6){
            Toast.makeText(this, R.string.old_password_error, Toast.LENGTH_SHORT).show();
            return false;
        }else if (TextUtils.isEmpty(et_newpassword.getText())){
            Toast.makeText(this, R.string.new_password_null, Toast.LENGTH_SHORT).show();
            return false;
        }else if(et_newpassword.getText().length() < 6){
            Toast.makeText(this, R.string.new_password_error, Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

}
