/*
 * Fills a FindTranActivity's minePresenter field from a Provider, taking a new get() result on
 * each injection.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindTranActivity_MembersInjector implements MembersInjector<FindTranActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public FindTranActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<FindTranActivity> create(
      Provider<MinePresenter> minePresenterProvider) {
    return new FindTranActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(FindTranActivity instance) {
    // A null instance is refused with NullPointerException; the static injectMinePresenter below
    // has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectMinePresenter(
      FindTranActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
