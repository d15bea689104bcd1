package com.peltanor.integrate_android.view.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based counterpart of WheelAdapter: items are returned as Views instead of strings, and
 * observers can be told about data changes.
 */
public interface WheelViewAdapter {
  View getItem(int index, View convertView, ViewGroup parent);

  View getEmptyItem(View convertView, ViewGroup parent);

  int getItemsCount();

  /** Register an observer that is called when changes happen to the data used by this adapter. */
  void registerDataSetObserver(DataSetObserver observer);

  /** Unregister an observer that has previously been registered with this adapter via {@link #registerDataSetObserver}. */
  void unregisterDataSetObserver(DataSetObserver observer);
}
