/*
 * Supplies ApiManager to AppComponent; @Singleton makes the component keep the first instance it
 * builds.
 */
package com.peltanor.integrate_android.base;

import com.peltanor.integrate_android.base.manager.ApiManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    @Provides
    @Singleton
    ApiManager provideApiManager() {
        return new ApiManager();
    }
}
