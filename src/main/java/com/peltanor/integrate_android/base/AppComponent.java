/*
 * Dagger component that hands out the one app-wide ApiManager built by AppModule.
 */
package com.peltanor.integrate_android.base;

import com.peltanor.integrate_android.base.manager.ApiManager;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    ApiManager apiManager();
}
