/*
 * Fills the injected moneyPresenter field of a WithdrawalsActivity. It works either through an
 * instance made by create or through the static injectMoneyPresenter helper.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WithdrawalsActivity.moneyPresenter from its provider, calling get() once per injection.
 */
public final class WithdrawalsActivity_MembersInjector implements MembersInjector<WithdrawalsActivity> {
  private final Provider<MoneyPresenter> moneyPresenterProvider;

  public WithdrawalsActivity_MembersInjector(Provider<MoneyPresenter> moneyPresenterProvider) {
    assert moneyPresenterProvider != null;
    this.moneyPresenterProvider = moneyPresenterProvider;
  }

  public static MembersInjector<WithdrawalsActivity> create(
      Provider<MoneyPresenter> moneyPresenterProvider) {
    return new WithdrawalsActivity_MembersInjector(moneyPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalsActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moneyPresenter = moneyPresenterProvider.get();
  }

  /**
   * Static variant that takes the provider on each call; unlike injectMembers, it does not check
   * the activity for null first.
   */
  public static void injectMoneyPresenter(
      WithdrawalsActivity instance, Provider<MoneyPresenter> moneyPresenterProvider) {
    instance.moneyPresenter = moneyPresenterProvider.get();
  }
}
