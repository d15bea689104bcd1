/*
 * Screen for changing the trade password. The old and new passwords typed into two text fields are
 * checked locally and then sent to MinePresenter.updateTradePwd, and toNextStep closes the screen.
 * The base class drives setup through initInjector, initCustomerUI and initOther. Injection must
 * run first because initInjector attaches this view to the presenter, and onDestroy detaches it. A
 * second button toggles whether the new password shows as plain text, tracked by t_Show.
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

/**
 * @类名:ModifyTranActivity
 * @包名: com.peltanor.integrate_android.mvp.mine.ui
 * @描述: 修改交易密码
 */
public class ModifyTranActivity extends BaseActivity implements MineContract.View, View.OnClickListener {

    @BindView(R.id.et_oldpassword)
    TextView et_oldpassword;
    @BindView(R.id.et_newpassword)
    TextView et_newpassword;
    @BindView(R.id.dis_password)
    Button dis_password;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @Inject
    MinePresenter minePresenter;

    /**
     * When true, the next dis_password tap reveals the new password; when false, it masks it
     * again. The transformation method and the button label always change together.
     */
    private boolean t_Show = true;

    @Override
    public void initInjector() {
        // Builds the component from the application's app component and fills minePresenter; the
        // attachView call after it needs that field already set.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.modify_tran_password, R.layout.activty_modify);
    }


    @Override
    public void initOther() {
        dis_password.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Network state is checked before validation, so an offline user sees only the network
            // error even when the fields are also invalid.
            case R.id.bt_submit:
                if (!FastUtils.isNetworkAccessiable(this)) {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    if (checkInfo()) {
                        minePresenter.updateTradePwd(et_oldpassword.getText().toString(), et_newpassword.getText().toString(), this);
                    }
                }
                break;
            case R.id.dis_password:
                // Only et_newpassword is toggled; the old password field keeps whatever
                // transformation the layout gives it.
                if (t_Show) {
                    t_Show = false;
                    et_newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    dis_password.setText(getResources().getString(R.string.hide_password));
                } else {
                    t_Show = true;
                    et_newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    dis_password.setText(getResources().getString(R.string.dis_password));
                }
                break;
        }
    }


    @Override
    public void toNextStep() {
        // Closes this screen when the presenter signals the next step.
        finishActivity();
    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int type) {

    }

    @Override
    public void nextActivity() {

    }

    /**
     * Shows presenter messages passed as string resource ids.
     */
    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks in order: old password empty, old too short, new empty, new too short, and toasts
     * only the first failure. Length counts raw characters with no trimming, so "12345" fails and
     * "123456" or six spaces pass; old and new are not compared.
     */
    private boolean checkInfo() {
        if (TextUtils.isEmpty(et_oldpassword.getText())) {
            Toast.makeText(this, R.string.old_password_null, Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_oldpassword.getText().length() < 6) {
            Toast.makeText(this, R.string.old_password_error, Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_newpassword.getText())) {
            Toast.makeText(this, R.string.new_password_null, Toast.LENGTH_SHORT).show();
            return false;
        } else if (et_newpassword.getText().length() < 6) {
            Toast.makeText(this, R.string.new_password_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before injection ran; detachView pairs with the
        // attachView in initInjector.
        if (minePresenter != null) {
            minePresenter.detachView();
        }
    }

}
