/*
 * Binds LocationDemoActivity's three text views by id and clears them again on unbind. The
 * one-argument constructor looks views up from the activity window's decor view, so it must run
 * after setContentView. findRequiredViewAsType receives a field description to use in its error
 * when a view is missing or has the wrong type. Because unbind nulls the stored target first, a
 * second call throws IllegalStateException.
 */
package com.briviza.zhongbanglian.baidunavi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class LocationDemoActivity_ViewBinding implements Unbinder {
    private LocationDemoActivity target;

    @UiThread
    public LocationDemoActivity_ViewBinding(LocationDemoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationDemoActivity_ViewBinding(LocationDemoActivity target, View source) {
        this.target = target;

        target.mShopTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_textView, "field 'mShopTitleTextView'", TextView.class);
        target.mShopAddressTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_address_textView, "field 'mShopAddressTextView'", TextView.class);
        target.mShopPositionTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_position_textView, "field 'mShopPositionTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so its view fields can
        // still be nulled afterwards.
        LocationDemoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShopTitleTextView = null;
        target.mShopAddressTextView = null;
        target.mShopPositionTextView = null;
    }
}
