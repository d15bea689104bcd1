/*
 * Runs a recharge flow: it loads the recharge goods list, lets the user pick an area from a cached
 * or freshly fetched area list, then loads the proxies for the chosen county, and on submit asks
 * the presenter for a transaction number. That number starts a UnionPay payment; its result comes
 * back in onActivityResult, after which the order status is queried and, while it stays at status
 * 0, re-queried a few times with a short delay. Presenter results return through toList or
 * toEntity, told apart by Contract type codes, and are stored in fields that later steps read:
 * goodsId, userId, mCurrentCity, mCurrentCounty and tnEntity.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.unionpay.UPPayAssistEx;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.CityEntity;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.CountyEntity;
import com.peltanor.integrate_android.bean.ProvinceEntity;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.home.adapter.GoodsItemAadapter;
import com.peltanor.integrate_android.mvp.home.adapter.ProxyItemAadapter;
import com.peltanor.integrate_android.mvp.home.model.GoodsEntity;
import com.peltanor.integrate_android.mvp.home.model.ProxyEntity;
import com.peltanor.integrate_android.mvp.home.model.QueryEntity;
import com.peltanor.integrate_android.mvp.home.model.TnEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.HttpDataCachManager;
import com.peltanor.integrate_android.view.SelectCityDialog;

import java.util.List;

import javax.inject.Inject;

public class RechargeActivity extends BaseActivity implements HomeContract.View, View.OnClickListener,
        AdapterView.OnItemSelectedListener, SelectCityDialog.OnCitySelectConfimLisener {

    @BindView(R.id.member_id)
    TextView member_id;
    @BindView(R.id.member_name)
    TextView member_name;
    @BindView(R.id.sp_goods)
    Spinner sp_goods;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.sp_proxy)
    Spinner sp_proxy;
    @BindView(R.id.bt_recharge)
    Button bt_recharge;
    @BindView(R.id.tv_area)
    TextView tv_area;

    /**
     * Set by initInjector, which also attaches this activity as the presenter's view; onCreate
     * uses it straight after super.onCreate, so injection must have happened by then.
     */
    @Inject
    HomePresenter homePresenter;
    /**
     * Goods id from the goods spinner, sent with the transaction request.
     */
    private int goodsId;
    /**
     * Holds the latest transaction; its order id is used for every status query.
     */
    private TnEntity tnEntity;
    private QueryEntity queryEntity;
    private SelectCityDialog selectCityDialog;
    private List<ProvinceEntity> provinceEntitys;
    private List<GoodsEntity> goodsEntities;
    private List<ProxyEntity> proxyEntities;
    private ProxyItemAadapter proxyItemAdapter;
    private GoodsItemAadapter goodsItemAadapter;
    /**
     * Counts status re-queries; reset to 0 when the order succeeds, fails or reaches 3 re-queries.
     */
    private int pollingNun = 0;//轮询次数
    /**
     * Proxy user id from the proxy spinner; 0 means none chosen and blocks submit.
     */
    private long userId;
    private CityEntity mCurrentCity;
    private CountyEntity mCurrentCounty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without network no goods are requested, so the goods spinner stays empty.
        if (FastUtils.isNetworkAccessiable(this)) {
            homePresenter.rechargGoods(this);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void initInjector() {
        // Builds the component from the application's app component and fills this activity's
        // injected fields.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        homePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {

        initUI(R.string.recharge, R.layout.activity_recharge, new int[]{});
    }

    @Override
    public void initOther() {
        // Member fields are filled only for a logged-in user.
        if (UserInfoManager.getInstance().checkIsLogin()) {
            member_id.setText(UserInfoManager.getInstance().getMobile());
            member_name.setText(UserInfoManager.getInstance().getNickname());
        }
        selectCityDialog = new SelectCityDialog(this);
        selectCityDialog.setOnCitySelectConfimLisener(this);
        // A cached area list avoids the city request; only a null cache triggers getCityList,
        // whose result arrives in toEntity.
        provinceEntitys = HttpDataCachManager.getInstance().getCacheData(Contract.CACHE_AREA, new TypeReference<List<ProvinceEntity>>() {
        });
        if (provinceEntitys != null) {
            selectCityDialog.setProvinces(provinceEntitys);
        } else {
            homePresenter.getCityList(this);
        }
        proxyItemAdapter = new ProxyItemAadapter(this);
        sp_proxy.setAdapter(proxyItemAdapter);
        sp_proxy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (proxyEntities != null) {
                    // Before the proxy list arrives proxyEntities is null and userId keeps its
                    // value.
                    userId = proxyEntities.get(position).getUserId();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        goodsItemAadapter = new GoodsItemAadapter(this);
        sp_goods.setAdapter(goodsItemAadapter);
        sp_goods.setOnItemSelectedListener(this);
        bt_recharge.setOnClickListener(this);
        tv_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_recharge:
                // Nothing is sent when FastUtils.isTooWorryClick returns true.
                if (!FastUtils.isTooWorryClick()) {
                    if (checkInfo()) {
                        int money = Integer.parseInt(et_money.getText().toString());
                        // The entered amount is multiplied by 100, so 50 is sent as 5000;
                        // mCurrentCity and mCurrentCounty are set by onCitySelectConfim, the only
                        // code here that fills tv_area, which checkInfo requires.
                        homePresenter.getTn(money * 100, mCurrentCity.getCityCode(), mCurrentCounty.getAreaCode(), goodsId, this);
                    }
                }
                break;
            case R.id.tv_area:
                showCityDialog();
                break;
        }

    }

    private boolean checkInfo() {
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        // From here the first failing check shows its toast and returns false: money must be
        // entered, an area chosen, a proxy chosen and the amount above zero.
        if (TextUtils.isEmpty(et_money.getText())) {
            Toast.makeText(this, R.string.money_number_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(tv_area.getText())) {
            Toast.makeText(this, R.string.area_null, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (userId == 0) {
            Toast.makeText(this, R.string.choose_proxy, Toast.LENGTH_SHORT).show();
            return false;
        }
        // An entry of 0 is rejected here; the empty case was handled above, so parsing sees text.
        if (Long.parseLong(et_money.getText().toString()) <= 0) {
            Toast.makeText(this, R.string.money_number_small, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // goodsEntities is set in toList before the spinner has any item to select.
        goodsId = goodsEntities.get(position).getGoodsId();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void toMainActivity() {
        finishActivity();
    }

    @Override
    public void toNextStep(String tn) {
        if (FastUtils.isNetworkAccessiable(this)) {
            String serverMode = "00";
            // The transaction number from the GET_TN response starts the UnionPay payment; its
            // outcome is delivered back through onActivityResult.
            UPPayAssistEx.startPay(this, null, null, tn, serverMode);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showTomast(int MsgId) {
        Toast.makeText(this, MsgId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {
        // The type codes tell apart which request returned the list: GET_RECHARGE_GOODS_INFO for goods, PROXYLIST for
        // proxies.
        if (type == Contract.GET_RECHARGE_GOODS_INFO) {
            goodsEntities = (List<GoodsEntity>) list;
            goodsItemAadapter.setEntities(goodsEntities);
        } else if (type == Contract.PROXYLIST) {
            proxyEntities = (List<ProxyEntity>) list;
            proxyItemAdapter.setEntities(proxyEntities);
        }
    }

    @Override
    public <T> void toEntity(T entity, int type) {
        if (type == Contract.GET_CITY_LIST) {
            // The cast relies on the GET_CITY_LIST type code marking an area list.
            provinceEntitys = (List<ProvinceEntity>) entity;
            // The area list is cached under CACHE_AREA so that later visits can skip the
            // request.
            HttpDataCachManager.getInstance().setCachData(JSON.toJSONString(provinceEntitys), Contract.CACHE_AREA);
            selectCityDialog.setProvinces(provinceEntitys);
        } else if (type == Contract.GET_TN) {
            // Stored so later status queries can read its order id.
            tnEntity = (TnEntity) entity;
            toNextStep(tnEntity.getTn());
        } else if (type == Contract.GET_QUERY) {
            queryEntity = (QueryEntity) entity;
            // Status 0 leads to a re-query after 100 ms until pollingNun reaches 3: counts 0→1→2→3
            // send three re-queries, then the count resets and polling stops with no message.
            if (queryEntity.getStatus() == 0) {
                if (pollingNun == 3) {
                    pollingNun = 0;
                } else {
                    pollingNun++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // tnEntity comes from the type GET_TN response and must already exist
                            // before this query runs.
                            homePresenter.query(tnEntity.getOrderId(), RechargeActivity.this);
                        }
                    }, 100);
                }
            } else if (queryEntity.getStatus() == 1) {
                // Status 1 shows success and closes the screen through toMainActivity.
                showTomast(R.string.rechange_success);
                pollingNun = 0;
                toMainActivity();
            } else if (queryEntity.getStatus() == 2) {
                // Status 2 shows failure and stays on the screen; any other status does nothing.
                showTomast(R.string.rechange_fail);
                pollingNun = 0;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from holding on to this finished activity.
        if (homePresenter != null)
            homePresenter.detachView();
    }

    //地区联动回调
    @Override
    public void onCitySelectConfim(ProvinceEntity provinceEntity, CityEntity cityEntity, CountyEntity countyEntity) {
        // The area label joins province, city and county names with single spaces.
        tv_area.setText(provinceEntity.getProvinceName() + " " + cityEntity.getViewCityName() + " " + countyEntity.getAreaName());
        this.mCurrentCity = cityEntity;
        this.mCurrentCounty = countyEntity;
        // The proxy list for the chosen county arrives in toList and fills the proxy spinner.
        homePresenter.proxyList(mCurrentCounty.getAreaCode(), this);
    }

    /**
     * 去选择市区
     */
    private void showCityDialog() {
        // Normally created in initOther; this fallback builds it with the current area list.
        if (selectCityDialog == null) {
            selectCityDialog = new SelectCityDialog(this, provinceEntitys);
        }
        // An already open dialog is dismissed first, then shown again.
        if (selectCityDialog.isShowing()) {
            selectCityDialog.dismiss();
        }
        selectCityDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored, whatever the request code.
        if (data != null) {
            String payResult = data.getExtras().getString("pay_result");
            // success queries the order status; cancel only shows a message; any other value shows
            // the failure toast only while pollingNun is 0, bumps the count and still queries.
            if (payResult.equalsIgnoreCase("success")) {
                homePresenter.query(tnEntity.getOrderId(), this);
            } else if (payResult.equalsIgnoreCase("cancel")) {
                showTomast(R.string.cancel);
            } else {
                if (pollingNun == 0) {
                    showTomast(R.string.rechange_fail);
                }
                pollingNun++;
                homePresenter.query(tnEntity.getOrderId(), this);
            }
        }
    }
}
