/*
 * Supplies notice rows to a JDAdverView. getCount and getItem read the held list, and getView
 * inflates an item_auto_info row. setItem fills that row with a notice's title and time and makes
 * a tap open NewsDetailActivity for the notice.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.NoticeModel;
import com.peltanor.integrate_android.mvp.home.ui.NewsDetailActivity;
import com.peltanor.integrate_android.view.JDAdverView;

import java.util.List;

public class JDViewAdapter {
    private List<NoticeModel> mDatas;
    private Context mContext;

    public JDViewAdapter(Context context, List<NoticeModel> mDatas) {
        this.mDatas = mDatas;
        mContext = context;
    }

    public int getCount(){
        // A null list counts as empty, so callers see zero items rather than an exception.
        return mDatas == null ? 0 : mDatas.size();
    };

    public NoticeModel getItem(int position){
        // Returns null only when the list itself is null; a position outside a non-null list still
        // throws from List.get.
        return mDatas == null ? null : mDatas.get(position);
    }

    public View getView(JDAdverView parent){
        // Passing false applies the parent's layout params but leaves attaching the row to the
        // caller.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_info, parent, false);

    }

    public void setItem(View view,final NoticeModel data){
        TextView tv = (TextView) view.findViewById(R.id.tv_info);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);

        tv.setText(data.getTitle());
        tvTime.setText(data.getDateTime());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The notice id is passed under the "news_id" extra key.
                intent.putExtra("news_id", data.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
