/*
 * Shows area recharge records: a header with the logged-in user's area and a total, above a
 * pull-to-refresh list of records. MinePresenter.areaRecharge is called with a start id,
 * Contract.PAGE_SIZE, this view and a refresh type. toList takes record pages and toEntity takes
 * the summary, both tagged GET_AREARECHARGE. Refresh type 0 replaces the list and 1 appends to it,
 * and the last record's recharge id is the cursor for the next page. areaRechargeEntities is the
 * state shared by the pull handlers, toList and the adapter.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.adapter.RechargeItemAdapter;
import com.peltanor.integrate_android.mvp.mine.model.AreaRechargeBean;
import com.peltanor.integrate_android.mvp.mine.model.AreaRechargeEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * @类名:RecordActivity
 * @包名: com.peltanor.integrate_android.mvp.mine.ui
 * @描述: 区域充值记录
 */
public class RecordActivity extends BaseActivity implements MineContract.View, PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.tv_ragion)
    TextView tv_ragion;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.listView)
    PullToRefreshListView listView;
    @Inject
    MinePresenter minePresenter;

    /**
     * Holds the summary entity of type GET_AREARECHARGE. Only its total is displayed.
     */
    private AreaRechargeEntity areaRechargeEntity;
    /**
     * Created in initOther; toList hands every update to it, so it must exist before results
     * arrive.
     */
    private RechargeItemAdapter rechargeItemAdapter;

    /**
     * Records backing the adapter; the last element's recharge id drives pull-up paging.
     */
    private List<AreaRechargeBean> areaRechargeEntities = new ArrayList<>();
    @Override
    public void initInjector() {
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        // Needs minePresenter already injected by the line above; onDestroy undoes this.
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.ragion_record, R.layout.activity_ragion_record);
    }

    @Override
    public void initOther() {
        // The first page uses start id 0 and refresh type 0; offline, only a toast appears and the
        // list stays empty until the user pulls.
        if (FastUtils.isNetworkAccessiable(this)) {
            minePresenter.areaRecharge(0, Contract.PAGE_SIZE, this, 0);
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        // The area label is set only for a logged-in user; otherwise tv_ragion is left as it is.
        if (UserInfoManager.getInstance().checkIsLogin()) {
            tv_ragion.setText("区域：" + UserInfoManager.getInstance().getArea());
        }
        rechargeItemAdapter = new RechargeItemAdapter(this);
        // BOTH enables pull-down and pull-up, which lead to the two handlers below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(rechargeItemAdapter);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Offline, no request is sent, and postDelayed stops the refresh indicator 1000 ms later.
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);
        } else {
            minePresenter.areaRecharge(0, Contract.PAGE_SIZE, this, 0);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);
        } else {
            // Paging cursor: if the last record has recharge id 120, the next request starts from
            // 120 with refresh type 1. With nothing loaded it starts from 0 but still appends.
            if (areaRechargeEntities != null && areaRechargeEntities.size() > 0) {
                minePresenter.areaRecharge(areaRechargeEntities.get(areaRechargeEntities.size() -1).getRechargeId(), Contract.PAGE_SIZE, this, 1);
            } else {
                minePresenter.areaRecharge(0, Contract.PAGE_SIZE, this, 1);
            }
        }
    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {
        // Type GET_AREARECHARGE is shared by list results and the summary in toEntity. Lists without
        // refreshType are ignored, but refresh still completes below.
        if (type == Contract.GET_AREARECHARGE && refreshType != null && refreshType.length > 0) {
            // Only the first varargs element is read as the refresh type.
            int myType = refreshType[0];
            if (myType == 0) {//刷新
                areaRechargeEntities.clear();
                areaRechargeEntities = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    // This adopts the presenter's list.
                    areaRechargeEntities = (List<AreaRechargeBean>) list;
                    rechargeItemAdapter.setEntities(areaRechargeEntities);
                } else {
                    // A null or empty list leaves the fresh empty list.
                    rechargeItemAdapter.setEntities(areaRechargeEntities);
                }
            } else if (myType == 1) {//上啦加载
                // Only a non-empty page is appended; an empty one keeps the list and reports that
                // there is no more data.
                if (list != null && list.size() > 0) {
                    // The list must hold AreaRechargeBean objects; the cast is unchecked, so a
                    // wrong type only throws where an element is used.
                    areaRechargeEntities.addAll((Collection<? extends AreaRechargeBean>) list);
                    rechargeItemAdapter.setEntities(areaRechargeEntities);
                } else {
                    Toast.makeText(this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }
            }
        }
        listView.onRefreshComplete();
    }

    @Override
    public <T> void toEntity(T entity, int type) {
        // Other types are ignored. The entity must be an AreaRechargeEntity, and the total is
        // shown between a label and a unit; a null total prints as the text null.
        if (type == Contract.GET_AREARECHARGE) {
            areaRechargeEntity = (AreaRechargeEntity) entity;
            tv_total.setText("总额：" + areaRechargeEntity.getTotal() + "元");
        }
    }

    @Override
    public void nextActivity() {

    }

    @Override
    public void onDestroy() {
        // Pairs with the attachView in initInjector; the null check covers a destroy before
        // injection ran.
        super.onDestroy();
        if (minePresenter != null) {
            minePresenter.detachView();
        }
    }
}
