/*
 * Cycles a FrameLayout through the adapter's rows using two child views from the adapter: one is
 * shown and one is hidden, and their roles swap on each step. setAdapter builds the views and
 * resets to row 0. start schedules a runnable that re-posts itself, and each run fills the hidden
 * view with the next row and slides both views up by the container's height. The two views are
 * reused for the whole cycle, so getView is called at most twice per setAdapter.
 */
package com.peltanor.integrate_android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peltanor.integrate_android.mvp.home.adapter.JDViewAdapter;

/**
 * Vertical notice ticker: shows one row of the adapter at a time and every few seconds scrolls
 * the next one up into place, looping back to the first after the last.
 */
public class JDAdverView extends FrameLayout {
    /**
     * Milliseconds between steps, and the slide takes DURATION of them, so after the first row
     * each row rests about 2500 ms between slides.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private JDViewAdapter mAdapter;
    /** mCurrentView shows item mPosition; mNextView waits below, hidden. */
    private View mCurrentView;
    private View mNextView;
    private int mPosition;
    private ValueAnimator mAnimator;

    /**
     * Re-posts itself after each switch, so once started it runs until setAdapter or start removes
     * it.
     */
    private final Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            switchToNext();
            postDelayed(this, INTERVAL);
        }
    };

    public JDAdverView(Context context) {
        super(context);
    }

    public JDAdverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(JDViewAdapter adapter) {
        // The animator is cancelled before removeAllViews because a cancelled ValueAnimator still
        // calls onAnimationEnd, whose listener re-adds a view; clearing afterwards leaves the
        // container empty.
        removeCallbacks(mSwitchRunnable);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        mCurrentView = null;
        mNextView = null;
        // With no rows nothing is added and mNextView stays null, so start schedules nothing.
        if (mAdapter.getCount() == 0) {
            return;
        }
        mCurrentView = mAdapter.getView(this);
        mAdapter.setItem(mCurrentView, mAdapter.getItem(0));
        addView(mCurrentView);
        // A single row gets no second view, which is also what keeps start from scrolling it.
        if (mAdapter.getCount() > 1) {
            mNextView = mAdapter.getView(this);
            mNextView.setVisibility(INVISIBLE);
            addView(mNextView);
        }
    }

    /**
     * Starts the scrolling; with fewer than two notices there is nothing to scroll to.
     */
    public void start() {
        // Removing first keeps repeated start calls from stacking runnables and speeding up the
        // cycle.
        removeCallbacks(mSwitchRunnable);
        if (mNextView != null) {
            postDelayed(mSwitchRunnable, INTERVAL);
        }
    }

    private void switchToNext() {
        // Wraps to row 0 after the last row; with 3 rows, position 2 gives next 0.
        final int next = (mPosition + 1) % mAdapter.getCount();
        final View current = mCurrentView;
        final View incoming = mNextView;
        final float height = getHeight();
        mAdapter.setItem(incoming, mAdapter.getItem(next));
        // The height is read at each switch, so a resize between steps is followed; if the view
        // has no height yet, neither view moves and the new row simply replaces the old one at the
        // end.
        incoming.setTranslationY(height);
        incoming.setVisibility(VISIBLE);
        mAnimator = ValueAnimator.ofFloat(0, height);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // With a height of 100 px, at value 40 the old row sits at -40 and the new one at
                // 60, so the two stay stacked edge to edge.
                current.setTranslationY(-value);
                incoming.setTranslationY(height - value);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                incoming.setTranslationY(0);
                current.setVisibility(INVISIBLE);
                current.setTranslationY(0);
                // The shown row is kept as the first child.
                removeView(current);
                addView(current);
            }
        });
        // Roles swap now rather than at the end, so the next run already treats the view sliding
        // in as current.
        mCurrentView = incoming;
        mNextView = current;
        mPosition = next;
        mAnimator.start();
    }
}
