/*
 * Dagger injector for ExchangeActivity. It assigns the presenter field directly, so that field
 * must not be private for this code to compile.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets ExchangeActivity.homePresenter from its provider, calling get() once per injection.
 */
public final class ExchangeActivity_MembersInjector implements MembersInjector<ExchangeActivity> {
  private final Provider<HomePresenter> homePresenterProvider;

  public ExchangeActivity_MembersInjector(Provider<HomePresenter> homePresenterProvider) {
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<ExchangeActivity> create(
      Provider<HomePresenter> homePresenterProvider) {
    return new ExchangeActivity_MembersInjector(homePresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeActivity instance) {
    // A null instance fails fast with a clear message instead of a bare NullPointerException
    // during the assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePresenter = homePresenterProvider.get();
  }

  /**
   * Static variant with no null check, used to inject only this one field.
   */
  public static void injectHomePresenter(
      ExchangeActivity instance, Provider<HomePresenter> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }
}
