package com.peltanor.integrate_android.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.peltanor.integrate_android.view.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: draws the adapter's items around the current one, which sits highlighted
 * in the centre row; the others are dimmed. A vertical drag moves to the items passed over, and a
 * tap above or below the centre row moves to the tapped item. Each change of the current item is
 * reported to the changing listeners.
 */
public class WheelView extends View {
    /**
     * DIMMED_ALPHA is out of 255 and applies to every row except the current one.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int ITEM_HEIGHT_DP = 40;
    private static final int DIMMED_ALPHA = 110;

    private WheelViewAdapter mViewAdapter;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private int mCurrentItem = 0;
    private int mItemHeight;
    /** Vertical shift of the drawn items while a drag is under way, within half an item. */
    private int mScrollOffset = 0;
    private float mDownY, mLastY;
    private boolean mMoved;
    private int mTouchSlop;
    private View[] mItemViews;
    private Paint mCenterPaint, mLinePaint;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The 40 dp row height in pixels, truncated: at density 2.75 it is 110.
        mItemHeight = (int) (ITEM_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCenterPaint = new Paint();
        // A faint translucent black band behind the centre row.
        mCenterPaint.setColor(0x14000000);
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.LTGRAY);
        // Divider lines are one dp thick.
        mLinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    /**
     * A new adapter keeps the current index when it is still in range, else the last item is
     * current; no change is reported.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        mViewAdapter = viewAdapter;
        // Cached views belong to the old adapter. Dropping them makes the new one build its own
        // rather than receive foreign convert views.
        mItemViews = null;
        mScrollOffset = 0;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no items, count - 1 is -1, and the outer max keeps the index at 0.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        // The measured height depends on the row count, so the view is remeasured as well as
        // redrawn.
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Out-of-range indexes are clamped to the first or last item; does nothing without items.
     */
    public void setCurrentItem(int index) {
        // The drag shift is cleared so the chosen item is drawn exactly in the centre row.
        mScrollOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
            return;
        }
        // Listeners fire only on a real change and receive the old and the new index.
        index = Math.max(0, Math.min(index, mViewAdapter.getItemsCount() - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, mCurrentItem);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 5 rows of 110 px ask for 550 px plus padding; resolveSize may cut it to the
        // parent's limit.
        int height = mVisibleItems * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The centre row is centred in the content area, between top and bottom padding.
        int centerTop = getPaddingTop()
                + (getHeight() - getPaddingTop() - getPaddingBottom() - mItemHeight) / 2;
        canvas.drawRect(0, centerTop, getWidth(), centerTop + mItemHeight, mCenterPaint);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
        // The band and its lines are drawn even without items.
        if (mViewAdapter == null || width <= 0) {
            return;
        }
        // One row more than half the visible ones on each side, so rows coming in while dragging
        // are drawn too.
        int half = mVisibleItems / 2 + 1;
        // One slot per drawn row, with the current item in the middle slot. With 5 visible rows,
        // half is 3, giving 7 slots. Each slot's view is handed back as its convert view on the
        // next draw.
        if (mItemViews == null || mItemViews.length != 2 * half + 1) {
            mItemViews = new View[2 * half + 1];
        }
        for (int slot = 0; slot < mItemViews.length; slot++) {
            int index = mCurrentItem - half + slot;
            if (index < 0 || index >= mViewAdapter.getItemsCount()) {
                continue;
            }
            View item = mViewAdapter.getItem(index, mItemViews[slot], null);
            mItemViews[slot] = item;
            // Item views are never attached to this view, so each one is measured and laid out by
            // hand at the row size on every draw.
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, mItemHeight);
            int saveCount = canvas.save();
            // Each row sits whole rows away from the centre row, plus the current drag shift.
            canvas.translate(getPaddingLeft(), centerTop + (index - mCurrentItem) * mItemHeight + mScrollOffset);
            if (index != mCurrentItem) {
                // Rows other than the current one are drawn through a translucent layer.
                // restoreToCount undoes both this layer and the translation.
                canvas.saveLayerAlpha(0, 0, width, mItemHeight, DIMMED_ALPHA);
            }
            item.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mLastY = y;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag only begins past the touch slop, so a slightly shaky tap still counts as
                // a tap.
                if (!mMoved && Math.abs(y - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                if (mMoved) {
                    // Moves by the distance since the previous move event, not since the press.
                    scrollBy((int) (y - mLastY));
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    // A tap moves by the number of rows between the centre row and the tap.
                    int rows = Math.round((y - getHeight() / 2f) / mItemHeight);
                    setCurrentItem(mCurrentItem + rows);
                } else {
                    // After a drag the row snaps back to the centre. The current item stays where
                    // the drag left it.
                    mScrollOffset = 0;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mScrollOffset = 0;
                invalidate();
                break;
        }
        // Returning true claims the press, so the move and up events that follow arrive here.
        return true;
    }

    /**
     * A drag down brings earlier items to the centre and a drag up later ones, one item per item
     * height dragged.
     */
    private void scrollBy(int dy) {
        if (mViewAdapter == null) {
            return;
        }
        mScrollOffset += dy;
        // Each time the shift passes half a row, the previous item becomes current. For example,
        // with 110 px rows a shift of 60 becomes -50. The loop stops at the first item.
        while (mScrollOffset > mItemHeight / 2 && mCurrentItem > 0) {
            mScrollOffset -= mItemHeight;
            changeCurrentItem(mCurrentItem - 1);
        }
        while (mScrollOffset < -mItemHeight / 2 && mCurrentItem < mViewAdapter.getItemsCount() - 1) {
            mScrollOffset += mItemHeight;
            changeCurrentItem(mCurrentItem + 1);
        }
        // At either end the shift is capped at half a row, so the edge items cannot be dragged
        // further off centre.
        mScrollOffset = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mScrollOffset));
        invalidate();
    }
}
