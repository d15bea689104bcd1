/*
 * A Dagger members injector that fills IntegralRecordActivity.moneyPresenter from a Provider.
 * create builds an injector around the provider. injectMembers throws NullPointerException for a
 * null activity and otherwise assigns provider.get(). injectMoneyPresenter performs the same
 * assignment without the null check. Every injection asks the provider anew, so the provider's
 * scope decides whether screens share a presenter.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntegralRecordActivity_MembersInjector
    implements MembersInjector<IntegralRecordActivity> {
  private final Provider<MoneyPresenter> moneyPresenterProvider;

  public IntegralRecordActivity_MembersInjector(Provider<MoneyPresenter> moneyPresenterProvider) {
    // Only checked when the JVM runs with assertions enabled.
    assert moneyPresenterProvider != null;
    this.moneyPresenterProvider = moneyPresenterProvider;
  }

  public static MembersInjector<IntegralRecordActivity> create(
      Provider<MoneyPresenter> moneyPresenterProvider) {
    return new IntegralRecordActivity_MembersInjector(moneyPresenterProvider);
  }

  @Override
  public void injectMembers(IntegralRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.moneyPresenter = moneyPresenterProvider.get();
  }

  public static void injectMoneyPresenter(
      IntegralRecordActivity instance, Provider<MoneyPresenter> moneyPresenterProvider) {
    instance.moneyPresenter = moneyPresenterProvider.get();
  }
}
