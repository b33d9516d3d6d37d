/*
 * Assigns the image view of a CommentImageAdapter row to its holder field, and unbind clears that
 * field again. unbind may be called only once.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CommentImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommentImageAdapter.ViewHolder target;

    @UiThread
    public CommentImageAdapter$ViewHolder_ViewBinding(CommentImageAdapter.ViewHolder target, View source) {
        this.target = target;

        // This lookup is required, so a missing or non-ImageView view fails at bind time.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.id_imageView, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentImageAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
    }
}
