/*
 * Screen for editing the user's name. It fills the field from UserInfoManager, requires non-blank
 * input and a network connection, and then calls MinePresenter.updateUserNickName. When the server
 * reports success, the presenter calls toNextStep, which stores the new name locally, sets
 * RESULT_OK and closes the screen. onDestroy detaches the presenter so pending requests are
 * cancelled.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

public class ModifyRealNameActivity extends BaseActivity implements MineContract.View,View.OnClickListener {
    @BindView(R.id.et_realName) EditText et_realName;
    @BindView(R.id.bt_submit) Button bt_submit;

    @Inject
    MinePresenter minePresenter;
    /**
     * Set in initOther; toNextStep writes the saved name back through it.
     */
    private UserInfoManager userInfoManager;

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
        initUI(R.string.modify_real_name,R.layout.activity_modify_name);
    }

    @Override
    public void initOther() {
        userInfoManager = UserInfoManager.getInstance();
        if(userInfoManager != null) {
            // The field starts with the name already stored, so the user edits it rather than
            // retyping it.
            et_realName.setText(userInfoManager.getNickname());
        }
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void toNextStep() {
        // The stored value is the field's text as it is now, untrimmed, which is the same text
        // that was sent.
        userInfoManager.setNickName(et_realName.getText().toString());
        // RESULT_OK lets the calling screen know the name was changed.
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:   //修改真实姓名
                if(FastUtils.isNetworkAccessiable(this)) {
                    // Trimming is used only for the blank check, e.g. "   " is rejected but "  ab
                    // " is sent with its spaces.
                    if (!TextUtils.isEmpty(et_realName.getText().toString().trim())) {
                        minePresenter.updateUserNickName(et_realName.getText().toString(),this);
                    }else {
                        Toast.makeText(this, R.string.input_real_name, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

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
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's pending requests so none of them calls back into this
        // finished screen.
        if (minePresenter != null) {
            minePresenter.detachView();
        }
    }
}
