package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ModifyTranActivity.minePresenter from the provider, taking a new value on every injection.
 */
public final class ModifyTranActivity_MembersInjector implements MembersInjector<ModifyTranActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public ModifyTranActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {  
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<ModifyTranActivity> create(Provider<MinePresenter> minePresenterProvider) {  
    return new ModifyTranActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(ModifyTranActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  /**
   * Single-field entry point. There is no null check on instance here.
   */
  public static void injectMinePresenter(ModifyTranActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
