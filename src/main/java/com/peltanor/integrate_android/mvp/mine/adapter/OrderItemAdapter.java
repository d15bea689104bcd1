/*
 * ListView adapter for order records, showing each OrderEntity's trade number, an amount line and
 * a formatted time. setEntities replaces the list and sets a type flag together, and that flag
 * chooses the wording of the amount line for every row. Rows reuse recycled views through a
 * ViewHolder kept in the view's tag.
 */
package com.peltanor.integrate_android.mvp.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.mine.model.OrderEntity;
import com.peltanor.integrate_android.util.FastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter
{
    private List<OrderEntity> entities = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Wording flag shared by all rows: 0, the default until setEntities is called, selects the
     * first amount label, and any other value selects the second.
     */
    private int type;
    public OrderItemAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The list is kept as passed in, not copied.
     */
    public OrderItemAdapter(List<OrderEntity> entities, Context context)
    {
        this.entities = entities;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The type applies to the whole new list, not to single entries.
     */
    public void setEntities(List<OrderEntity> entities , int type)
    {
        this.entities = entities;
        this.type = type;
        notifyDataSetChanged();
    }
    @Override
    public int getCount()
    {
        return entities.size();
    }

    @Override
    public Object getItem(int i)
    {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {

        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item, null);
            holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.return_integral = (TextView) convertView.findViewById(R.id.return_integral);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_order_number.setText("订单号："+entities.get(i).getTradeNo());
        // For example, money 100 with type 0 gives "充值：100积分", while type 1 gives "积分兑换：100".
        if(type == 0){
            holder.return_integral.setText("充值："+entities.get(i).getMoney()+"积分");
        }else
        {
            holder.return_integral.setText("积分兑换："+entities.get(i).getMoney());
        }
        // The raw getTime value is shown only after FastUtils.timeFormate formats it.
        holder.tv_time.setText(FastUtils.timeFormate(entities.get(i).getTime()));
        return convertView;
    }

    private class ViewHolder
    {
        TextView tv_order_number;
        TextView return_integral;
        TextView tv_time;
    }



}
