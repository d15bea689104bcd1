/*
 * Feeds a list of point records into list rows, one row per UserRecordeEntity. The list comes from
 * the constructor or from setEntities, which also triggers a redraw. getView reuses recycled row
 * views through a ViewHolder kept in the view's tag. It then picks the amount label, the time
 * source and the name visibility from each record's type and state.
 */
package com.peltanor.integrate_android.mvp.money.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.money.model.UserRecordeEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralRecordAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before any data arrives. setEntities keeps the caller's
     * list reference rather than a copy.
     */
    private List<UserRecordeEntity> entities = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch value rewritten for each row in getView; it carries no state between rows.
     */
    private int type;

    public IntegralRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public IntegralRecordAdapter(List<UserRecordeEntity> entities, Context context) {
        this.entities = entities;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setEntities(List<UserRecordeEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated and its four TextViews are looked up once, then cached in the
        // tag so recycled views skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means layout_ attributes on the row's root element are
            // not applied.
            convertView = inflater.inflate(R.layout.listview_integral_item, null);
            holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.return_integral = (TextView) convertView.findViewById(R.id.return_integral);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_order_number.setText("订单号：" + entities.get(position).getOrderId());
        type = entities.get(position).getType();

        // Types 0, 1 and 2 each get their own label, and any other value is treated as a points
        // return. For example, type 1 with state 1 shows getTime and hides tv_name, while type 1
        // with any other state shows getCreateTime and shows tv_name.
        if (type == 0) {
            holder.return_integral.setText("充值：" + entities.get(position).getMoney() + "积分");
        } else if (type == 1) {
            holder.return_integral.setText("提现：" + entities.get(position).getMoney() + "积分");
            if (entities.get(position).getState() == 1) {
                holder.tv_time.setText(FastUtils.timeFormate(entities.get(position).getTime()));
                holder.tv_name.setVisibility(View.INVISIBLE);
            }else{
                holder.tv_time.setText(FastUtils.timeFormate(entities.get(position).getCreateTime()));
                holder.tv_name.setVisibility(View.VISIBLE);
            }
        } else if (type == 2){
            holder.return_integral.setText("积分兑换：" + entities.get(position).getMoney());
        } else{
            holder.return_integral.setText("积分返还：" + entities.get(position).getMoney());
        }
        // Type 1 already set the time and label above; all other types use createTime and hide
        // the label.
        if (type != 1) {
            // Every branch sets both the time and tv_name visibility, because a recycled view
            // still holds the previous row's values.
            holder.tv_time.setText(FastUtils.timeFormate(entities.get(position).getCreateTime()));
            holder.tv_name.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tv_order_number, return_integral, tv_time,tv_name;
    }
}
