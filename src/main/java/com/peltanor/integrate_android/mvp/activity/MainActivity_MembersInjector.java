/*
 * Sets MainActivity's minePresenter from a Provider, calling get() on every injectMembers call.
 */
package com.peltanor.integrate_android.mvp.activity;

import com.peltanor.integrate_android.mvp.mine.ui.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public MainActivity_MembersInjector(
      Provider<MinePresenter> minePresenterProvider) {
    // A plain assert, so this null check runs only when assertions are enabled.
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MinePresenter> minePresenterProvider) {
    return new MainActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Injecting into null fails at once with an explicit NullPointerException and message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.minePresenter = minePresenterProvider.get();
  }

  // Static variant that takes the Provider per call instead of using the stored one.
  public static void injectMinePresenter(
      MainActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
