/*
 * Supplies WheelView with single-line, centred, black 16 sp TextViews for the elements of an
 * array, creating a new view only when none is given for reuse.
 */
package com.peltanor.integrate_android.view.wheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array: each item is a centred TextView showing the element's toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private Context context;
    private T[] items;
    private DataSetObservable dataSetObservable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Going through getEmptyItem means a reused view is only relabelled; index must lie within
        // the array, and WheelView only asks for indexes from 0 to getItemsCount() - 1.
        TextView textView = (TextView) getEmptyItem(convertView, parent);
        textView.setText(items[index].toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // A non-null convertView has to be a TextView, such as one this adapter built.
        TextView textView = (TextView) convertView;
        // Styling is set only on creation, so reused views keep it and only their text changes.
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(Color.BLACK);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        // Cleared on every call so that a reused view shows nothing until getItem sets the new
        // label.
        textView.setText("");
        return textView;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
