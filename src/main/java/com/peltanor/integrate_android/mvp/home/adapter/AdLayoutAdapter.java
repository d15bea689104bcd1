/*
 * Builds each page in code as a plain ImageView with fixed layout params and centre-crop scaling,
 * then asks ImageLoader to load the URL of the entity at that position. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.peltanor.integrate_android.mvp.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.mvp.home.model.AdImageEntity;

import java.util.List;

/**
 * Banner pages: one image per page, width by height pixels, loaded from the entity's URL.
 */
public class AdLayoutAdapter extends RecyclerView.Adapter<AdLayoutAdapter.ImageHolder> {
    private List<AdImageEntity> adImageList;
    private Context mContext;
    private int width, height;

    public AdLayoutAdapter(Context context, List<AdImageEntity> adImageList, int width, int height) {
        this.adImageList = adImageList;
        mContext = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The placeholder is set first because a recycled holder would otherwise keep showing the
        // previous page's image until the new load finishes.
        holder.iv.setImageResource(R.mipmap.default_rectangle);
        ImageLoader.getInstance().displayImage(adImageList.get(position).getImageUrl(), holder.iv);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the banner shows no pages instead of failing.
        return adImageList == null ? 0 : adImageList.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView iv;

        public ImageHolder(ImageView view) {
            super(view);
            iv = view;
        }
    }
}
