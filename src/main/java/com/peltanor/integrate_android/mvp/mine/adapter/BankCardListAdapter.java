/*
 * ListView adapter for bank cards, one row per BankInfoEntity showing the bank name, the last four
 * digits of the card number and the cardholder name. The backing list can be replaced, appended to
 * or reset to a single card, and each change calls notifyDataSetChanged so the list redraws. Rows
 * reuse recycled views through a ViewHolder kept in the view's tag.
 */
package com.peltanor.integrate_android.mvp.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.mine.model.BankInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter
{
    private List<BankInfoEntity> entities = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    public BankCardListAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    /**
     * The list is kept as passed in, so later additions through addEntities go into the caller's
     * list.
     */
    public BankCardListAdapter(List<BankInfoEntity> entities, Context context)
    {
        this.entities = entities;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setEntities(List<BankInfoEntity> entities)
    {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void addEntities(List<BankInfoEntity> entities)
    {
        // Appends to whichever list is currently held, which may be one handed in through
        // setEntities or the constructor.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    /**
     * The list is cleared first, so afterwards exactly one card is shown.
     */
    public void addEntitie(BankInfoEntity entity)
    {
        this.entities.clear();
        this.entities.add(entity);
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
        // The row position serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {

        ViewHolder holder = null;
        // A new row is inflated and its two TextViews are cached once; a recycled row gets its
        // holder back from the tag.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bank_card_list_item_layout, null);
            holder.bank_name = (TextView) convertView.findViewById(R.id.bank_name);
            holder.card_name = (TextView) convertView.findViewById(R.id.card_name);
            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        // The card number needs at least four characters, because substring(length - 4) throws for
        // shorter strings; for example, "12345678" yields "5678".
        String carNum = entities.get(i).getNumber();
        Logger.e("carNum:****" +carNum.substring(carNum.length()-4));
        // The bank name and the last four digits fill the two arguments of the bank_name_num
        // format string.
        holder.bank_name.setText(String.format(context.getString(R.string.bank_name_num),entities.get(i).getBankName(),carNum.substring(carNum.length()-4,carNum.length())));
        // The cardholder name is appended after the carder_name_1 label text.
        holder.card_name.setText(context.getResources().getString(R.string.carder_name_1)+entities.get(i).getCardholder());
        return convertView;
    }

    private class ViewHolder
    {
        TextView bank_name;
        TextView card_name;
    }



}
