/*
 * Fills SearchActivity's title view, search tag layout, result list and hot-search container, and
 * attaches debounced listeners to the goods and store search labels. Both labels forward the
 * clicked view to the same onClick, so the activity tells them apart by that view. The two label
 * views are also kept here, because unbind clears the activity's six fields before it detaches the
 * listeners.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UISearchLayout;
import com.briviza.zhongbanglian.widget.UITitleView;

/**
 * Binds SearchActivity's views; both search buttons click through to onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so unbind can still reach the labels after the activity's fields are cleared.
   */
  private View searchGoodsTextView;
  private View searchStoreTextView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // UITitleView and UISearchLayout are custom widgets, so the type check requires those exact
    // classes.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.id_tag_itemView, "field 'mSearchLayout'", UISearchLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no type check, so any view with this id is accepted.
    target.mHotSearchItemView = Utils.findRequiredView(source, R.id.id_hot_search_view, "field 'mHotSearchItemView'");
    // One lookup covers both the field and the click binding; the description names both for error
    // messages.
    view = Utils.findRequiredView(source, R.id.id_search_goods_textView, "field 'mSearchGoodsTextView' and method 'onClick'");
    target.mSearchGoodsTextView = Utils.castView(view, R.id.id_search_goods_textView, "field 'mSearchGoodsTextView'", TextView.class);
    searchGoodsTextView = view;
    // The listener ignores clicks that arrive before the main thread re-enables it, so a double
    // tap runs one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_search_store_textView, "field 'mSearchStoreTextView' and method 'onClick'");
    target.mSearchStoreTextView = Utils.castView(view, R.id.id_search_store_textView, "field 'mSearchStoreTextView'", TextView.class);
    searchStoreTextView = view;
    // The same debounced forwarding as the goods label, sharing onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mSearchLayout = null;
    target.mRecyclerView = null;
    target.mHotSearchItemView = null;
    target.mSearchGoodsTextView = null;
    target.mSearchStoreTextView = null;

    // Detaching the listeners releases the activity they capture.
    searchGoodsTextView.setOnClickListener(null);
    searchGoodsTextView = null;
    searchStoreTextView.setOnClickListener(null);
    searchStoreTextView = null;
  }
}
