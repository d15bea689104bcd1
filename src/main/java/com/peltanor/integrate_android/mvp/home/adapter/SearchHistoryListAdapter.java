/*
 * Shows each HistoryRecord's keyword as one text row in a RecyclerView, inflating item_text once
 * per holder and resetting only the text when a holder is reused.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.HistoryRecord;

import java.util.List;

public class SearchHistoryListAdapter extends RecyclerView.Adapter<SearchHistoryListAdapter.InfoHolder> {
    private List<HistoryRecord> historyList;
    private Context mContext;
    public SearchHistoryListAdapter(Context context, List<HistoryRecord> infoModels) {
        historyList = infoModels;
        mContext = context;
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_text,parent,false);
        return new InfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final InfoHolder holder, final int position) {
        // Each row shows just the record's keyword; no click handling is attached in this adapter.
        holder.tv.setText(historyList.get(position).getKeyWord());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return historyList == null?0:historyList.size();
    }

    /**
     * Holds the row's single TextView, found once by the tv id.
     */
    public static class InfoHolder extends RecyclerView.ViewHolder {
        public final TextView tv;
        public InfoHolder(View view){
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }
}
