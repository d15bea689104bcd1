/*
 * Fixes BaseReturn's type parameter to List<IntegralProduct>, so this payload has a concrete
 * class.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;

import java.util.List;

public class ProductsReturn extends BaseReturn<List<IntegralProduct>> {
}
