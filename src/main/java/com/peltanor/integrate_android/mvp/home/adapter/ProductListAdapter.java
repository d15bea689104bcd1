/*
 * Binds products into RecyclerView rows. Each bind sets a tap handler that opens
 * ProductDetailActivity, shows a rounded default image at once, and then loads the product
 * thumbnail through the shared ImageLoader. When the load completes, a rounded copy of the
 * thumbnail replaces the default image, but only if the row is still tagged with that URL. The
 * name and the getIntegrate value are set in the same bind.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;
import com.peltanor.integrate_android.mvp.home.ui.ProductDetailActivity;
import com.peltanor.integrate_android.util.DisplayUtil;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.SearchListHolder>{
    private List<IntegralProduct> infoModelList;
    private Context mContext;
    public ProductListAdapter(Context context, List<IntegralProduct> infoModels) {
        infoModelList = infoModels;
        mContext = context;
    }

    @Override
    public SearchListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_product,parent,false);
        return new SearchListHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchListHolder holder, final int position) {
        // The listener reads the list at the bound position when tapped and sends the product id
        // under the "product_id" extra key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("product_id",infoModelList.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        // The target size comes straight from item_product's declared layout params, and the same
        // width and height are used for the placeholder, the load request and the final rounding.
        final ViewGroup.LayoutParams lp = holder.ivResult.getLayoutParams();
        // A single corner value, 5 passed through DisplayUtil.dip2px, fills all eight radius slots
        // handed to toRoundCorner.
        int round_1 = DisplayUtil.dip2px(mContext, 5);
        final float[] outerRadii = {round_1, round_1, round_1, round_1, round_1,round_1, round_1, round_1};
        // The placeholder is decoded and rounded on every bind, so a recycled row stops showing
        // the previous product's image before the new load finishes.
        Bitmap imageBitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.default_rectangle);
        imageBitmap = DisplayUtil.toRoundCorner(imageBitmap, lp.width, lp.height, outerRadii);
        holder.ivResult.setImageBitmap(imageBitmap);

        // The view is tagged with its image URL, so a slow result for a row since recycled for
        // another product is dropped.
        holder.ivResult.setTag(infoModelList.get(position).getThumbnail());
        // Only onLoadingComplete acts; the started, failed and cancelled events do nothing, so a
        // failed load leaves the placeholder in place.
        ImageLoader.getInstance().loadImage(infoModelList.get(position).getThumbnail(), new ImageSize(lp.width, lp.height), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // A null bitmap is ignored, and equals fails once a later bind has retagged the
                // view with another URL.
                if (bitmap != null && s.equals(holder.ivResult.getTag())) {
                    Bitmap biM = DisplayUtil.toRoundCorner(bitmap, lp.width, lp.height, outerRadii);
                    holder.ivResult.setImageBitmap(biM);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
        // The points value is shown with a fixed suffix in the view found by the tv_time id.
        holder.tvPoints.setText(infoModelList.get(position).getIntegrate()+"积分");
        holder.tvDesc.setText(infoModelList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return infoModelList == null?0:infoModelList.size();
    }

    /**
     * Looks up the row's three child views once per inflated view so that rebinding skips
     * findViewById.
     */
    public static class SearchListHolder extends RecyclerView.ViewHolder {
        public final ImageView ivResult;
        public final TextView tvPoints;
        public final TextView tvDesc;
        public SearchListHolder(View view){
            super(view);
            ivResult = (ImageView) view.findViewById(R.id.iv_discovery);
            tvPoints = (TextView)view.findViewById(R.id.tv_time);
            tvDesc = (TextView)view.findViewById(R.id.tv_desc);

        }

    }
}
