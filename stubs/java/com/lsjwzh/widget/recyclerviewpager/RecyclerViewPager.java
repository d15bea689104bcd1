// Stand-in for the RecyclerViewPager library (com.lsjwzh.widget.recyclerviewpager), which no
// registry serves: a horizontal RecyclerView that settles on one page at a time and reports
// page changes. Written from this app's callers.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void OnPageChanged(int oldPosition, int newPosition);
    }

    private final List<OnPageChangedListener> mListeners = new ArrayList<>();
    private int mCurrentPosition;

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        mListeners.add(listener);
    }

    /**
     * Adapter position of the page the pager last settled on.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        mCurrentPosition = position;
        super.scrollToPosition(position);
    }

    /**
     * Scrolls until the item at position sits in the middle of the pager.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        if (getLayoutManager() == null || getAdapter() == null
                || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    /**
     * A fling moves at most one page, in the fling's direction.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (Math.abs(velocityX) < getMinFlingVelocity()) {
            return false;
        }
        smoothScrollToPosition(mCurrentPosition + (velocityX > 0 ? 1 : -1));
        return true;
    }

    /**
     * When scrolling stops, the child nearest the middle is centred; once centred it becomes the
     * current page and the listeners hear of a change.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        int center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
        View nearest = null;
        int delta = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int d = (child.getLeft() + child.getRight()) / 2 - center;
            if (nearest == null || Math.abs(d) < Math.abs(delta)) {
                nearest = child;
                delta = d;
            }
        }
        if (delta != 0 && canScrollHorizontally(delta)) {
            smoothScrollBy(delta, 0);
            return;
        }
        int position = getChildAdapterPosition(nearest);
        if (position != NO_POSITION && position != mCurrentPosition) {
            int old = mCurrentPosition;
            mCurrentPosition = position;
            for (OnPageChangedListener listener : new ArrayList<>(mListeners)) {
                listener.OnPageChanged(old, position);
            }
        }
    }
}
