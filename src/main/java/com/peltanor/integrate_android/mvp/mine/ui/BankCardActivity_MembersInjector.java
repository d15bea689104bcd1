/*
 * Fills the minePresenter field of BankCardActivity from a Provider, either through an instance
 * made by create and its injectMembers, or through the static injectMinePresenter.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardActivity_MembersInjector implements MembersInjector<BankCardActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public BankCardActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails only
    // at the first get() call.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<BankCardActivity> create(
      Provider<MinePresenter> minePresenterProvider) {
    return new BankCardActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(BankCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct assignment needs minePresenter to stay non-private and in this package.
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectMinePresenter(
      BankCardActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
