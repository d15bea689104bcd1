/*
 * Placeholder view for a page with no data. It fills and centres in its parent and inflates a
 * fixed layout into itself, and the caller then sets a click action and, optionally, a message.
 */
package com.peltanor.integrate_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltanor.integrate_android.R;

/**
 * 页面没有数据时调用
 */
public class NoDataLayout extends RelativeLayout {

    public NoDataLayout(Context context) {
        this(context, null);
    }

    public NoDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }



    private void init() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        // Attaching to this view makes the inflated views its children, which setNodataContent
        // then finds by id.
        LayoutInflater.from(getContext()).inflate(R.layout.base_no_data_layout, this, true);
    }

    /**
     * The image is always set to net_wrong, and noDataTishiResId is read as a string resource id.
     * The listener goes on the inflated inner layout, not on this view.
     */
    public void setNodataContent(OnClickListener listener, int noDataTishiResId) {
        TextView nodataClickText = (TextView) findViewById(R.id.no_data_tishi_text);
        ImageView noDataTishiIm = (ImageView) findViewById(R.id.no_data_tishi_im);
        noDataTishiIm.setBackgroundResource(R.mipmap.net_wrong);
        nodataClickText.setText(noDataTishiResId);
        RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.base_no_data_layout);
        noDataLayout.setOnClickListener(listener);
    }

    /**
     * Same as the two-argument form, but the layout's own text is kept.
     */
    public void setNodataContent(OnClickListener listener) {
        ImageView noDataTishiIm = (ImageView) findViewById(R.id.no_data_tishi_im);
        noDataTishiIm.setBackgroundResource(R.mipmap.net_wrong);
        RelativeLayout noDataLayout = (RelativeLayout) findViewById(R.id.base_no_data_layout);
        noDataLayout.setOnClickListener(listener);
    }

}
