/*
 * Lists the user's orders in a pull-to-refresh list, of one of two kinds chosen by a radio group
 * and held in type_order as 0 or 1. Each fetch calls MinePresenter.userOrders with the kind, a
 * start id, Contract.PAGE_SIZE, this view and a refresh type. toList takes the results: refresh
 * type 0 replaces the shown orders, and 1 appends to them. Pull-down reloads from id 0, and
 * pull-up asks for the page after the last loaded order's recharge id. orderEntities is the state
 * shared by these callbacks and the adapter.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.adapter.OrderItemAdapter;
import com.peltanor.integrate_android.mvp.mine.model.OrderEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * @类名:OrderActivity
 * @包名: com.peltanor.integrate_android.mvp.mine.ui
 * @描述: 订单记录
 */
public class OrderActivity extends BaseActivity implements MineContract.View, PullToRefreshBase.OnRefreshListener2, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.order_list)
    PullToRefreshListView order_list;
    @Inject
    MinePresenter minePresenter;
    @BindView(R.id.rg_order)
    RadioGroup rg_order;

    /**
     * Created in initOther; toList passes data to it, so it must exist before any result is
     * delivered.
     */
    private OrderItemAdapter orderItemAdapter;
    /**
     * Orders shown by the adapter, replaced on refresh and extended on load-more; its last
     * element's recharge id is the cursor for the next page.
     */
    private List<OrderEntity> orderEntities = new ArrayList<>();
    /**
     * Selected order kind, 0 or 1 as set by onCheckedChanged; sent with every request and handed
     * to the adapter with every update.
     */
    private int type_order = 0;

    @Override
    public void initInjector() {
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getApplication()).getAppComponent()).build().inject(this);
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.order, R.layout.activity_order);
    }

    @Override
    public void initOther() {
        // The first load uses start id 0 and refresh type 0; offline, only a toast appears and the
        // list stays empty until the user pulls.
        if (FastUtils.isNetworkAccessiable(this)) {
            minePresenter.userOrders(type_order, 0, Contract.PAGE_SIZE, this, 0);//我的订单（0：充值  1：兑换层）
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        rg_order.setOnCheckedChangeListener(this);
        orderItemAdapter = new OrderItemAdapter(this);
        // BOTH enables pull-down and pull-up, which lead to onPullDownToRefresh and
        // onPullUpToRefresh below.
        order_list.setMode(PullToRefreshBase.Mode.BOTH);
        order_list.setAdapter(orderItemAdapter);
        order_list.setOnRefreshListener(this);
    }

    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {
        // Only results of type GET_ORDERFORM with a refresh type are handled. onRefreshComplete still runs
        // for every call, so the spinner always stops.
        if (type == Contract.GET_ORDERFORM && refreshType != null && refreshType.length > 0) {
            // The refresh type travels in the varargs, and only its first element counts.
            int myType = refreshType[0];
            if (myType == 0) {//刷新
                orderEntities.clear();
                orderEntities = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    // The list must hold OrderEntity objects; the cast is unchecked, so a wrong
                    // element type only throws where an element is used.
                    orderEntities = (List<OrderEntity>) list;
                    orderItemAdapter.setEntities(orderEntities, type_order);
                } else {
                    // A null or empty list leaves the fresh empty list.
                    orderItemAdapter.setEntities(orderEntities, type_order);
                }
            } else if (myType == 1) {//上啦加载
                if (list != null && list.size() > 0) {
                    orderEntities.addAll((Collection<? extends OrderEntity>) list);
                    orderItemAdapter.setEntities(orderEntities, type_order);
                } else {
                    // An empty page keeps the current orders and only reports that there is no
                    // more data.
                    Toast.makeText(this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }
            }
        }
        order_list.onRefreshComplete();
    }

    @Override
    public <T> void toEntity(T entity, int type) {

    }

    @Override
    public void nextActivity() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Offline, no request is sent, and postDelayed stops the refresh indicator 1000 ms later.
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            order_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    order_list.onRefreshComplete();
                }
            }, 1000);
        } else {
            minePresenter.userOrders(type_order, 0, Contract.PAGE_SIZE, this, 0);//我的订单（0：充值  1：兑换层）
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!FastUtils.isNetworkAccessiable(this)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            order_list.postDelayed(new Runnable() {
                @Override
                public void run() {
                    order_list.onRefreshComplete();
                }
            }, 1000);
        } else {
            // Paging cursor: if the last loaded order has recharge id 57, the request starts from
            // 57 with refresh type 1. With nothing loaded it starts from 0 but still appends.
            if (orderEntities != null && orderEntities.size() > 0) {
                minePresenter.userOrders(type_order, orderEntities.get(orderEntities.size() - 1).getRechargeId(), Contract.PAGE_SIZE, this, 1);//我的订单（0：充值  1：兑换层）
            } else {
                minePresenter.userOrders(type_order, 0, Contract.PAGE_SIZE, this, 1);//我的订单（0：充值  1：兑换层）
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching kind reloads from id 0 with refresh type 0, so the other kind's orders are
        // replaced; other ids change nothing.
        switch (checkedId) {
            case R.id.cb_order://充值
                type_order = 0;
                minePresenter.userOrders(type_order, 0, Contract.PAGE_SIZE, this, 0);//我的订单（0：充值  1：兑换层）
                break;
            case R.id.cb_exchange_order://兑换
                type_order = 1;
                minePresenter.userOrders(type_order, 0, Contract.PAGE_SIZE, this, 0);//我的订单（0：充值  1：兑换层）
                break;
        }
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
