/*
 * Injects the activity's presenter field, taking a new MinePresenter from the provider each time
 * members are injected.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyLoginActivity_MembersInjector implements MembersInjector<ModifyLoginActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public ModifyLoginActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<ModifyLoginActivity> create(Provider<MinePresenter> minePresenterProvider) {  
    return new ModifyLoginActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(ModifyLoginActivity instance) {  
    // A null activity fails at once with a NullPointerException instead of failing later at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  /**
   * Static helper that does the same field write for a given instance, without the null check.
   */
  public static void injectMinePresenter(ModifyLoginActivity instance, Provider<MinePresenter> minePresenterProvider) {  
    instance.minePresenter = minePresenterProvider.get();
  }
}
