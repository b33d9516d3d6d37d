package me.pelsatix.android.view;

/**
 * 列表加载更多回调
 */
public interface OnLoadMoreListener {

    /**
     * Loads the next page.
     */
    void loadMoreData();

    /**
     * Whether another page can be loaded; position is the list's current item count.
     */
    boolean hasNext(int position);
}
