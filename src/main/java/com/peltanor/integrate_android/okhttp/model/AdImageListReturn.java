/*
 * Fixes BaseReturn's type parameter to List<AdImageEntity>, so this payload has a concrete class.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.AdImageEntity;

import java.util.List;

public class AdImageListReturn extends BaseReturn<List<AdImageEntity>> {
}
