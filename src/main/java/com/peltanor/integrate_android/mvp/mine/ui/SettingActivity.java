/*
 * Builds the settings screen and drives three actions on it: checking for updates, clearing the
 * cache, and dialing a support number. After injection the presenter is attached, and initOther
 * asks it for the server's app version when the network is up. The reply arrives in toEntity,
 * which sets the hint text and the clickable flag. onClick reads that flag before it opens the
 * update dialog. Confirming that dialog opens the market page for this package, while confirming
 * the cache dialog only shows a toast. onDestroy detaches the presenter.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.ApplicationConfig;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.model.VersionEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.view.SimpleYesNoDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements MineContract.View, View.OnClickListener, SimpleYesNoDialog.OnConfimClickListerner {
    @BindView(R.id.rl_update)
    RelativeLayout rl_update;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rl_eliminate)
    RelativeLayout rl_eliminate;
    @BindView(R.id.iv_tel)
    ImageView iv_tel;
    /**
     * Filled by Dagger inside initInjector, so it is null until that runs; onDestroy checks for
     * null for that reason.
     */
    @Inject
    MinePresenter minePresenter;
    /**
     * versionUpdateDialog is built lazily on the first showDialog call and then reused;
     * yesNoDialog is built in initOther.
     */
    private SimpleYesNoDialog versionUpdateDialog,yesNoDialog;
    /**
     * Passed to Intent.setPackage in jumpToMarket, so the market intent can resolve only to the
     * app with this package name.
     */
    public static final String HUAWEISHOP="com.huawei.appmarket";
    /**
     * Set only by toEntity for type GET_APPVERSION; stays false until that reply arrives, so tapping update
     * before then, or when offline, does nothing.
     */
    private boolean clickable;


    @Override
    public void initInjector() {

        // The cast requires the running Application to be a BaseApplication; the built component
        // then fills minePresenter.
        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) this.getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Attach comes after inject because the presenter is null before it, and the presenter
        // needs a view to deliver replies to toEntity.
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {

        initUI(R.string.setting, R.layout.activity_setting);
    }

    @Override
    public void initOther() {

        // When offline no request is sent, so toEntity never runs, tv_hint keeps its layout text
        // and update taps do nothing.
        if (FastUtils.isNetworkAccessiable(this)) {

            minePresenter.appversion(this);
        }else{

            Toast.makeText(this,R.string.network_error,Toast.LENGTH_SHORT).show();
        }
        rl_update.setOnClickListener(this);
        rl_eliminate.setOnClickListener(this);
        iv_tel.setOnClickListener(this);

        // Built here with this as listener, so its confirm button calls OnConfimClick below; the
        // null check in cleanCacheDialogShow only matters if that runs first.
        yesNoDialog=new SimpleYesNoDialog(this, R.string.clean_cache_request,this);
    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int type) {

        // GET_APPVERSION is the reply type for the version request made in initOther; other types are ignored
        // here.
        if (type == Contract.GET_APPVERSION){

            // The cast assumes the presenter delivers a VersionEntity for this type; any other
            // object would throw ClassCastException.
            VersionEntity versionEntity= (VersionEntity) entity;
            //进行版本比较 ：服务器比当前版本大，提示更新
            if (FastUtils.versionComparison(versionEntity.getVersion(), ApplicationConfig.APP_VERSION) == 1) {
                    tv_hint.setText(R.string.has_version_new_text);
                    clickable = true;
            }else if(FastUtils.versionComparison(versionEntity.getVersion(), ApplicationConfig.APP_VERSION) == 0){

                tv_hint.setText(R.string.newset);

                clickable = false;
            }else if(FastUtils.versionComparison(versionEntity.getVersion(), ApplicationConfig.APP_VERSION) == -1){

                tv_hint.setText(R.string.newset);

                clickable = false;
            }

        }
    }

    @Override
    public void nextActivity() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_update:
                //检查更新：有更新时弹出更新提示框
                if(clickable){
                    showDialog();
                }
                break;
            case R.id.rl_eliminate:
                //清除缓存
                cleanCacheDialogShow();
                break;
            case R.id.iv_tel:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user pressing call.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getResources().getString(R.string.tel_phone));
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    public void showDialog(){

        if (versionUpdateDialog == null) {

            versionUpdateDialog = new SimpleYesNoDialog(this, R.string.has_version_new, new SimpleYesNoDialog.OnConfimClickListerner() {

                @Override

                public void OnConfimClick() {
                    //进入应用市场，进行更新版本
                    jumpToMarket(getPackageName());
                }

            });

        }
        // Dismissing a dialog that is already showing means show below always starts from a closed
        // dialog when the row is tapped again.
        if (versionUpdateDialog.isShowing()) {
            versionUpdateDialog.dismiss();
        }
        versionUpdateDialog.show();
    }

    private void jumpToMarket(String  appPkg) {
        // startActivity throws when no app with HUAWEISHOP's package can handle the intent; the
        // catch turns that into a toast instead of a crash.
        try {

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(HUAWEISHOP);
            // FLAG_ACTIVITY_NEW_TASK starts the market screen in its own task rather than on top
            // of this activity's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);


        } catch (Exception e) {

            Toast.makeText(SettingActivity.this,"您没有安装华为应用市场，请先安装华为应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 清理缓存对话框提示
     */

    private void cleanCacheDialogShow() {
        if (yesNoDialog == null) {
            yesNoDialog = new SimpleYesNoDialog(this,R.string.clean_cache_request,this );

        }
        if (yesNoDialog.isShowing()) {
            yesNoDialog.dismiss();
        }
        yesNoDialog.show();
    }

    @Override
    public void OnConfimClick() {

        Toast.makeText(this,R.string.clean_cache_finish,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching on destroy stops presenter replies from reaching views of a destroyed
        // activity.
        if (minePresenter != null)
            minePresenter.detachView();
    }


}
