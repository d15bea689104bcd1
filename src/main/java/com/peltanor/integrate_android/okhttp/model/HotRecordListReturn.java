/*
 * Fixes BaseReturn's type parameter to List<HistoryRecord>, so this payload has a concrete class.
 */
package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.HistoryRecord;

import java.util.List;

public class HotRecordListReturn extends BaseReturn<List<HistoryRecord>> {
}
