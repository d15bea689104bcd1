/*
 * Dagger member injector for LoginActivity. It holds a Provider of LoginPresenter and, each time
 * injectMembers runs, assigns the provider's get() result to the activity's loginPresenter field.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginActivity.loginPresenter from its provider, calling get() once per injection.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> loginPresenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider surfaces on the
    // first injection as a NullPointerException from get().
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginActivity_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * This static form assigns directly, without the null check on instance that injectMembers
   * performs.
   */
  public static void injectLoginPresenter(
      LoginActivity instance, Provider<LoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
