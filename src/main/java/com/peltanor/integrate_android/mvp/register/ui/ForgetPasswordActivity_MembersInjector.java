/*
 * Fills the injected registerPresenter field of a ForgetPasswordActivity, either through an
 * instance made by create or through the static injectRegisterPresenter helper. The first path
 * fixes the provider at construction; the second takes it on each call.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ForgetPasswordActivity.registerPresenter from its provider, calling get() once per injection.
 */
public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<RegisterPresenter> registerPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // only fails at the first injection.
    assert registerPresenterProvider != null;
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<RegisterPresenter> registerPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(registerPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // Rejects a null activity before asking the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.registerPresenter = registerPresenterProvider.get();
  }

  public static void injectRegisterPresenter(
      ForgetPasswordActivity instance, Provider<RegisterPresenter> registerPresenterProvider) {
    instance.registerPresenter = registerPresenterProvider.get();
  }
}
