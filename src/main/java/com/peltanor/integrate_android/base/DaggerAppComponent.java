package com.peltanor.integrate_android.base;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger implementation of AppComponent. The ApiManager provider is @Singleton, so every
 * apiManager() call on one component returns the same instance.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once in initialize and never replaced.
   */
  private Provider<ApiManager> provideApiManagerProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck is thread-safe and lazy. The module runs on the first apiManager() call, and later
   * calls return the same ApiManager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first instance the module returns.
    this.provideApiManagerProvider =
        DoubleCheck.provider(AppModule_ProvideApiManagerFactory.create(builder.appModule));
  }

  @Override
  public ApiManager apiManager() {
    return provideApiManagerProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * AppModule has a no-argument constructor, so a missing module is created here.
     */
    public AppComponent build() {
      // With no module given, one is created here, because AppModule has a no-argument
      // constructor.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with a NullPointerException. Passing nothing at all is the
      // way to get the default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
