/*
 * Login screen that checks the phone and password fields, hands them to an injected LoginPresenter
 * and opens MainActivity once the presenter reports success. A user who is already logged in is
 * forwarded to MainActivity from onCreate without seeing the form. The presenter is attached in
 * initInjector and detached in onDestroy, so its callbacks reach this view only while it is alive.
 * The register and forgot-password links open other screens, and a registration that returns
 * RESULT_OK for LOGIN_REQUESET also leads to MainActivity.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.register.ui.ForgetPasswordActivity;
import com.peltanor.integrate_android.mvp.register.ui.RegisterActivity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.ToastUtil;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener
{

    /**
     * Dagger fills this in initInjector; until then it is null, which is why onDestroy checks it
     * before detaching.
     */
    @Inject
    LoginPresenter loginPresenter;

    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_forget)
    TextView tv_forget;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With an existing session the form is skipped: MainActivity opens and this screen is
        // closed through finishActivity.
        if (UserInfoManager.getInstance().checkIsLogin())
        {
            startActivity(new Intent(this, MainActivity.class));
            finishActivity();
        }
    }

    @Override
    public void initInjector()
    {
        // Builds the component on the application's AppComponent and injects loginPresenter;
        // attachView must come after injection, or the presenter has no view to call in onNext.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        loginPresenter.attachView(this);
    }

    @Override
    public void initCustomerUI()
    {
        initUI(R.string.login, R.layout.activity_login);
        getTitleBarView().setLeftArrowDisable();
    }

    @Override
    public void initOther()
    {
        tv_forget.setOnClickListener(this);
        tv_register.setOnClickListener(this);
    }

    @OnClick(R.id.tv_login)
    public void loginClick()
    {
        // The guards run in order: offline shows a toast; a too-rapid repeat tap is dropped
        // silently; then the fields are validated. Only when all three pass are the trimmed phone
        // and password sent to the presenter.
        if (FastUtils.isNetworkAccessiable(this))
        {
            //登录
            if(FastUtils.isTooWorryClick())
            return;

            if(checkLoginInfo())
            {
                loginPresenter.login(phone_number.getText().toString().trim(),password.getText().toString().trim(),this);
            }

        } else
        {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows one toast and returns false at the first failing rule: empty phone, phone rejected by
     * isMobileNO2Contact, then empty password. The emptiness checks use untrimmed text, so a phone
     * of "   " passes the first check and reaches isMobileNO2Contact as "".
     */
    private boolean checkLoginInfo()
    {

        if (TextUtils.isEmpty(phone_number.getText()))
        {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
            return false;
        } else
        {
            if (!FastUtils.isMobileNO2Contact(phone_number.getText().toString().trim()))
            {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(password.getText()))
        {
            Toast.makeText(this, R.string.passwore_null, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.tv_forget:
            {
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_register:
            {
                Intent intent = new Intent(this, RegisterActivity.class);
                //requestCode LOGIN_REQUESET：注册成功后在 onActivityResult 中跳转主页
                startActivityForResult(intent,Contract.LOGIN_REQUESET);
                break;
            }
        }
    }

    /**
     * Called by LoginPresenter after a successful login; the login screen is closed so it is not
     * left under the main screen.
     */
    @Override
    public void toMainActivity()
    {
        startActivity(new Intent(this, MainActivity.class));
        finishActivity();

    }

    @Override
    public void showTomast(int MsgId)
    {
        ToastUtil.getInstance(this).showToast(getString(MsgId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the register screen started with LOGIN_REQUESET moves on;
        // any other result leaves the login form showing.
        if(requestCode == Contract.LOGIN_REQUESET && resultCode == RESULT_OK)
        {

            //注册成功跳转
            startActivity(new Intent(this, MainActivity.class));
            finishActivity();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaching unsubscribes any pending login request, so a late response does not call back
        // into this destroyed activity.
        if(null !=loginPresenter) loginPresenter.detachView();

    }

}
