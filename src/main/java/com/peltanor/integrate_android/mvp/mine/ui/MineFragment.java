/*
 * Drives the account page. Its rows open settings, profile, bank cards, orders and recharge
 * records. For a signed-in user it shows the mobile number and asks MinePresenter for remaining
 * points and the order count. Those two results arrive in toEntity and fill their labels, and
 * onHiddenChanged requests them again each time the fragment is shown. A RESULT_OK from the
 * profile screen finishes the host activity.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.base.BaseFragment;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.mine.model.IntegrateEntity;
import com.peltanor.integrate_android.mvp.mine.model.OrdersTotalEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.view.WalletWithDrawalDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * Also acts as the confirm listener of the bank-card dialog, whose confirm opens BankCardActivity.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineContract.View, WalletWithDrawalDialog.OnConfimClickListerner {

    @BindView(R.id.rl_name)
    RelativeLayout rl_name;

    @BindView(R.id.rl_order)
    RelativeLayout rl_order;

    @BindView(R.id.rl_record)
    RelativeLayout rl_record;

    @BindView(R.id.rl_set)
    RelativeLayout rl_set;

    @BindView(R.id.rl_bank_card)
    RelativeLayout rl_bank_card;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @BindView(R.id.tv_total)
    TextView tv_total;

    @Inject
    MinePresenter minePresenter;

    /**
     * Host context saved in onAttach and used for intents, strings and network checks;
     * onActivityResult casts it to Activity.
     */
    private Context context;
    /**
     * Created on first need in showDialog and reused afterwards.
     */
    private WalletWithDrawalDialog walletWithDrawalDialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent; views are bound before injection and init,
        // because init uses both the views and minePresenter.
        View view = inflater.inflate(R.layout.farment_mine, null);
        ButterKnife.bind(this, view);
        initInjector();
        init();
        return view;
    }

    public void initInjector() {
        // getActivity is non-null here, since this runs from onCreateView while the fragment is
        // attached.
        DaggerBaseComponent.builder().appComponent(((BaseApplication) getActivity().getApplication()).getAppComponent()).build().inject(this);
        minePresenter.attachView(this);
    }

    private void init() {
        rl_name.setOnClickListener(this);
        rl_bank_card.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_record.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        // Nothing is loaded when the user is signed out, and rl_record keeps its layout
        // visibility.
        if (UserInfoManager.getInstance().checkIsLogin()) {
            tv_name.setText(UserInfoManager.getInstance().getMobile());
            // Both requests are sent only when a network is available; offline, the two labels
            // keep their layout text.
            if (FastUtils.isNetworkAccessiable(context)) {
                minePresenter.userIntegrate(UserInfoManager.getInstance().getUserId(), context);
                minePresenter.userOrdersTotal(context);
            }
            // A getProxy value of 0 hides the recharge-record row; any other value shows it.
            if (UserInfoManager.getInstance().getProxy() == 0) {
                rl_record.setVisibility(View.GONE);
            } else {
                rl_record.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_set:                                           //设置
                intent = new Intent(context, SettingActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_name:
                intent = new Intent(context, InformationActivity.class);
                // LOGOUT_REQUESET matches onActivityResult: a RESULT_OK from InformationActivity (sent after
                // logout) finishes the host activity.
                startActivityForResult(intent, Contract.LOGOUT_REQUESET);
                break;

            case R.id.rl_bank_card:                                     //绑定银行卡
                // A getisBond value of 0 opens the bind dialog; any other value opens
                // BankCardListActivity.
                if (UserInfoManager.getInstance().getisBond() == 0) {
                    showDialog();
                } else {
                    intent = new Intent(context, BankCardListActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_order:                                         //交易记录
                intent = new Intent(context, OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_record:                                         //充值记录
                intent = new Intent(context, RecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * This fragment does not use these View callbacks, so they do nothing.
     */
    @Override
    public void toNextStep() {

    }

    @Override
    public void showTomast(int MsgId) {

    }

    @Override
    public <T> void toList(List<T> list, int requestCode, int... refreshType) {

    }

    @Override
    public <T> void toEntity(T entity, int requestCode) {
        // GET_USERINTEGRATE carries an IntegrateEntity and USERORDERSTOTAL an OrdersTotalEntity; the cast must match the
        // code, or it throws ClassCastException.
        if (requestCode == Contract.GET_USERINTEGRATE) {
            IntegrateEntity integrateEntity = (IntegrateEntity) entity;
            // The integrate value fills the remaining_integrate format string; the order total
            // below fills order_total the same way.
            tv_integral.setText(String.format(context.getString(R.string.remaining_integrate), integrateEntity.getIntegrate()));
        } else if (requestCode == Contract.USERORDERSTOTAL) {
            OrdersTotalEntity ordersTotalEntity = (OrdersTotalEntity) entity;
            tv_total.setText(String.format(context.getString(R.string.order_total), ordersTotalEntity.getTotal()));
        }
    }

    @Override
    public void nextActivity() {

    }

    private void showDialog() {
        // The listener is set only when the dialog is created, so it is registered once.
        if (walletWithDrawalDialog == null) {
            walletWithDrawalDialog = new WalletWithDrawalDialog(context);
            walletWithDrawalDialog.setListener(this);
        }
        // A dialog that is already showing is dismissed before show, so one dialog remains on
        // screen.
        if (walletWithDrawalDialog.isShowing()) {
            walletWithDrawalDialog.dismiss();
        }
        walletWithDrawalDialog.show();
    }

    @Override
    public void OnConfimClick() {
        // Opens BankCardActivity with type 0; the null check skips this if the dialog was never
        // built.
        if (walletWithDrawalDialog != null) {
            Intent intent = new Intent(context, BankCardActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; any other result leaves the host
        // activity open.
        if (requestCode == Contract.LOGOUT_REQUESET && resultCode == Activity.RESULT_OK) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initInjector.
        if (minePresenter != null) {
            minePresenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("hidden" + hidden);
        // Runs only when the fragment becomes visible again and the user is signed in with a
        // network; the first load happens in init, not here.
        if (!hidden) {
            if (UserInfoManager.getInstance().checkIsLogin() && FastUtils.isNetworkAccessiable(context)) {
                minePresenter.userIntegrate(UserInfoManager.getInstance().getUserId(), context);
                minePresenter.userOrdersTotal(context);
            }
        }
    }
}
