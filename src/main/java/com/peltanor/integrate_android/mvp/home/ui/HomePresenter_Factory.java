/*
 * Dagger factory that builds a new HomePresenter on every get call, taking the ApiManager from its
 * provider each time.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import com.peltanor.integrate_android.base.manager.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {


	private final Provider<ApiManager> apiManagerProvider;

	public HomePresenter_Factory(Provider<ApiManager> apiManagerProvider) {
		// The assert only takes effect when assertions are enabled; otherwise a null provider
		// fails later, in get.
		assert apiManagerProvider != null;
		this.apiManagerProvider = apiManagerProvider;
	}

	@Override
	public HomePresenter get() {
		return new HomePresenter(apiManagerProvider.get());
	}

	public static Factory<HomePresenter> create(Provider<ApiManager> apiManagerProvider) {
		return new HomePresenter_Factory(apiManagerProvider);
	}
}
