/*
 * Shows items as horizontal pages in a looping RecyclerView, shrinking each child by its distance
 * from the centred slot as the list scrolls, and can move on one page every five seconds. Auto
 * sliding runs a Timer whose task posts a message to a Handler, which holds the pager weakly and
 * scrolls it on the thread that turned sliding on. Detaching cancels the timer, and attaching
 * starts a new one while the flag is still set.
 */
package com.peltanor.integrate_android.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdViewPager extends LoopRecyclerViewPager {

    /**
     * Scale of an item one full item width away from the centred slot; the centred item is drawn
     * at 1.
     */
    private static final float DEFAULT_SCALE = 0.93f;
    private static final int CHANGE_ITEM = 1;  //定时切换图片

    /**
     * Replaced on each setSlideAuto(true), because a cancelled Timer cannot schedule tasks again.
     */
    private Timer mTimer;
    private float mScale = DEFAULT_SCALE;
    private boolean mIsSlideAuto = false;
    private MyHandler mHandler;

    public AdViewPager(Context context) {
        super(context);
        init();
    }

    public AdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Cancels the old timer so only one runs, then schedules a task that fires after 5000 ms and
     * every 5000 ms after that. The task only posts CHANGE_ITEM and leaves the scroll to the
     * handler, which runs on the calling thread.
     */
    public void setSlideAuto(boolean slideAuto) {
        mIsSlideAuto = slideAuto;

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mIsSlideAuto) {

            mTimer = new Timer();
            mHandler = new MyHandler(AdViewPager.this);

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // Checked at run time so that a task already under way posts nothing once
                    // sliding is off.
                    if (mIsSlideAuto) {
                        mHandler.sendEmptyMessage(CHANGE_ITEM);
                    }
                }
            }, 5000, 5000);
        }
    }

    /**
     * The timer stops while the pager is off the window, where its task would keep the view, and
     * starts again when it is back.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsSlideAuto) {
            setSlideAuto(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mIsSlideAuto stays set, so onAttachedToWindow restarts the timer.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 非当前item的缩放比例
     */
    public float getScale() {
        return mScale;
    }

    /**
     * 设置非当前item的缩放比例
     */
    public void setScale(float scale) {
        // The scroll listener reads this value, so the change shows on the next scroll.
        mScale = scale;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void init() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        addOnScrollListener(getScrollListener());
    }


    @NonNull
    private OnScrollListener getScrollListener() {

        return new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int childCount = getChildCount();
                // With no child laid out there is nothing to scale. The first child's width is
                // taken as every item's; padding is the gap on each side of a centred item.
                if (childCount == 0) {
                    return;
                }
                int width = getChildAt(0).getWidth();
                int padding = (getWidth() - width) / 2;


                // Left of or at the slot, rate grows from 0 to 1 as the child moves one item width
                // out, and scale falls from 1 to mScale; right of the slot, rate falls from 1 to 0
                // as it moves out. Example: pager 1080, item 900, padding 90, mScale 0.93. Left 90
                // gives rate 0 and scale 1, left -360 gives rate 0.5 and scale 0.965, left 540
                // gives (990 - 540) / 900 = 0.5 and scale 0.965, and left past 990 gives 0.93.
                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    float rate = 0;
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - (1 - mScale) * rate);
                        v.setScaleX(1 - (1 - mScale) * rate);
                    } else {
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        v.setScaleY(mScale + (1 - mScale) * rate);
                        v.setScaleX(mScale + (1 - mScale) * rate);
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        };
    }

    /**
     * Holds the pager weakly so that queued messages do not keep it alive; any message it receives
     * moves one page.
     */
    private static class MyHandler extends Handler {

        WeakReference<AdViewPager> weakReference;

        MyHandler(AdViewPager viewPager) {
            weakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {

            AdViewPager viewPager = weakReference.get();
            int currentItem = viewPager.getCurrentPosition();

            // Skips while no child is laid out.
            if (viewPager.getChildCount() != 0) {

                currentItem++;
                viewPager.smoothScrollToPosition(currentItem);
            }
        }
    }
}
