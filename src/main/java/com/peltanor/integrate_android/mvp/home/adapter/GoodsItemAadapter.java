/*
 * BaseAdapter for a spinner that shows each GoodsEntity's name in a single TextView row.
 * setEntities swaps in a new list and refreshes the spinner.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.GoodsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods spinner rows: one goods name per row.
 */
public class GoodsItemAadapter extends BaseAdapter {
    private List<GoodsEntity> entities = new ArrayList<>();
    private LayoutInflater inflater;

    public GoodsItemAadapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference; null is allowed and gives zero rows.
     */
    public void setEntities(List<GoodsEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across setEntities calls.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Reuses a recycled row when one is given. The root of item_spinner_text is cast directly,
        // so it must be a TextView.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_spinner_text, viewGroup, false);
        }
        ((TextView) convertView).setText(entities.get(i).getGoodsName());
        return convertView;
    }
}
