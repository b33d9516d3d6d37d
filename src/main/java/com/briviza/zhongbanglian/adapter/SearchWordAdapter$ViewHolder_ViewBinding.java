/*
 * Connects a SearchWordAdapter.ViewHolder to its row. The word view and the clear view are each
 * looked up once and stored in the holder. Each gets a debounced click listener: the word view
 * calls onWordClickEvent and the clear view calls onRemoveWordEvent. unbind nulls both fields,
 * detaches both listeners and throws if it is called a second time.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class SearchWordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchWordAdapter.ViewHolder target;

  private View wordClickView;
  private View removeClickView;

  @UiThread
  public SearchWordAdapter$ViewHolder_ViewBinding(final SearchWordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. findRequiredView throws if the id is
    // missing, and castView throws if the view is not of the requested class.
    view = Utils.findRequiredView(source, R.id.id_textView, "field 'mWordTextView' and method 'onWordClickEvent'");
    target.mWordTextView = Utils.castView(view, R.id.id_textView, "field 'mWordTextView'", TextView.class);
    wordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWordClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_imageView, "field 'mClearImageView' and method 'onRemoveWordEvent'");
    // Cast to TextView so it matches the type of the holder's mClearImageView field.
    target.mClearImageView = Utils.castView(view, R.id.id_imageView, "field 'mClearImageView'", TextView.class);
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveWordEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordAdapter.ViewHolder target = this.target;
    // Nulling target before clearing anything is what lets a repeated unbind be detected and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWordTextView = null;
    target.mClearImageView = null;

    wordClickView.setOnClickListener(null);
    wordClickView = null;
    removeClickView.setOnClickListener(null);
    removeClickView = null;
  }
}
