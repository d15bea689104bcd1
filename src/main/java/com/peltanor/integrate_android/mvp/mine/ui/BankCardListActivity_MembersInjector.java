/*
 * Supplies the minePresenter of BankCardListActivity from a Provider, either through an instance
 * from create, whose injectMembers rejects a null activity, or through the static
 * injectMinePresenter, which has no null check.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardListActivity_MembersInjector implements MembersInjector<BankCardListActivity> {
  private final Provider<MinePresenter> minePresenterProvider;

  public BankCardListActivity_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    assert minePresenterProvider != null;
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<BankCardListActivity> create(
      Provider<MinePresenter> minePresenterProvider) {
    // create only builds the injector; nothing is injected until injectMembers runs.
    return new BankCardListActivity_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(BankCardListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether that yields a shared presenter depends on the
    // provider.
    instance.minePresenter = minePresenterProvider.get();
  }

  public static void injectMinePresenter(
      BankCardListActivity instance, Provider<MinePresenter> minePresenterProvider) {
    instance.minePresenter = minePresenterProvider.get();
  }
}
