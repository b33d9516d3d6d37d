package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the photo and delete image views and the upload tile's word. Click handling lives outside
 * this holder.
 */
public class ImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ViewHolder target;

  @UiThread
  public ImageListAdapter$ViewHolder_ViewBinding(ImageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at holder creation.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.id_photo_imageView, "field 'imageView'", ImageView.class);
    target.deleteView = Utils.findRequiredViewAsType(source, R.id.id_photo_deleteView, "field 'deleteView'", TextView.class);
    target.wordView = Utils.findRequiredViewAsType(source, R.id.id_photo_textView, "field 'wordView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListAdapter.ViewHolder target = this.target;
    // unbind works once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.deleteView = null;
    target.wordView = null;
  }
}
