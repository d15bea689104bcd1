/*
 * Dagger injector for MoneyFragment. It keeps a Provider of MoneyPresenter and, on each
 * injectMembers call, stores the provider's get() result in the fragment's moneyPresenter field.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MoneyFragment.moneyPresenter from its provider, calling get() once per injection.
 */
public final class MoneyFragment_MembersInjector implements MembersInjector<MoneyFragment> {
  private final Provider<MoneyPresenter> moneyPresenterProvider;

  public MoneyFragment_MembersInjector(Provider<MoneyPresenter> moneyPresenterProvider) {
    // With assertions off, a null provider is caught only when injection calls get().
    assert moneyPresenterProvider != null;
    this.moneyPresenterProvider = moneyPresenterProvider;
  }

  public static MembersInjector<MoneyFragment> create(
      Provider<MoneyPresenter> moneyPresenterProvider) {
    return new MoneyFragment_MembersInjector(moneyPresenterProvider);
  }

  @Override
  public void injectMembers(MoneyFragment instance) {
    // Injecting into a null fragment fails here with a clear message, instead of at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moneyPresenter = moneyPresenterProvider.get();
  }

  public static void injectMoneyPresenter(
      MoneyFragment instance, Provider<MoneyPresenter> moneyPresenterProvider) {
    instance.moneyPresenter = moneyPresenterProvider.get();
  }
}
