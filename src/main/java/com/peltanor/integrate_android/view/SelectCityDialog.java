/*
 * Bottom-anchored dialog with three linked wheels for province, city and county. Picking a
 * province rebuilds the city wheel and then the county wheel from that province's data, and
 * picking a city rebuilds only the counties. Each rebuild resets the lower wheel to its first
 * entry and records the chosen entities. Confirming passes all three choices to the listener and
 * dismisses the dialog.
 */
package com.peltanor.integrate_android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.bean.CityEntity;
import com.peltanor.integrate_android.bean.CountyEntity;
import com.peltanor.integrate_android.bean.ProvinceEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.view.wheel.OnWheelChangedListener;
import com.peltanor.integrate_android.view.wheel.WheelView;
import com.peltanor.integrate_android.view.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

/**
 * 选择省市区对话框
 */
public class SelectCityDialog extends Dialog implements View.OnClickListener,
        OnWheelChangedListener {
    private OnCitySelectConfimLisener onCitySelectConfimLisener;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The entity lists are kept index for index with the name arrays, so a wheel position picks
     * both.
     */
    private List<ProvinceEntity> provienceEntitys;
    private List<CityEntity> cityEntitys;
    private List<CountyEntity> countyEntitys;

    private ProvinceEntity mCurrentProvice;
    private CityEntity mCurrentCity;
    private CountyEntity mCurrentCounty;

    private String[] proviences, cities, counties;

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewCounty;

    private Button mBtnConfirm;

    public SelectCityDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        initView();
        initListener();
        initData();
    }

    /**
     * Province names are built before initData shows them; the cities and counties then follow
     * from the wheel's current province.
     */
    public SelectCityDialog(Context context, List<ProvinceEntity> provienceEntitys) {
        super(context, R.style.Dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        proviences = new String[provienceEntitys.size()];
        for (int i = 0; i < provienceEntitys.size(); i++) {
            proviences[i] = provienceEntitys.get(i).getProvinceName();
        }
        this.provienceEntitys = provienceEntitys;
        initView();
        initListener();
        initData();
    }

    /**
     * Replaces the provinces after construction and rebuilds all three wheels.
     */
    public void setProvinces(List<ProvinceEntity> provienceEntitys) {
        proviences = new String[provienceEntitys.size()];
        for (int i = 0; i < provienceEntitys.size(); i++) {
            proviences[i] = provienceEntitys.get(i).getProvinceName();
        }
        this.provienceEntitys = provienceEntitys;
        initData();
    }

    /**
     * Each wheel shows seven rows. Cities are filled before counties, because updateCounties reads
     * the city list that updateCities sets.
     */
    private void initData() {
        if (proviences != null) {
            mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(context,
                    proviences));
            mViewProvince.setVisibleItems(7);
            mViewCity.setVisibleItems(7);
            mViewCounty.setVisibleItems(7);
            updateCities();
            updateCounties();
        }
    }

    private void initListener() {
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewCounty.addChangingListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    /**
     * Takes the cities of the province under the wheel and resets the city wheel to its first
     * entry, so the chosen city is the first one. The province must have at least one city.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProvice = provienceEntitys.get(pCurrent);
        cityEntitys = provienceEntitys.get(pCurrent).getCityList();

        cities = new String[cityEntitys.size()];
        for (int i = 0; i < cityEntitys.size(); i++) {
            cities[i] = cityEntitys.get(i).getViewCityName();
        }

        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        mViewCity.setCurrentItem(0);
        mCurrentCity = cityEntitys.get(0);
    }

    /**
     * Updates the counties WheelView
     */
    private void updateCounties() {
        // After a province change the city wheel has just been reset to 0, so the counties shown
        // belong to that province's first city.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCity = cityEntitys.get(pCurrent);
        countyEntitys = cityEntitys.get(pCurrent).getAreaList();

        counties = new String[countyEntitys.size()];
        for (int i = 0; i < countyEntitys.size(); i++) {
            counties[i] = countyEntitys.get(i).getAreaName();
        }

        if (counties == null) {
            counties = new String[]{""};
        }
        mViewCounty.setViewAdapter(new ArrayWheelAdapter<String>(context,
                counties));
        mViewCounty.setCurrentItem(0);
        // The county defaults to the first entry; a city with no counties leaves none chosen.
        mCurrentCounty = countyEntitys.isEmpty() ? null : countyEntitys.get(0);
    }

    private void initView() {
        View view = inflater.inflate(R.layout.select_city_pop_layout, null);

        mViewProvince = (WheelView) view.findViewById(R.id.id_province);
        mViewCity = (WheelView) view.findViewById(R.id.id_city);
        mViewCounty = (WheelView) view.findViewById(R.id.id_county);

        mBtnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        setContentView(view);

        final Window window = this.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.AnimBottom);
        final WindowManager.LayoutParams wl = window.getAttributes();
        // Anchored to the bottom, at full screen width from FastUtils and content height.
        wl.gravity = Gravity.BOTTOM;
        wl.width = FastUtils.SCREEN_WIDTH;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0f;
        window.setAttributes(wl);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void onClick(View v) {
        // The listeners read the county too, so one must be chosen.
        if (mCurrentProvice == null || mCurrentCity == null || mCurrentCounty == null) {
            Toast.makeText(context, R.string.select_city, Toast.LENGTH_SHORT)
                    .show();
        } else {
            onCitySelectConfimLisener.onCitySelectConfim(mCurrentProvice,
                    mCurrentCity, mCurrentCounty);
            dismiss();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The order matters: the cities must be rebuilt before the counties are read from them.
        // Example: choosing a new province selects its first city and that city's first county.
        if (wheel == mViewProvince) {
            updateCities();
            updateCounties();
        } else if (wheel == mViewCity) {
            updateCounties();
        } else if (wheel == mViewCounty) {
            // Indexes the county list from the latest updateCounties, which backs the county
            // wheel's adapter.
            int pCurrent = mViewCounty.getCurrentItem();
            mCurrentCounty = countyEntitys.get(pCurrent);
        }
    }

    public void setOnCitySelectConfimLisener(
            OnCitySelectConfimLisener onCitySelectConfimLisener) {
        this.onCitySelectConfimLisener = onCitySelectConfimLisener;
    }

    /**
     * Called on confirm with all three choices, none of them null.
     */
    public interface OnCitySelectConfimLisener {
        void onCitySelectConfim(ProvinceEntity proviceEntity,
                                CityEntity cityEntity, CountyEntity countyEntity);
    }

}
