/*
 * Binds products into RecyclerView cells whose image size is fixed by the caller. Each bind
 * resizes the image view to the width and height given at construction and shows a rounded
 * placeholder. It then loads the thumbnail through the shared ImageLoader and swaps in a rounded
 * copy only while the view's tag still matches that URL. The name and the getIntegrate value with
 * a fixed suffix are set alongside.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;
import com.peltanor.integrate_android.util.DisplayUtil;

import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProjectHolder>{
    private List<IntegralProduct> infoModelList;
    private Context mContext;
    /**
     * Pixel size fixed for the adapter's lifetime; it is applied to every cell's image view and
     * used for both the load request and the rounding.
     */
    private int width,height;

    public ProductsAdapter(Context context, List<IntegralProduct> infoModels, int width, int height) {
        infoModelList = infoModels;
        mContext = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public ProjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_service_project, parent, false);
        return new ProjectHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProjectHolder holder, final int position) {
        IntegralProduct product = infoModelList.get(position);
        // A null entry skips the whole bind and leaves the holder's views as they were.
        if(product != null) {
            // Writing the caller's size into the params on every bind overrides whatever
            // item_service_project declares, so reused cells keep the same image size.
            ViewGroup.LayoutParams lp = holder.iv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            // A single corner value from DisplayUtil.dip2px fills all eight radius slots passed to
            // toRoundCorner.
            int round_1 = DisplayUtil.dip2px(mContext, 5);
            final float[] outerRadii = {round_1, round_1, round_1, round_1, round_1,round_1, round_1, round_1};
            // The placeholder is decoded and rounded at the caller's size on every bind, so the
            // previous product's image is replaced before the new load returns.
            Bitmap imageBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.default_rectangle);
            imageBitmap = DisplayUtil.toRoundCorner(imageBitmap, width, height, outerRadii);
            holder.iv.setImageBitmap(imageBitmap);

            // The view is tagged with its image URL, so a slow result for a row since recycled for
            // another product is dropped.
            holder.iv.setTag(infoModelList.get(position).getThumbnail());
            // Only onLoadingComplete acts; the started, failed and cancelled events do nothing, so
            // after a failure the placeholder stays.
            ImageLoader.getInstance().loadImage(infoModelList.get(position).getThumbnail(), new ImageSize(width, height), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    // A null bitmap is ignored, and equals fails once a later bind has retagged
                    // the view with another URL.
                    if (bitmap != null && s.equals(holder.iv.getTag())) {
                        Bitmap biM = DisplayUtil.toRoundCorner(bitmap, width, height, outerRadii);
                        holder.iv.setImageBitmap(biM);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {

                }
            });

            holder.tvTitle.setText(infoModelList.get(position).getName());
            holder.tvPrice.setText(infoModelList.get(position).getIntegrate()+"积分");
        }
    }

    @Override
    public int getItemCount() {
        return infoModelList == null?0:infoModelList.size();
    }

    /**
     * Looks up the cell's child views once per inflated view so that rebinding skips findViewById.
     */
    public static class ProjectHolder extends RecyclerView.ViewHolder {
        public final ImageView iv;
        public final TextView tvTitle, tvPrice;
        public final LinearLayout linearLayout;
        public final LinearLayout llDesc;

        public ProjectHolder(View view){
            super(view);
            iv = (ImageView) view.findViewById(R.id.iv);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_);
            llDesc = (LinearLayout) view.findViewById(R.id.ll_desc);
        }
    }
}
