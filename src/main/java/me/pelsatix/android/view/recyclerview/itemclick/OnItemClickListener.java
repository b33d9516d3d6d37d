/*
 * Callback for a tapped RecyclerView row, given the list, row view, adapter position and item id.
 */
package me.pelsatix.android.view.recyclerview.itemclick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目点击回调
 */
public interface OnItemClickListener {

    void onItemClick(RecyclerView parent, View view, int position, long id);
}
