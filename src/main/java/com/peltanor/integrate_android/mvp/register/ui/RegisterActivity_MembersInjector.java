/*
 * Fills the injected registerPresenter field of a RegisterActivity. create builds an injector tied
 * to one provider, while the static injectRegisterPresenter takes the provider on each call.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets RegisterActivity.registerPresenter from its provider, calling get() once per injection.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // only fails in injectMembers.
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new RegisterActivity_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Rejects a null activity before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerPresenter = registerPresenterProvider.get();
  }

  public static void injectRegisterPresenter(
      RegisterActivity instance, Provider<RegisterPresenter> registerPresenterProvider) {
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
