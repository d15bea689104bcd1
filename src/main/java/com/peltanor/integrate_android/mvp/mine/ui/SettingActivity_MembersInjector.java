/*
 * A Dagger members injector that fills SettingActivity.minePresenter from a Provider. create wraps
 * a provider in a new injector. injectMembers throws on a null activity and otherwise assigns
 * provider.get(), and injectMinePresenter does the same assignment without the null check. Each
 * call asks the provider again, so whether activities share one presenter depends on the
 * provider's scope.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public SettingActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    // A Java assert runs only when assertions are enabled, so a null provider may otherwise pass
    // here and fail later in get().
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<MinePresenter> minePresenterProvider) {
    return new SettingActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectMinePresenter(
      SettingActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
