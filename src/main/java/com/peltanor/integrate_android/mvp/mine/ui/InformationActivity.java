/*
 * Shows the signed-in user's mobile, area and nickname from UserInfoManager and opens the account
 * screens from its rows. Every row and the logout button share onClick, which starts one activity
 * per view id. Only the real-name row waits for a result, under MODIFYNAME, so onActivityResult
 * can refresh the nickname. Logout first asks for confirmation in a yes/no dialog handled by
 * OnConfimClick.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.view.SimpleYesNoDialog;

/**
 * Acts as the confirm listener of its own SimpleYesNoDialog; this screen uses no presenter.
 */
public class InformationActivity extends BaseActivity implements View.OnClickListener, SimpleYesNoDialog.OnConfimClickListerner {

    @BindView(R.id.user_name)
    TextView user_name;              //手机号码
    @BindView(R.id.region)
    TextView region;                //所在区域
    @BindView(R.id.tv_name)
    TextView tv_name;               //昵称

    @BindView(R.id.login_password)
    RelativeLayout login_password;
    @BindView(R.id.tran_password)
    RelativeLayout tran_password;
    @BindView(R.id.find_tran_password)
    RelativeLayout find_tran_password;
    @BindView(R.id.rl_realName)
    RelativeLayout rl_realName;

    @BindView(R.id.bt_exitlogin)
    Button exit_login;              //退出登录

    /**
     * Request code for the real-name screen, compared against in onActivityResult.
     */
    public static final int MODIFYNAME = 888;

    private SimpleYesNoDialog yesNoDialog;
    /**
     * Set in initOther; if UserInfoManager.getInstance returns null, it stays null and the labels
     * are not filled.
     */
    private UserInfoManager userInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // In this two-argument onCreate overload, views are bound after the superclass call.
        super.onCreate(savedInstanceState, persistentState);
        ButterKnife.bind(this);
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.personal, R.layout.activity_information);
    }

    @Override
    public void initOther() {
        login_password.setOnClickListener(this);
        tran_password.setOnClickListener(this);
        exit_login.setOnClickListener(this);
        find_tran_password.setOnClickListener(this);
        rl_realName.setOnClickListener(this);

        // Built once here with this activity as its confirm listener; loginOutDialogShow rebuilds
        // it only if it is null.
        yesNoDialog = new SimpleYesNoDialog(this, R.string.loginout_request, this);

        userInfoManager = UserInfoManager.getInstance();
        if (userInfoManager != null) {
            user_name.setText(userInfoManager.getMobile());
            region.setText(userInfoManager.getArea());
            tv_name.setText(userInfoManager.getNickname());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_realName:
                intent = new Intent(InformationActivity.this, ModifyRealNameActivity.class);
                // Only this row is started for a result, so only a real-name change refreshes the
                // labels on return.
                startActivityForResult(intent, MODIFYNAME);
                break;

            case R.id.login_password:
                intent = new Intent(InformationActivity.this, ModifyLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tran_password:
                intent = new Intent(InformationActivity.this, ModifyTranActivity.class);
                startActivity(intent);
                break;
            case R.id.find_tran_password:
                intent = new Intent(InformationActivity.this, FindTranActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_exitlogin:             //退出登录
                loginOutDialogShow();
                break;
        }
    }

    private void loginOutDialogShow() {
        // A dialog that is already showing is dismissed before show, so repeated taps still end
        // with one visible dialog.
        if (yesNoDialog == null) {
            yesNoDialog = new SimpleYesNoDialog(this, R.string.loginout_request, this);
        }
        if (yesNoDialog.isShowing()) {
            yesNoDialog.dismiss();
        }
        yesNoDialog.show();
    }

    @Override
    public void OnConfimClick() {
        // The token is cleared before LoginActivity starts; RESULT_OK tells MineFragment (request
        // LOGOUT_REQUESET) to finish its host activity.
        UserInfoManager.getInstance().cleanToken();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled edit leaves the nickname
        // label as it was.
        if (requestCode == MODIFYNAME) {
            if (resultCode == RESULT_OK) {
                // userInfoManager is null here if initOther found no instance.
                if (userInfoManager != null)
                    tv_name.setText(userInfoManager.getNickname());
            }
        }
    }
}
