/*
 * Asks for the next page when the list comes to rest with its last item in view. Each time
 * scrolling goes idle, it checks the item count with the OnLoadMoreListener's hasNext and compares
 * the last visible position with the end of the list.
 */
package me.pelsatix.android.view.recyclerview.compat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.pelsatix.android.view.OnLoadMoreListener;

/**
 * RecyclerView上拉加载监听
 * <p>
 * Works with LinearLayoutManager and its subclasses (GridLayoutManager, vlayout's
 * VirtualLayoutManager).
 */
public class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private OnLoadMoreListener mOnLoadMoreListener;

    public EndlessRecyclerViewScrollListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (mOnLoadMoreListener != null) {
            // 滚动停止,判断是否滚到底部
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                // hasNext is asked first, so the position check is skipped when it answers false.
                // With 20 items, loadMoreData runs only if position 19 is the last one visible. It
                // runs again on each later idle state until the item count grows.
                if (mOnLoadMoreListener.hasNext(itemCount)
                        && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
                    mOnLoadMoreListener.loadMoreData();
                }
            }
        }
    }
}
