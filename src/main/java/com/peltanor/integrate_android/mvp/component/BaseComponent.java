/*
 * Declares the injection entry points for the app's activities and fragments, with
 * DaggerBaseComponent as the implementation. Each inject method takes one screen and fills in its
 * injected members. All bindings come from AppComponent, which must be supplied before the
 * component can be built, so the presenters it hands out rest on the ApiManager that AppComponent
 * exposes.
 */
package com.peltanor.integrate_android.mvp.component;

import com.peltanor.integrate_android.base.AppComponent;
import com.peltanor.integrate_android.mvp.ActivityScope;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.home.ui.ExchangeActivity;
import com.peltanor.integrate_android.mvp.home.ui.HomeFragment;
import com.peltanor.integrate_android.mvp.home.ui.RechargeActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity;
import com.peltanor.integrate_android.mvp.mine.ui.FindTranActivity;
import com.peltanor.integrate_android.mvp.mine.ui.MineFragment;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyLoginActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyRealNameActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyTranActivity;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.mine.ui.RecordActivity;
import com.peltanor.integrate_android.mvp.mine.ui.SettingActivity;
import com.peltanor.integrate_android.mvp.money.ui.IntegralRecordActivity;
import com.peltanor.integrate_android.mvp.money.ui.MoneyFragment;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity;
import com.peltanor.integrate_android.mvp.register.ui.ForgetPasswordActivity;
import com.peltanor.integrate_android.mvp.register.ui.RegisterActivity;

import dagger.Component;

/**
 * The scope marks this component as per-activity, yet none of the providers set up in
 * DaggerBaseComponent is wrapped for caching under it.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface BaseComponent {
    /**
     * MainActivity receives MinePresenter, the same presenter type as MineFragment and the other
     * mine screens, not a presenter of its own.
     */
    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(RegisterActivity activity);

    /**
     * ForgetPasswordActivity is served by RegisterPresenter, the same presenter type
     * RegisterActivity gets.
     */
    void inject(ForgetPasswordActivity activity);

    void inject(MineFragment fragment);

    /**
     * Declared, but DaggerBaseComponent injects nothing into HomeFragment: it uses a no-op
     * injector, so the fragment's fields are left as they were.
     */
    void inject(HomeFragment fragment);

    void inject(ModifyLoginActivity activity);

    void inject(ModifyTranActivity activity);

    void inject(OrderActivity activity);

    void inject(RecordActivity activity);

    void inject(SettingActivity activity);

    void inject(BankCardActivity activity);

    void inject(BankCardListActivity activity);

    void inject(ExchangeActivity activity);

    void inject(RechargeActivity activity);

    void inject(MoneyFragment fragment);

    void inject(IntegralRecordActivity activity);

    void inject(WithdrawalsActivity activity);

    void inject(FindTranActivity activity);

    void inject(ModifyRealNameActivity activity);
}
