/*
 * Provider that calls AppModule.provideApiManager on every get(). DaggerAppComponent wraps it in
 * DoubleCheck, so each component makes that call only once.
 */
package com.peltanor.integrate_android.base;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final AppModule module;

  public AppModule_ProvideApiManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiManager get() {
    // If the module returns null, the call fails here with this message rather than passing null
    // to callers.
    return Preconditions.checkNotNull(
        module.provideApiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiManager> create(AppModule module) {
    return new AppModule_ProvideApiManagerFactory(module);
  }
}
