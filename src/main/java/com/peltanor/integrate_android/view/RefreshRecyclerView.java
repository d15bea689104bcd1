/*
 * RecyclerView that wraps whatever adapter it is given in one that can add a footer row, and asks
 * for more data when the user drags upward near the end. dispatchTouchEvent records the last
 * vertical drag, and the scroll-state listener uses it to set the loading flag, show the footer
 * and call the listener. The caller must call notifyData after each load to clear the flag and
 * hide the footer.
 */
package com.peltanor.integrate_android.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltanor.integrate_android.R;

public class RefreshRecyclerView extends RecyclerView {
    private boolean isLoadingMore = false;
    private boolean loadMoreEnable = false;
    private AutoLoadAdapter autoLoadAdapter;

    /**
     * -1 means no footer; any other value is the layout inflated for the footer row.
     */
    private int footerResource = -1;

    /**
     * Set when a load starts and cleared by notifyData; while it is set, the wrapper adds the
     * footer row.
     */
    private boolean footer_visible = false;

    /**
     * Change in raw touch Y between the last two move events; a negative value means the finger
     * moved up.
     */
    private float distanceY = 0;

    private OnLoadMoreListener loadMoreListener;

    float startY = 0;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (getAdapter() == null || getLayoutManager() == null) {
                    return;
                }

                // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
                int lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = getAdapter().getItemCount();
                // Fires only when the last drag was upward, the list is not empty, the last
                // visible item is within four of the final position, no load is running and
                // loading is enabled. Example: with 20 items, the last visible position must be at
                // least 15, since 15 + 4 >= 19.
                if (distanceY < 0 && itemCount != 0 && (lastVisiblePosition + 4) >= (itemCount - 1)
                        && !isLoadingMore && loadMoreEnable) {

                    Log.i("test", "加载更多");
                    // Setting the flag first keeps later scroll-state changes from calling the
                    // listener again before notifyData.
                    loading();
                    if (footerResource != -1) {
                        footer_visible = true;
                        (getAdapter()).notifyItemChanged(itemCount - 1);
                    }
                    if (loadMoreListener != null) {
                        loadMoreListener.loadMoreListener();
                    }
                }
            }
        });

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float currentY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                distanceY = currentY - startY;
                startY = currentY;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        autoLoadAdapter = new AutoLoadAdapter(adapter);
        // getAdapter now returns the wrapper, so the counts this view sees include the footer row.
        super.setAdapter(autoLoadAdapter);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
        // Enabling load more falls back to item_footer when no footer is set; a footer set later
        // replaces it.
        if (this.loadMoreEnable && footerResource == -1) {
            setFooterResource(R.layout.item_footer);
        }
    }

    public void setFooterResource(int resource) {
        footerResource = resource;
    }

    private void loadMoreComplete() {
        isLoadingMore = false;
    }

    private void loading() {
        isLoadingMore = true;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Clears the loading flag, hides the footer and notifies the wrapper adapter that this view
     * holds.
     */
    public void notifyData() {
        if (getAdapter() != null) {
            loadMoreComplete();

            if (footerResource != -1 && loadMoreEnable) {
                footer_visible = false;
            }

            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Inside the visible range, the list scrolls by the child's top so that child lines up with
     * the top. For example, first 10, position 12 and child index 2 with top 300 scrolls by 300.
     * Outside that range it uses scrollToPosition.
     */
    public void moveToPosition(LinearLayoutManager manager, int position) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = getChildAt(position - firstItem).getTop();
            scrollBy(0, top);
        } else {
            scrollToPosition(position);
        }

    }

    public class AutoLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter dataAdapter;
        /**
         * Reserved for the footer; getItemViewType throws if the data adapter returns this value
         * for a real item.
         */
        private final int TYPE_FOOTER = Integer.MAX_VALUE;

        public AutoLoadAdapter(RecyclerView.Adapter dataAdapter) {
            this.dataAdapter = dataAdapter;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            } else {
                if (dataAdapter.getItemViewType(position) == TYPE_FOOTER) {
                    throw new RuntimeException("adapter中itemType不能为:" + TYPE_FOOTER);
                }
                return dataAdapter.getItemViewType(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;

            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(getContext()).inflate(footerResource, parent, false);
                holder = new FooterViewHolder(view);
            } else {
                holder = dataAdapter.onCreateViewHolder(parent, viewType);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_FOOTER) {

            } else {
                dataAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

            // In a grid the footer spans the whole row and every other item gets one span,
            // replacing any lookup set before.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);

                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (isFooter(position)) {
                            return gridManager.getSpanCount();
                        }
                        return 1;
                    }
                });
            }
        }


        private boolean isFooter(int position) {
            // The last position is the footer only while a footer layout exists, loading is
            // enabled and a load is showing.
            return position == ((getItemCount() - 1)) && loadMoreEnable && footerResource != -1 && footer_visible;
        }


        @Override
        public int getItemCount() {
            int count = 0;
            // An empty data set reports 0 even with the footer visible, so the footer never shows
            // alone. Example: 10 items plus a visible footer give 11, and position 10 is the
            // footer.
            if (dataAdapter.getItemCount() != 0) {
                count = dataAdapter.getItemCount();

                if (loadMoreEnable && footerResource != -1 && footer_visible) {
                    count++;
                }
            }
            return count;
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Called once per load; it is not called again until notifyData clears the loading flag.
     */
    public interface OnLoadMoreListener {
        void loadMoreListener();
    }
}
