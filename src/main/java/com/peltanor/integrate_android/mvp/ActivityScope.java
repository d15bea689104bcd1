/*
 * Declares a javax.inject scope annotation that Dagger components and bindings can be marked with.
 */
package com.peltanor.integrate_android.mvp;

import javax.inject.Scope;

@Scope
public @interface ActivityScope {
}
