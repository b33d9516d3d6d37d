/*
 * Passes every adapter call through to a wrapped RecyclerView adapter, so subclasses override only
 * what they change. The constructor subscribes to the wrapped adapter's change events and
 * re-announces each one through this adapter's own notify methods with the same positions.
 * Registering and removing observers is also handed to the wrapped adapter. A RecyclerView given
 * this wrapper therefore listens to the wrapped adapter directly.
 */
package me.pelsatix.android.view.recyclerview.section;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 包装Adapter，代理Adapter各父类各方法实现
 *
 */
public class RecyclerViewAdapterWrapper extends RecyclerView.Adapter {

    /**
     * Supplies all data, views and lifecycle handling. It is fixed at construction.
     */
    protected final RecyclerView.Adapter mWrappedAdapter;

    /**
     * A null adapter throws a NullPointerException here at once, since registration runs in this
     * constructor.
     */
    public RecyclerViewAdapterWrapper(RecyclerView.Adapter wrapped) {
        mWrappedAdapter = wrapped;
        // This observer is added once, and no code here removes it.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        });
    }

    /**
     * The viewType goes through unchanged, matching the types that getItemViewType passes through
     * from the same adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Positions pass through unchanged, so position n here binds item n of the wrapped adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mWrappedAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mWrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mWrappedAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mWrappedAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return mWrappedAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        mWrappedAdapter.onViewDetachedFromWindow(holder);
    }

    /**
     * Observers attach to the wrapped adapter rather than to this one. When a RecyclerView calls
     * this during setAdapter, it gets the wrapped adapter's change events directly.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mWrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        mWrappedAdapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        mWrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return mWrappedAdapter;
    }
}
