/*
 * Dagger factory whose get builds a new LoginPresenter on every call, passing the ApiManager the
 * provider supplies at that moment. The static create method wraps a provider in a new factory.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public LoginPresenter_Factory(Provider<ApiManager> apiManagerProvider) {
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(apiManagerProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<ApiManager> apiManagerProvider) {
    return new LoginPresenter_Factory(apiManagerProvider);
  }
}
