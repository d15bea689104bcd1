/*
 * Fixes BaseReturn's type parameter to List<NoticeModel>, so this payload has a concrete class.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.NoticeModel;

import java.util.List;

public class NewsListReturn extends BaseReturn<List<NoticeModel>> {
}
