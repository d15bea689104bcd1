/*
 * Supplies MoneyPresenter instances for Dagger, building each one from the ApiManager that its
 * provider returns.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoneyPresenter_Factory implements Factory<MoneyPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public MoneyPresenter_Factory(Provider<ApiManager> apiManagerProvider) {
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public MoneyPresenter get() {
    // Nothing is cached here, so each get() asks the provider again and constructs a new
    // presenter.
    return new MoneyPresenter(apiManagerProvider.get());
  }

  public static Factory<MoneyPresenter> create(Provider<ApiManager> apiManagerProvider) {
    return new MoneyPresenter_Factory(apiManagerProvider);
  }
}
