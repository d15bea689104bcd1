/*
 * Registers an account by phone number: a verification-code request, a region chosen in
 * SelectCityDialog, an address, a contact person and two passwords, a login one and a trade one.
 * The region list comes from the CACHE_AREA cache, or from the presenter through toEntity, which
 * then caches it. onCitySelectConfim stores the chosen city and county, and register reads their
 * codes. Presenter callbacks drive the rest: toNextStep starts the resend countdown ticked by
 * MyTask through Timecallback, and nextActivity returns RESULT_OK and closes the screen.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.CityEntity;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.CountyEntity;
import com.peltanor.integrate_android.bean.ProvinceEntity;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.task.MyTask;
import com.peltanor.integrate_android.mvp.task.MytaskCallBack;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.HttpDataCachManager;
import com.peltanor.integrate_android.view.SelectCityDialog;

import java.util.List;
import java.util.Timer;

import javax.inject.Inject;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements RegisterContract.View ,MytaskCallBack, View.OnClickListener,SelectCityDialog.OnCitySelectConfimLisener {

    /**
     * Filled by the Dagger component in initInjector; onDestroy guards against it being null.
     */
    @Inject
    RegisterPresenter registerPresenter;

    @BindView(R.id.phone_number)
    EditText phone_number;

    @BindView(R.id.phone_code)
    EditText phone_code;

    @BindView(R.id.tv_region)
    TextView tv_region;

    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.person)
    EditText person;

    @BindView(R.id.login_password)
    EditText login_password;

    @BindView(R.id.tran_password)
    EditText tran_password;

    @BindView(R.id.btn_vericode)
    Button btn_vericode;

    @BindView(R.id.bt_password)
    Button bt_password;

    @BindView(R.id.bt_tran)
    Button bt_tran;

    @BindView(R.id.bt_register)
    Button bt_register;

    /**
     * Both stay null until the dialog confirms a choice; checkRegisterInfo rejects null, so the
     * getCityCode and getAreaCode calls in onClick never run on null.
     */
    private CountyEntity mCurrentCounty;
    private CityEntity mCurrentCity;
    private SelectCityDialog selectCityDialog;
    /**
     * l_Show belongs to the login password and t_Show to the trade password; true means the field
     * is masked.
     */
    private boolean l_Show = true;
    private boolean t_Show = true;

    private Timer mtimer;

    /**
     * Null when nothing is cached and the fetch has not returned yet; showCityDialog can then open
     * with no regions.
     */
    private List<ProvinceEntity> provinceEntitys;

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        registerPresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {

        initUI(R.string.register_by_phone, R.layout.activity_register);
    }

    @Override
    public void initOther() {

        // The dialog is created before the cache lookup so that both the cached branch and a later
        // toEntity can hand it the provinces.
        selectCityDialog = new SelectCityDialog(this);

        selectCityDialog.setOnCitySelectConfimLisener(this);

        // A cached region list avoids the network. Without one, getCityList runs and the result
        // arrives in toEntity with requestCode GET_CITY_LIST.
        provinceEntitys = HttpDataCachManager.getInstance().getCacheData(Contract.CACHE_AREA, new TypeReference<List<ProvinceEntity>>(){});

        if(provinceEntitys != null){
            selectCityDialog.setProvinces(provinceEntitys);
        }else {
            registerPresenter.getCityList(this);
        }

        bt_tran.setOnClickListener(this);
        bt_password.setOnClickListener(this);
        bt_register.setOnClickListener(this);
        btn_vericode.setOnClickListener(this);
        tv_region.setOnClickListener(this);
    }

    /**
     * Both a new Timer and a new MyTask are needed each time, because a cancelled Timer rejects
     * new tasks and a TimerTask cannot be scheduled twice.
     */
    private void initTimeTask() {
        // A running countdown is cancelled before a new one starts.
        if (mtimer != null) {
            mtimer.cancel();
        }
        mtimer = new Timer();
        MyTask myTask = new MyTask(this);
        mtimer.schedule(myTask, 1000, 1000);
    }

    /**
     * Views are changed through runOnUiThread because Timer tasks run off the UI thread; a
     * positive index shows the remaining seconds, and zero or below restores the resend label.
     */
    @Override
    public void Timecallback(final int index) {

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
                    // The click listener is set again and the timer cancelled once the count runs
                    // out, so the button can request a new code.
                    btn_vericode.setOnClickListener(null);
                    btn_vericode.setOnClickListener(RegisterActivity.this);
                    if (mtimer != null) {
                        mtimer.cancel();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.bt_register:

                // The network is checked before validation, so with no connection only the network
                // toast appears.
                if (FastUtils.isNetworkAccessiable(this)){
                    if (checkRegisterInfo()) {

                        // The phone is sent as typed, the same untrimmed text the checks
                        // validated; the area code passed is the county's.
                        registerPresenter.register(phone_number.getText().toString(), phone_code.getText().toString(), mCurrentCity.getCityCode(), mCurrentCounty.getAreaCode(),et_area.getText().toString(),login_password.getText().toString(),tran_password.getText().toString(),person.getText().toString(), this);

                    }
                }else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }

                break;
            // Same toggle as bt_password, for the trade password, using t_Show.
            case R.id.bt_tran:
                if (t_Show) {
                    t_Show = false;
                    tran_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bt_tran.setText(getResources().getString(R.string.hide_password));
                }else{
                    t_Show = true;
                    tran_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bt_tran.setText(getResources().getString(R.string.dis_password));
                }


                break;
            case R.id.bt_password:

                if (l_Show) {
                    l_Show = false;
                    login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    bt_password.setText(getResources().getString(R.string.hide_password));
                }else{
                    l_Show = true;
                    login_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bt_password.setText(getResources().getString(R.string.dis_password));
                }


                break;
            case R.id.btn_vericode:

                if (FastUtils.isNetworkAccessiable(this)){
                    if (checkPhoneNum()) {
                        // Only the phone number is checked before the code request; the countdown
                        // starts later, in toNextStep.
                        registerPresenter.getVerifyCode(phone_number.getText().toString(), this);
                    }
                }else {
                    Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.tv_region:
                showCityDialog();
                break;


        }

    }

    /**
     * The untrimmed text is checked, so leading or trailing spaces reach isMobileNO2Contact as
     * typed.
     */
    private boolean checkPhoneNum() {
        if (TextUtils.isEmpty(phone_number.getText().toString())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FastUtils.isMobileNO2Contact(phone_number.getText().toString())) {
                return true;
            } else {
                Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }

    /**
     * The first failing check shows its toast and returns false, in this order: phone empty, phone
     * format, code, region, login password empty, login password under 6, trade password empty,
     * trade password under 6. For example, a 5-character login password stops at
     * login_password_error, and the trade password is never checked.
     */
    private boolean checkRegisterInfo() {
        if (TextUtils.isEmpty(phone_number.getText().toString())) {
            Toast.makeText(this, R.string.phone_null, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (FastUtils.isMobileNO2Contact(phone_number.getText().toString())) {
                if (TextUtils.isEmpty(phone_code.getText())){
                    Toast.makeText(this, R.string.veriycode_null, Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    // The typed address and both dialog selections are treated as one region
                    // field; any one missing gives area_null.
                    if(TextUtils.isEmpty(et_area.getText()) || mCurrentCity == null || mCurrentCounty == null){
                        Toast.makeText(this, R.string.area_null, Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        if (TextUtils.isEmpty(login_password.getText())) {
                            Toast.makeText(this, R.string.login_password_null, Toast.LENGTH_SHORT)
                                    .show();
                            return false;
                        } else {
                            if (login_password.getText().length() < 6) {
                                Toast.makeText(this, R.string.login_password_error, Toast.LENGTH_SHORT)
                                        .show();
                                return false;
                            } else {
                                if (TextUtils.isEmpty(tran_password.getText())) {
                                    Toast.makeText(this, R.string.tran_password_null, Toast.LENGTH_SHORT)
                                            .show();
                                    return false;
                                } else {
                                    if (tran_password.getText().length() < 6) {
                                        Toast.makeText(this, R.string.tran_password_error, Toast.LENGTH_SHORT)
                                                .show();
                                        return false;
                                    } else {
                                        return true;
                                    }
                                }
                            }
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
        // The countdown is stopped before the presenter is detached, so ticks do not reach a
        // destroyed activity.
        if (mtimer != null) {
            mtimer.cancel();
        }
        if (registerPresenter != null) {
            registerPresenter.detachView();
        }
    }

    @Override
    public void showToast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshData(int type) {

    }

    /**
     * Only requestCode GET_CITY_LIST, the region list, is handled; other codes are ignored.
     */
    @Override
    public <T> void toEntity(T result, int requestCode) {

        // GET_CITY_LIST：地区列表请求
        if (requestCode == Contract.GET_CITY_LIST) {

            // The cast is unchecked: for this request code, result is taken to be the list of
            // provinces.
            provinceEntitys = (List<ProvinceEntity>) result;

            // Stored under the same CACHE_AREA key that initOther reads, so later launches skip
            // the request.
            HttpDataCachManager.getInstance().setCachData(JSON.toJSONString(provinceEntitys), Contract.CACHE_AREA);

            // An open dialog, or one opened later, now gets the fetched regions.
            selectCityDialog.setProvinces(provinceEntitys);

        }
    }

    @Override
    public void nextActivity() {
        // RESULT_OK tells a caller that started this screen for a result that registration
        // succeeded.
        setResult(RESULT_OK);
        finishActivity();
    }

    @Override
    public void toNextStep() {
        initTimeTask();

    }

    /**
     * Builds the dialog with the current provinces if there is none yet, and dismisses a visible
     * one before showing it again.
     */
    private void showCityDialog(){

        if(selectCityDialog == null){
            selectCityDialog = new SelectCityDialog(this,provinceEntitys);

        }

        if(selectCityDialog.isShowing()){

            selectCityDialog.dismiss();
        }

        selectCityDialog.show();

    }




    @Override
    public void onCitySelectConfim(ProvinceEntity province, CityEntity city,
                                   CountyEntity county) {

        // The label joins the three names with spaces, e.g. "P", "C", "A" gives "P C A"; the city
        // uses getViewCityName.
        tv_region.setText(province.getProvinceName() + " "
                + city.getViewCityName() + " " + county.getAreaName());

        // Kept for the register request, which reads getCityCode from the city and getAreaCode
        // from the county.
        mCurrentCity = city;

        mCurrentCounty = county;



    }
}
