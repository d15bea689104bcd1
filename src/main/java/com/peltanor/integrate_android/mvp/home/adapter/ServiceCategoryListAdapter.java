/*
 * Lays out service categories as square RecyclerView cells, each showing a drawable resource and a
 * name taken from an ImageName. Every bind sizes the cell from the current window width before
 * filling its content.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.ImageName;
import com.peltanor.integrate_android.util.DisplayUtil;

import java.util.List;

public class ServiceCategoryListAdapter extends RecyclerView.Adapter<ServiceCategoryListAdapter.InfoHolder> {
    private List<ImageName> infoModelList;
    private Context mContext;

    public ServiceCategoryListAdapter(Context context, List<ImageName> infoModels) {
        infoModelList = infoModels;
        mContext = context;
    }

    @Override
    public InfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_service,parent, false);
        return new InfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final InfoHolder holder, final int position) {
        // square cells, three per screen width
        ViewGroup.LayoutParams lp = holder.llCategory.getLayoutParams();
        // The width is read from the window metrics on every bind, so each bind uses the width of
        // that moment.
        int screenWidth = DisplayUtil.getWindowDisplayMetrics(mContext).widthPixels;
        // For a 1080-pixel width the cell is 1080/3.0 = 360 pixels; for 1081 the quotient 360.33
        // is truncated to 360, so three cells never exceed the width.
        lp.width = (int)(screenWidth/3.0f);
        lp.height = lp.width;
        // A null entry still gets its size set but keeps whatever image and title the reused
        // holder last showed.
        if(infoModelList.get(position) != null){
            // The image comes from a resource id, so no asynchronous load or tag check is needed
            // here.
            holder.infoImageView.setImageResource(infoModelList.get(position).getImageResId());
            holder.tvInfoTitle.setText(infoModelList.get(position).getName());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return infoModelList == null?0:infoModelList.size();
    }

    public static class InfoHolder extends RecyclerView.ViewHolder {
        public final ImageView infoImageView;
        public final TextView tvInfoTitle;
        public final LinearLayout llCategory;
        public InfoHolder(View view){
            super(view);
            infoImageView = (ImageView) view.findViewById(R.id.iv_info);
            tvInfoTitle = (TextView) view.findViewById(R.id.tv_service_title);
            llCategory = (LinearLayout) view.findViewById(R.id.ll_category);
        }
    }
}
