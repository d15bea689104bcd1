// Stand-in for LoopRecyclerViewPager of the RecyclerViewPager library, which no registry serves:
// the given adapter is repeated many times and the pager starts in the middle, so the pages loop.
// Positions (getCurrentPosition, listeners) are those of the repeated list; position % real item
// count is the real item, since the start is a multiple of that count.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class LoopRecyclerViewPager extends RecyclerViewPager {

    private static final int REPEAT = 10000;

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        int count = adapter == null ? 0 : adapter.getItemCount();
        scrollToPosition(count * (REPEAT / 2));
    }

    private static class LoopAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        LoopAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount() * REPEAT;
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position % mAdapter.getItemCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            mAdapter.onBindViewHolder(holder, position % mAdapter.getItemCount());
        }
    }
}
