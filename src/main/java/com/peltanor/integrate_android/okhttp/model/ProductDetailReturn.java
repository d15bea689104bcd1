/*
 * Fixes BaseReturn's type parameter to a single IntegralProduct, so this payload has a concrete
 * class.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;

public class ProductDetailReturn extends BaseReturn<IntegralProduct> {
}
