/*
 * Gives RecordActivity its MinePresenter by assigning provider.get() to the minePresenter field,
 * through either injectMembers or the static injectMinePresenter.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecordActivity_MembersInjector implements MembersInjector<RecordActivity> {
  /**
   * Queried once for each injection, so presenter sharing depends on the provider's scope.
   */
  private final Provider<MinePresenter> minePresenterProvider;

  public RecordActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {  
    // Enforced only when Java assertions are on.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<RecordActivity> create(Provider<MinePresenter> minePresenterProvider) {  
    return new RecordActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(RecordActivity instance) {
    // Fails fast on a null activity with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  /**
   * No null check here; a null instance throws a plain NullPointerException.
   */
  public static void injectMinePresenter(RecordActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
