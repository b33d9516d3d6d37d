/*
 * Binds CollectListActivity's radio group field and sends clicks on both tab buttons to
 * onItemClickTask. Each button gets a DebouncingOnClickListener, which ignores further clicks
 * until it resets on the main thread, so a rapid double tap switches tabs only once. The button
 * views are kept in fields so unbind can remove their listeners later. unbind drops its target
 * first, so calling it twice throws IllegalStateException.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CollectListActivity_ViewBinding implements Unbinder {
    private CollectListActivity target;

    private View view2131689667;
    private View view2131689668;

    @UiThread
    public CollectListActivity_ViewBinding(CollectListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_tab_radioGroup, "field 'mRadioGroup'", RadioGroup.class);

        // findRequiredView throws if the id is missing under the root, naming the method it was
        // needed for.
        View view = Utils.findRequiredView(source, R.id.id_collect_goods_button, "method 'onItemClickTask'");
        view2131689667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClickTask(clickedView);
            }

        });

        view = Utils.findRequiredView(source, R.id.id_collect_store_button, "method 'onItemClickTask'");
        view2131689668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onItemClickTask(clickedView);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;

        // Removing the listeners stops the buttons from calling into the activity after unbinding.
        view2131689667.setOnClickListener(null);
        view2131689667 = null;
        view2131689668.setOnClickListener(null);
        view2131689668 = null;
    }
}
