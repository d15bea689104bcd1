/*
 * Supplies RegisterPresenter instances for injection: create wraps an ApiManager provider, and
 * each get() asks that provider for an ApiManager and builds a new presenter, so presenters are
 * not shared between calls.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final Provider<ApiManager> apiManagerProvider;

    public RegisterPresenter_Factory(Provider<ApiManager> apiManagerProvider) {
        assert apiManagerProvider != null;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public RegisterPresenter get() {
        return new RegisterPresenter(apiManagerProvider.get());
    }

    public static Factory<RegisterPresenter> create(Provider<ApiManager> apiManagerProvider) {
        return new RegisterPresenter_Factory(apiManagerProvider);
    }
}
