/*
 * Fills ImagePreviewActivity's view pager and index label fields from its layout and nulls them on
 * unbind. Both views are required, so a layout missing either id throws during binding.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
    private ImagePreviewActivity target;

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
        // Searches the decor view, so it runs after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException quoting this field if the id is absent or the view is not a
        // ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_preview_viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.id_preview_index_textView, "field 'mIndexTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImagePreviewActivity target = this.target;
        // Rejects a second unbind, since target is cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndexTextView = null;
    }
}
