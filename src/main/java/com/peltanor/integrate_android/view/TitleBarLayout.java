/*
 * Builds a title bar from the base_title_layout resource inside a FrameLayout, with a left area
 * that closes the screen, a title text and a right-hand row to which icons with click handlers can
 * be added.
 */
package com.peltanor.integrate_android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.util.DisplayUtil;

/**
 * 标题栏：左侧返回（关闭当前页），中间标题，右侧图标
 */
public class TitleBarLayout extends FrameLayout {

    RelativeLayout title_layout;
    TextView titleName;
    View title_left_layout;
    LinearLayout title_right_layout;

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true puts the layout's content under this view instead of
        // returning a detached tree.
        LayoutInflater.from(context).inflate(R.layout.base_title_layout, this, true);
        ButterKnife.bind(this);
        // The view's context must be an Activity, because the click handler casts it in order to
        // finish the screen.
        title_left_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(int resId) {
        titleName.setText(resId);
    }

    public void setLeftArrowDisable() {
        // GONE rather than INVISIBLE lets the bar's layout reclaim the space.
        title_left_layout.setVisibility(View.GONE);
    }

    /**
     * Each call appends one more icon after the earlier ones; the 10 dp padding, converted to
     * pixels by DisplayUtil, enlarges the touch area around the image, and the icon takes the
     * right row's full height.
     */
    public void addRightIcon(int iconRes, OnClickListener listener) {
        ImageView imageView = new ImageView(getContext());
        int padding = DisplayUtil.dip2px(getContext(), 10);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(iconRes);
        imageView.setOnClickListener(listener);
        title_right_layout.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }
}
