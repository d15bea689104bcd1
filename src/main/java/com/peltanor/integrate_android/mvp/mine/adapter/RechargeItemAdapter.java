/*
 * Feeds a ListView with recharge records. setEntities() replaces the list and asks the view to
 * redraw. getView() inflates item_area_recharge only for rows without a recycled view, caches the
 * three TextViews in a ViewHolder held as the row's tag, and writes the mobile, the amount in yuan
 * and the formatted time. Until setEntities() is called, the list is empty and no rows are shown.
 */
package com.peltanor.integrate_android.mvp.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.mine.model.AreaRechargeBean;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the area recharge records: mobile, amount and time of each recharge.
 */
public class RechargeItemAdapter extends BaseAdapter {
    private List<AreaRechargeBean> entities = new ArrayList<>();
    private LayoutInflater inflater;

    public RechargeItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setEntities(List<AreaRechargeBean> entities) {
        // The given list is stored as is, so later changes to it show on the next redraw. A null
        // list makes getCount() throw a NullPointerException.
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id names a different record after setEntities() changes
        // the order.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle; otherwise its tag already holds the
        // ViewHolder made in this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_area_recharge, viewGroup, false);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_recharge_mobile);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_recharge_money);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_recharge_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaRechargeBean bean = entities.get(i);
        holder.tv_mobile.setText("手机号：" + bean.getMobile());
        holder.tv_money.setText("充值：" + bean.getMoney() + "元");
        holder.tv_time.setText(FastUtils.timeFormate(bean.getTime()));
        return convertView;
    }

    private class ViewHolder {
        TextView tv_mobile;
        TextView tv_money;
        TextView tv_time;
    }
}
