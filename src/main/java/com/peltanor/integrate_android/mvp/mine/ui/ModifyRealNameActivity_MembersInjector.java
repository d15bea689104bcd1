/*
 * Supplies ModifyRealNameActivity with its MinePresenter: create wraps a Provider, and
 * injectMembers or the static injectMinePresenter writes one presenter taken from that provider
 * into the activity's minePresenter field.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyRealNameActivity_MembersInjector implements MembersInjector<ModifyRealNameActivity> {
  /**
   * get is called once per injection, so whether activities share a presenter depends on the
   * provider's scope.
   */
  private final Provider<MinePresenter> minePresenterProvider;

  public ModifyRealNameActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<ModifyRealNameActivity> create(Provider<MinePresenter> minePresenterProvider) {  
    return new ModifyRealNameActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(ModifyRealNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance gets no explicit check and ends in a plain
   * NullPointerException.
   */
  public static void injectMinePresenter(ModifyRealNameActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
