/*
 * Supplies RechargeActivity's homePresenter field from a Provider<HomePresenter>: the constructor
 * or create keeps the provider, and injectMembers copies provider.get() into the given activity's
 * field.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<HomePresenter> homePresenterProvider;

  public RechargeActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<HomePresenter> homePresenterProvider) {
    return new RechargeActivity_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // A null activity fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePresenter = homePresenterProvider.get();
  }

  /**
   * Same assignment without the null check, using the provider passed in.
   */
  public static void injectHomePresenter(
      RechargeActivity instance, Provider<HomePresenter> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }
}
