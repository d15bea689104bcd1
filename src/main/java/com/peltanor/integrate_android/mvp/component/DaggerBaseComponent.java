/*
 * Implements BaseComponent by building, once per instance, a chain of providers. An ApiManager
 * provider reads from the supplied AppComponent and feeds five presenter factories (Mine, Login,
 * Register, Home, Money), and each of those feeds one members injector per screen that uses it. An
 * instance can be obtained only through builder().appComponent(...).build(), and the constructor
 * runs initialize, so every field is set before any inject call. Each inject method then hands the
 * screen to its injector; HomeFragment is the one screen given a no-op injector instead.
 */
package com.peltanor.integrate_android.mvp.component;

import com.peltanor.integrate_android.base.AppComponent;
import com.peltanor.integrate_android.base.manager.ApiManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.activity.MainActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.home.ui.ExchangeActivity;
import com.peltanor.integrate_android.mvp.home.ui.ExchangeActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.home.ui.HomeFragment;
import com.peltanor.integrate_android.mvp.home.ui.HomePresenter;
import com.peltanor.integrate_android.mvp.home.ui.HomePresenter_Factory;
import com.peltanor.integrate_android.mvp.home.ui.RechargeActivity;
import com.peltanor.integrate_android.mvp.home.ui.RechargeActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.login.ui.LoginPresenter;
import com.peltanor.integrate_android.mvp.login.ui.LoginPresenter_Factory;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.FindTranActivity;
import com.peltanor.integrate_android.mvp.mine.ui.FindTranActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.MineFragment;
import com.peltanor.integrate_android.mvp.mine.ui.MineFragment_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.MinePresenter;
import com.peltanor.integrate_android.mvp.mine.ui.MinePresenter_Factory;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyLoginActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyLoginActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyRealNameActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyRealNameActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyTranActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyTranActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.RecordActivity;
import com.peltanor.integrate_android.mvp.mine.ui.RecordActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.mine.ui.SettingActivity;
import com.peltanor.integrate_android.mvp.mine.ui.SettingActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.money.ui.IntegralRecordActivity;
import com.peltanor.integrate_android.mvp.money.ui.IntegralRecordActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.money.ui.MoneyFragment;
import com.peltanor.integrate_android.mvp.money.ui.MoneyFragment_MembersInjector;
import com.peltanor.integrate_android.mvp.money.ui.MoneyPresenter;
import com.peltanor.integrate_android.mvp.money.ui.MoneyPresenter_Factory;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.register.ui.ForgetPasswordActivity;
import com.peltanor.integrate_android.mvp.register.ui.ForgetPasswordActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.register.ui.RegisterActivity;
import com.peltanor.integrate_android.mvp.register.ui.RegisterActivity_MembersInjector;
import com.peltanor.integrate_android.mvp.register.ui.RegisterPresenter;
import com.peltanor.integrate_android.mvp.register.ui.RegisterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * All fields are assigned exactly once, inside initialize, and are never reassigned afterwards, so
 * one instance keeps a fixed wiring for its whole life.
 */
public final class DaggerBaseComponent implements BaseComponent {
  /**
   * The only source of ApiManager in this component; all five presenter factories are created from
   * this provider.
   */
  private Provider<ApiManager> apiManagerProvider;

  /**
   * Shared by eleven injectors: MainActivity, MineFragment, ModifyLogin, ModifyTran, Order,
   * Record, Setting, BankCard, BankCardList, FindTran and ModifyRealName.
   */
  private Provider<MinePresenter> minePresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<ForgetPasswordActivity> forgetPasswordActivityMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<ModifyLoginActivity> modifyLoginActivityMembersInjector;

  private MembersInjector<ModifyTranActivity> modifyTranActivityMembersInjector;

  private MembersInjector<OrderActivity> orderActivityMembersInjector;

  private MembersInjector<RecordActivity> recordActivityMembersInjector;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private MembersInjector<BankCardActivity> bankCardActivityMembersInjector;

  private MembersInjector<BankCardListActivity> bankCardListActivityMembersInjector;

  /**
   * Read only by the Exchange and Recharge injectors; HomeFragment does not use it.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<ExchangeActivity> exchangeActivityMembersInjector;

  private MembersInjector<RechargeActivity> rechargeActivityMembersInjector;

  private Provider<MoneyPresenter> moneyPresenterProvider;

  private MembersInjector<MoneyFragment> moneyFragmentMembersInjector;

  private MembersInjector<IntegralRecordActivity> integralRecordActivityMembersInjector;

  private MembersInjector<WithdrawalsActivity> withdrawalsActivityMembersInjector;

  private MembersInjector<FindTranActivity> findTranActivityMembersInjector;

  private MembersInjector<ModifyRealNameActivity> modifyRealNameActivityMembersInjector;

  /**
   * Private, so Builder.build is the only way in, and build has already rejected a missing
   * AppComponent; the assert only runs when JVM assertions are enabled.
   */
  private DaggerBaseComponent(Builder builder) {  assert builder != null;
  initialize(builder);
}

  /**
   * Start of the required sequence builder().appComponent(x).build(); skipping appComponent makes
   * build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any injector that takes it. For example, if
   * minePresenterProvider were set after mainActivityMembersInjector,
   * MainActivity_MembersInjector.create would be passed a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous factory copies builder.appComponent into its own field once, so it keeps that
    // AppComponent even if the builder is later reused.
    this.apiManagerProvider =
        new Factory<ApiManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApiManager get() {
            // apiManager() is called anew on every get(), so whether callers see the same
            // ApiManager depends on AppComponent. A null return fails here with the quoted message
            // rather than surfacing later inside a presenter.
            return Preconditions.checkNotNull(
                appComponent.apiManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The provider itself is passed, not an ApiManager, so initialize never calls
    // appComponent.apiManager(); that call happens only when a presenter is requested.
    this.minePresenterProvider = MinePresenter_Factory.create(apiManagerProvider);

    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(minePresenterProvider);

    this.loginPresenterProvider = LoginPresenter_Factory.create(apiManagerProvider);

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.registerPresenterProvider = RegisterPresenter_Factory.create(apiManagerProvider);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    // ForgetPasswordActivity reuses registerPresenterProvider rather than a provider of its own.
    this.forgetPasswordActivityMembersInjector =
        ForgetPasswordActivity_MembersInjector.create(registerPresenterProvider);

    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(minePresenterProvider);

    this.modifyLoginActivityMembersInjector =
        ModifyLoginActivity_MembersInjector.create(minePresenterProvider);

    this.modifyTranActivityMembersInjector =
        ModifyTranActivity_MembersInjector.create(minePresenterProvider);

    this.orderActivityMembersInjector = OrderActivity_MembersInjector.create(minePresenterProvider);

    this.recordActivityMembersInjector =
        RecordActivity_MembersInjector.create(minePresenterProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(minePresenterProvider);

    this.bankCardActivityMembersInjector =
        BankCardActivity_MembersInjector.create(minePresenterProvider);

    this.bankCardListActivityMembersInjector =
        BankCardListActivity_MembersInjector.create(minePresenterProvider);

    // HomePresenter's factory is created here, late in the sequence, just before the two injectors
    // that need it.
    this.homePresenterProvider = HomePresenter_Factory.create(apiManagerProvider);

    this.exchangeActivityMembersInjector =
        ExchangeActivity_MembersInjector.create(homePresenterProvider);

    this.rechargeActivityMembersInjector =
        RechargeActivity_MembersInjector.create(homePresenterProvider);

    // Same pattern as above: the money presenter provider is set first, then the three injectors
    // for MoneyFragment, IntegralRecord and Withdrawals that read it.
    this.moneyPresenterProvider = MoneyPresenter_Factory.create(apiManagerProvider);

    this.moneyFragmentMembersInjector = MoneyFragment_MembersInjector.create(moneyPresenterProvider);

    this.integralRecordActivityMembersInjector =
        IntegralRecordActivity_MembersInjector.create(moneyPresenterProvider);

    this.withdrawalsActivityMembersInjector =
        WithdrawalsActivity_MembersInjector.create(moneyPresenterProvider);

    // FindTran and ModifyRealName are wired to minePresenterProvider, which was set at the top of
    // initialize, so their position at the end is safe.
    this.findTranActivityMembersInjector =
        FindTranActivity_MembersInjector.create(minePresenterProvider);

    this.modifyRealNameActivityMembersInjector =
        ModifyRealNameActivity_MembersInjector.create(minePresenterProvider);
  }

  /**
   * Each inject method delegates to the injector field built for that exact screen type; passing
   * the screen to another overload would apply a different injector.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    registerActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    forgetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MineFragment fragment) {
    mineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * No HomeFragment injector is built in initialize; the shared no-op injector leaves the fragment
   * untouched, so any presenter it uses must come from elsewhere.
   */
  @Override
  public void inject(HomeFragment fragment) {
    MembersInjectors.<HomeFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void inject(ModifyLoginActivity activity) {
    modifyLoginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyTranActivity activity) {
    modifyTranActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderActivity activity) {
    orderActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RecordActivity activity) {
    recordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankCardActivity activity) {
    bankCardActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankCardListActivity activity) {
    bankCardListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ExchangeActivity activity) {
    exchangeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeActivity activity) {
    rechargeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoneyFragment fragment) {
    moneyFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(IntegralRecordActivity activity) {
    integralRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WithdrawalsActivity activity) {
    withdrawalsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FindTranActivity activity) {
    findTranActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyRealNameActivity activity) {
    modifyRealNameActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the one dependency the component needs; it has a private constructor and is reachable
   * only through DaggerBaseComponent.builder().
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming AppComponent's canonical class name when
     * appComponent(...) was never called. Each successful call returns a new, independently
     * initialized component.
     */
    public BaseComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBaseComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull instead of deferring the failure
     * to build. It returns the same builder for chaining, and a second call replaces the earlier
     * AppComponent.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
