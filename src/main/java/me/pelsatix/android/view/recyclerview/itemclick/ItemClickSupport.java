package me.pelsatix.android.view.recyclerview.itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 为 RecyclerView 的条目添加点击事件：每个子 View 挂到列表上时设置点击监听。
 * <p>
 * addTo can be called on every bind; a RecyclerView keeps one ItemClickSupport.
 */
public class ItemClickSupport {

    private static final Map<RecyclerView, ItemClickSupport> sSupports = new WeakHashMap<>();

    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mOnItemClickListener != null) {
                // The clicked view is a direct child of the list.
                RecyclerView recyclerView = (RecyclerView) view.getParent();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                mOnItemClickListener.onItemClick(recyclerView, view, holder.getAdapterPosition(), holder.getItemId());
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        // The support keeps no reference to the list, so the weak map can let the list go.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = sSupports.get(recyclerView);
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            sSupports.put(recyclerView, support);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
