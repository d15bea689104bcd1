/*
 * Sets a MineFragment's minePresenter from a Provider, taking a fresh get() result on each call.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> minePresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor.
   */
  public static MembersInjector<MineFragment> create(Provider<MinePresenter> minePresenterProvider) {
    return new MineFragment_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A null fragment gets NullPointerException; injectMinePresenter below skips that check and
    // assigns directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectMinePresenter(
      MineFragment instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
