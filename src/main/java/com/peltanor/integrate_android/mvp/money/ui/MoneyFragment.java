package com.peltanor.integrate_android.mvp.money.ui;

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
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.money.model.TotalMoneyEntity;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.view.WalletWithDrawalDialog;

import java.util.List;

import javax.inject.Inject;

/**
 * The wallet tab shows the user's points and total withdrawn, and it leads to the record list or
 * to withdrawing. onCreateView binds views, injects and attaches the presenter, then initView
 * requests both figures when the user is logged in and online. toEntity writes each reply into its
 * TextView. Tapping the points row goes to WithdrawalsActivity when a card is bound, and otherwise
 * opens a dialog whose confirm opens BankCardActivity. Points are requested again after a
 * successful withdrawal result and whenever the fragment becomes visible.
 */
public class MoneyFragment extends BaseFragment implements MoneyContract.View, View.OnClickListener, WalletWithDrawalDialog.OnConfimClickListerner {

    @BindView(R.id.tv_detailed)
    TextView tv_detailed;
    @BindView(R.id.rl_integral)
    RelativeLayout rl_integral;
    @BindView(R.id.tv_integrat)
    TextView tv_integrat;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    /**
     * Saved in onAttach, which runs before onCreateView, and used for presenter calls, intents and
     * string lookups.
     */
    private Context context;
    @Inject
    MoneyPresenter moneyPresenter;

    /**
     * Request code for WithdrawalsActivity; onActivityResult compares against it.
     */
    private static final int INTEGRAL =10;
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
        View view = inflater.inflate(R.layout.fargment_money, null);
        // Binding must come before initView, which sets listeners on the bound fields.
        ButterKnife.bind(this, view);
        // Injection must precede initView because initView calls moneyPresenter.
        initInjector();
        initView();
        return view;
    }

    public void initInjector() {

        DaggerBaseComponent.builder()
                .appComponent(((BaseApplication) this.getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
        moneyPresenter.attachView(this);
    }


    private void initView() {

        tv_detailed.setOnClickListener(this);
        rl_integral.setOnClickListener(this);

        // Offline or logged out, nothing is requested and both TextViews keep their layout text
        // until a later refresh.
        if(UserInfoManager.getInstance().checkIsLogin()&&FastUtils.isNetworkAccessiable(context)){

            moneyPresenter.userIntegrate(UserInfoManager.getInstance().getUserId(),context);
            moneyPresenter.userTotalMoney(UserInfoManager.getInstance().getUserId(),context);
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_detailed:
                //积分明细
                startActivity(new Intent(context,IntegralRecordActivity.class));
                break;
            case R.id.rl_integral:
                //提现
                if(UserInfoManager.getInstance().getisBond()==0){
                    //未绑卡不能提现
                    showDialog();

                }else{
                    Intent intent =new Intent(context,WithdrawalsActivity.class);
                    // Started for a result so that a RESULT_OK finish comes back to this
                    // fragment's onActivityResult with requestCode INTEGRAL.
                    startActivityForResult(intent,INTEGRAL);
                }
                break;
            default:
                break;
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

    }

    @Override
    public <T> void toEntity(T entity, int type) {

        // GET_USERINTEGRATE is the points reply and GET_TOTAL_MANEY the total-withdrawn reply; both use the same integrate
        // format string.
        if (type == Contract.GET_USERINTEGRATE) {

            IntegrateEntity integrateEntity = (IntegrateEntity) entity;
            // Both replies are formatted with the same integrate string resource, taking
            // getIntegrate here and getTotal below.
            tv_integrat.setText(String.format(context.getString(R.string.integrate), integrateEntity.getIntegrate()));


        }else if(type==Contract.GET_TOTAL_MANEY){

            TotalMoneyEntity totalMoneyEntity= (TotalMoneyEntity) entity;
            tv_total_money.setText(String.format(context.getString(R.string.integrate), totalMoneyEntity.getTotal()));
        }
    }

    private void showDialog() {

        if (walletWithDrawalDialog == null) {

            // Created once and reused; this fragment is set as listener so the dialog's confirm
            // calls OnConfimClick.
            walletWithDrawalDialog = new WalletWithDrawalDialog(context);

            walletWithDrawalDialog.setListener(this);
        }
        if (walletWithDrawalDialog.isShowing()) {

            walletWithDrawalDialog.dismiss();
        }
        walletWithDrawalDialog.show();

    }


    @Override
    public void OnConfimClick() {

        if (walletWithDrawalDialog != null) {

            Intent intent = new Intent(context, BankCardActivity.class);
            // Passes an int extra named type with value 0 to BankCardActivity.
            intent.putExtra("type",0);
            startActivity(intent);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful withdrawal refreshes, and it refetches the points alone, not the total
        // withdrawn.
        if(requestCode==INTEGRAL&&resultCode== Activity.RESULT_OK){
            if(UserInfoManager.getInstance().checkIsLogin()){

                moneyPresenter.userIntegrate(UserInfoManager.getInstance().getUserId(),context);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("hidden"+hidden);
        // hidden is false when the fragment is shown again; the points are then refetched only if
        // logged in and online.
        if(!hidden){
            //刷新积分数据
            if(UserInfoManager.getInstance().checkIsLogin()&&FastUtils.isNetworkAccessiable(context)){

                moneyPresenter.userIntegrate(UserInfoManager.getInstance().getUserId(),context);
            }

        }
    }
}
