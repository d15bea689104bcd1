/*
 * Factory that builds a new MinePresenter on each get call, taking the ApiManager from the
 * supplied provider at that moment.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  public MinePresenter_Factory(Provider<ApiManager> apiManagerProvider) {  
    // This check runs only when Java assertions are enabled.
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public MinePresenter get() {  
    // No instance is cached here, so each call yields a separate presenter with its own
    // subscription set.
    return new MinePresenter(apiManagerProvider.get());
  }

  public static Factory<MinePresenter> create(Provider<ApiManager> apiManagerProvider) {  
    return new MinePresenter_Factory(apiManagerProvider);
  }
}
