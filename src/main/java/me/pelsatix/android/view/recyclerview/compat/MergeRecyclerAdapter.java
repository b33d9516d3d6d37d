/*
 * RecyclerView adapter that lays single Views and whole adapters end to end. A merged position is
 * mapped to a piece by subtracting the sizes of earlier pieces; view types are registered lazily
 * as (piece, type) pairs whose list index is the merged type, and onCreateViewHolder reads that
 * list back to find which piece builds the holder.
 */
package me.pelsatix.android.view.recyclerview.compat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合适配器：把多个 View 和 Adapter 按添加顺序拼成一个列表。
 * <p>
 * A view added with addView is one row. An adapter's rows follow in its own order, and a change
 * it notifies refreshes the whole merged list.
 */
public class MergeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The pieces in add order: a View or a RecyclerView.Adapter.
     */
    private final List<Object> mPieces = new ArrayList<>();

    /**
     * Merged view type = index here; each entry is a View, or an adapter with its own view type.
     */
    private final List<ViewType> mViewTypes = new ArrayList<>();

    /**
     * A change inside one adapter shifts every row after it in the merged list, so every kind of
     * change, ranged ones included, becomes a full refresh.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    private static final class ViewType {
        private final Object piece;
        private final int type;

        ViewType(Object piece, int type) {
            this.piece = piece;
            this.type = type;
        }
    }

    public void addView(View view) {
        mPieces.add(view);
        notifyDataSetChanged();
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        mPieces.add(adapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Object piece : mPieces) {
            count += sizeOf(piece);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Object piece : mPieces) {
            int size = sizeOf(piece);
            if (position < size) {
                // A View piece has one layout, so 0 stands for it; an adapter is asked with the
                // position local to that adapter.
                int type = piece instanceof View ? 0 : ((RecyclerView.Adapter) piece).getItemViewType(position);
                // RecyclerView asks for a position's type before creating its holder, so the entry
                // onCreateViewHolder looks up has already been added here.
                return indexOfViewType(piece, type);
            }
            position -= size;
        }
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewType entry = mViewTypes.get(viewType);
        if (entry.piece instanceof View) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the fixed view.
            return new RecyclerView.ViewHolder((View) entry.piece) {
            };
        }
        return ((RecyclerView.Adapter) entry.piece).onCreateViewHolder(parent, entry.type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Object piece : mPieces) {
            int size = sizeOf(piece);
            // E.g. header view, 5-row adapter, footer view: position 3 passes the header (3 - 1 =
            // 2) and binds the adapter's row 2.
            if (position < size) {
                // A single view has nothing to bind.
                if (piece instanceof RecyclerView.Adapter) {
                    ((RecyclerView.Adapter) piece).onBindViewHolder(holder, position);
                }
                return;
            }
            position -= size;
        }
    }

    private int sizeOf(Object piece) {
        // A View piece always counts as exactly one row.
        return piece instanceof View ? 1 : ((RecyclerView.Adapter) piece).getItemCount();
    }

    private int indexOfViewType(Object piece, int type) {
        for (int i = 0; i < mViewTypes.size(); i++) {
            ViewType entry = mViewTypes.get(i);
            // Pieces are matched by identity, so two separate View pieces always get separate
            // types.
            if (entry.piece == piece && entry.type == type) {
                return i;
            }
        }
        mViewTypes.add(new ViewType(piece, type));
        return mViewTypes.size() - 1;
    }
}
