/*
 * Asks for more data when a list comes to rest with its last row showing. Only the scroll-state
 * callback does any work.
 */
package me.pelsatix.android.view.listview.compat;

import android.widget.AbsListView;

import me.pelsatix.android.view.OnLoadMoreListener;

/**
 * ListView下拉加载监听
 *
 */
public class EndlessScrollListener implements AbsListView.OnScrollListener {

    private OnLoadMoreListener mOnLoadMoreListener;


    public EndlessScrollListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (mOnLoadMoreListener != null) {
            // 滚动停止,判断是否滚到底部
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // With 20 rows, loadMoreData fires only if hasNext(20) is true and position 19 is
                // visible when scrolling goes idle. A fling that stops earlier fires nothing.
                if (mOnLoadMoreListener.hasNext(absListView.getCount())
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    mOnLoadMoreListener.loadMoreData();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
