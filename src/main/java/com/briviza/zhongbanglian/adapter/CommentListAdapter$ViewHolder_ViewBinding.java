/*
 * Wires the seven child views of a comment row into CommentListAdapter.ViewHolder and later
 * releases them. The constructor resolves each field by id within the source view and fails when a
 * required view is missing or has another type. unbind nulls the same fields and drops its link to
 * the holder, so it must follow the constructor and run at most once.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ViewHolder target;

  @UiThread
  public CommentListAdapter$ViewHolder_ViewBinding(CommentListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.id_avatar_imageView, "field 'mAvatarImageView'", ImageView.class);
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.id_nickName_textView, "field 'mNickNameTextView'", TextView.class);
    target.mAddTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_addTime_textView, "field 'mAddTimeTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.id_content_textView, "field 'mContentTextView'", TextView.class);
    // mRecyclerView has to be assigned here, because ViewHolder.initializeView sets its layout
    // manager and adapter right after binding returns.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mAttrTextView = Utils.findRequiredViewAsType(source, R.id.id_attr_textView, "field 'mAttrTextView'", TextView.class);
    target.mBuyTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_buyTime_textView, "field 'mBuyTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ViewHolder target = this.target;
    // Guards against a repeat call: after the first unbind the target reference is gone, so the
    // fields cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is no
    // longer needed.
    target.mAvatarImageView = null;
    target.mNickNameTextView = null;
    target.mAddTimeTextView = null;
    target.mContentTextView = null;
    target.mRecyclerView = null;
    target.mAttrTextView = null;
    target.mBuyTimeTextView = null;
  }
}
