/*
 * Main screen with three bottom tabs (home, money, mine) that swap fragments in one container,
 * plus a MinePresenter that loads the user's base info. Home is added at startup; the other
 * fragments are created on first tap and afterwards only hidden or shown. When a login is stored
 * and the network is reachable, onCreate asks the presenter for base info, and toEntity writes a
 * GET_BASEINFO result back into UserInfoManager field by field.
 */
package com.peltanor.integrate_android.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.base.BaseApplication;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.component.DaggerBaseComponent;
import com.peltanor.integrate_android.mvp.home.ui.HomeFragment;
import com.peltanor.integrate_android.mvp.home.ui.IntegralExchangeActivity;
import com.peltanor.integrate_android.mvp.login.model.MyBaseInfo;
import com.peltanor.integrate_android.mvp.mine.ui.MineContract;
import com.peltanor.integrate_android.mvp.mine.ui.MineFragment;
import com.peltanor.integrate_android.mvp.mine.ui.MinePresenter;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.money.ui.MoneyFragment;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements View.OnClickListener, MineContract.View {
    @BindView(R.id.tv_home)
    TextView tv_home;
    /**
     * Package-visible rather than private so MainActivity_MembersInjector can assign it; null
     * until injection runs.
     */
    @Inject
    MinePresenter minePresenter;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.container)
    FrameLayout container;
    private HomeFragment homeFragment;
    private MoneyFragment moneyFragment;
    private MineFragment mineFragment;
    /**
     * Id of the selected tab; it starts as tv_home to match initView, so a first tap on home does
     * nothing.
     */
    private int currentId = R.id.tv_home;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the network and login checks, so the home fragment is added even when
        // offline or logged out.
        initView();
        if (FastUtils.isNetworkAccessiable(this)) {
            // checkIsLogin also fills UserInfoManager's cached user, which the setters reached
            // from toEntity need for a non-zero user id.
            if (UserInfoManager.getInstance().checkIsLogin()) {
                minePresenter.getUser(UserInfoManager.getInstance().getUserId(), this);
            }
        } else {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "flag" extra picks a screen to open on top: 2 opens IntegralExchangeActivity, 1
        // opens OrderActivity, and 0 (the default when absent) or any other value opens nothing.
        int flag = intent.getIntExtra("flag", 0);
        if (flag == 2) {
            // homeFragment is assigned by initView in every onCreate, so it is set here.
            homeFragment.startActivity(new Intent(this, IntegralExchangeActivity.class));

        } else if (flag == 1) {
            homeFragment.startActivity(new Intent(this, OrderActivity.class));

        }
    }

    @Override
    public void initInjector() {
        DaggerBaseComponent
                .builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Must follow inject, since minePresenter is null before it.
        minePresenter.attachView(this);
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.app_name, R.layout.activity_main);
        getTitleBarView().setLeftArrowDisable();
    }

    @Override
    public void initOther() {
        tv_home.setOnClickListener(this);
        tv_money.setOnClickListener(this);
        tv_mine.setOnClickListener(this);
    }

    public void initView() {
        tv_home.setSelected(true);
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, homeFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // Repeat taps on the current tab are ignored; otherwise the highlight, the visible
        // fragment and currentId all move to the new tab.
        if (v.getId() != currentId) {
            changeSelect(v.getId());
            changeFragment(v.getId());
            currentId = v.getId();
        }
    }

    /**
     * Hides every fragment created so far, then shows the target, creating and adding it on first
     * use, sets the matching title, and commits all of it as one transaction. Example: the first
     * tap on money from home hides home, adds a new MoneyFragment and sets titel_money; a later
     * tap on home hides both and shows the existing home fragment.
     */
    private void changeFragment(int Id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (Id == R.id.tv_home) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                getTitleBarView().setTitleText(R.string.app_name);
                transaction.add(R.id.container, homeFragment);
            } else {
                getTitleBarView().setTitleText(R.string.app_name);
                transaction.show(homeFragment);
            }
        } else if (Id == R.id.tv_money) {
            if (moneyFragment == null) {
                moneyFragment = new MoneyFragment();
                getTitleBarView().setTitleText(R.string.titel_money);
                transaction.add(R.id.container, moneyFragment);
            } else {
                getTitleBarView().setTitleText(R.string.titel_money);
                transaction.show(moneyFragment);
            }
        } else if (Id == R.id.tv_mine) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                getTitleBarView().setTitleText(R.string.titel_mine);
                transaction.add(R.id.container, mineFragment);
            } else {
                getTitleBarView().setTitleText(R.string.titel_mine);
                transaction.show(mineFragment);
            }
        }
        transaction.commit();
    }

    /**
     * Null checks are needed because the money and mine fragments exist only after their tab is
     * first chosen.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (moneyFragment != null) {
            transaction.hide(moneyFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Clears all three highlights first so exactly one tab stays selected; an id outside the three
     * leaves none selected.
     */
    private void changeSelect(int Id) {
        tv_home.setSelected(false);
        tv_money.setSelected(false);
        tv_mine.setSelected(false);
        switch (Id) {
            case R.id.tv_home:
                tv_home.setSelected(true);
                break;
            case R.id.tv_money:
                tv_money.setSelected(true);
                break;
            case R.id.tv_mine:
                tv_mine.setSelected(true);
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
    @SuppressWarnings("unchecked")
    public <T> void toEntity(T entity, int type) {
        // The type code decides the cast, so a GET_BASEINFO result must be a MyBaseInfo; other
        // types are ignored. Each setter re-encrypts and re-saves the whole login JSON, so this
        // writes it five times.
        if (type == Contract.GET_BASEINFO) {
            MyBaseInfo myBaseInfo = (MyBaseInfo) entity;
            UserInfoManager.getInstance().setisBond(myBaseInfo.getIsBond());
            UserInfoManager.getInstance().setMobile(myBaseInfo.getMobile());
            UserInfoManager.getInstance().setNickName(myBaseInfo.getNickname());
            UserInfoManager.getInstance().setArea(myBaseInfo.getArea());
            UserInfoManager.getInstance().setProxy(myBaseInfo.getProxy());
        }
    }

    @Override
    public <T> void toList(List<T> list, int type, int... refreshType) {

    }

    @Override
    public void nextActivity() {

    }
}
