/*
 * Fills OrderActivity's minePresenter from a Provider. create builds the injector, and
 * injectMembers or the static injectMinePresenter performs one assignment per call.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  /**
   * One get per injection; sharing of presenters follows the provider's scope.
   */
  private final Provider<MinePresenter> minePresenterProvider;

  public OrderActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {  
    // Only active with Java assertions enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<OrderActivity> create(Provider<MinePresenter> minePresenterProvider) {  
    return new OrderActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // A null activity is rejected with an explicit message before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  /**
   * Static form without the null check; a null instance fails with a plain NullPointerException.
   */
  public static void injectMinePresenter(OrderActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
