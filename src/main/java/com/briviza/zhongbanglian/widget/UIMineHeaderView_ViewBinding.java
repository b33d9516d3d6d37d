/*
 * Connects a UIMineHeaderView to its inflated layout. The constructor looks up each required view
 * by ID, stores it in the target's field where one exists, and gives the clickable views a
 * debouncing listener that forwards to the matching handler on the target. Every view that gets a
 * listener is also kept in a field here, so unbind can remove exactly those listeners and clear
 * the target's view fields. The constructor must run on the UI thread before any handler can fire.
 * unbind may run only once; a second call throws.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIMineHeaderView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private UIMineHeaderView target;

    /**
     * Fifteen view references, one for each click listener the constructor sets. The grid and
     * order-item views get no listener and so have no field here; unbind uses these only to detach
     * the listeners.
     */
    private View view2131689794;
    private View view2131689796;
    private View view2131690084;
    private View view2131690085;
    private View view2131689707;
    private View view2131690089;
    private View view2131690090;
    private View view2131690091;
    private View view2131690092;
    private View view2131690093;
    private View view2131690094;
    private View view2131690095;
    private View view2131690096;
    private View view2131690087;
    private View view2131690088;

    /**
     * Utils.findRequiredView throws IllegalStateException, naming the field or method from its
     * description string, when an ID is missing from source. A layout lacking any of these views
     * therefore fails here rather than on a later click.
     */
    @UiThread
    public UIMineHeaderView_ViewBinding(final UIMineHeaderView target, View source) {
        this.target = target;

        View view;
        // castView throws IllegalStateException if the found view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.id_avatar_imageView, "field 'mAvatarImageView' and method 'startLoginTask'");
        target.mAvatarImageView = Utils.castView(view, R.id.id_avatar_imageView, "field 'mAvatarImageView'", ImageView.class);
        view2131689794 = view;
        // DebouncingOnClickListener drops clicks on any debounced view until a runnable it posted
        // after the last handled click re-enables them, so a quick double tap runs the handler
        // once. The anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // startLoginTask takes no view, so p0 is dropped.
                target.startLoginTask();
            }
        });
        // The avatar and the nickname share one handler, so both open the profile or the login
        // page.
        view = Utils.findRequiredView(source, R.id.id_nickName_textView, "field 'mNickNameTextView' and method 'startLoginTask'");
        target.mNickNameTextView = Utils.castView(view, R.id.id_nickName_textView, "field 'mNickNameTextView'", TextView.class);
        view2131689796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startLoginTask();
            }
        });

        // The apply and star views both pass the clicked view to managerView, which chooses its
        // action by the view's ID.
        view = Utils.findRequiredView(source, R.id.id_apply_manager, "field 'mApplyManager' and method 'managerView'");
        target.mApplyManager = Utils.castView(view, R.id.id_apply_manager, "field 'mApplyManager'", TextView.class);
        view2131690084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.managerView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_manager_star, "field 'mManagerStar' and method 'managerView'");
        target.mManagerStar = Utils.castView(view, R.id.id_manager_star, "field 'mManagerStar'", TextView.class);
        view2131690085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.managerView(p0);
            }
        });

        // Bound without a listener, so unbind only has to null the target field.
        target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.id_award_point_itemView, "field 'mGridLayout'", GridLayout.class);

        // The points value and, further down, its label both go to onItemClick; the coin value and
        // its label do the same.
        view = Utils.findRequiredView(source, R.id.id_award_point_textView, "field 'mAwardPointTextView' and method 'onItemClick'");
        target.mAwardPointTextView = Utils.castView(view, R.id.id_award_point_textView, "field 'mAwardPointTextView'", TextView.class);
        view2131689707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_electronic_token_textView, "field 'mElectricTokenTextView' and method 'onItemClick'");
        target.mElectricTokenTextView = Utils.castView(view, R.id.id_electronic_token_textView, "field 'mElectricTokenTextView'", TextView.class);
        view2131690089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });

        // Stored as a plain View, so no cast is needed.
        target.mOrderItemView = Utils.findRequiredView(source, R.id.id_order_itemView, "field 'mOrderItemView'");

        // The seven order buttons get no target field, only a listener each. Every listener
        // forwards to onOrderClick, which picks the list filter from the view's ID.
        view = Utils.findRequiredView(source, R.id.id_item_all_textView, "method 'onOrderClick'");
        view2131690090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_waitPay_textView, "method 'onOrderClick'");
        view2131690091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_waitSend_textView, "method 'onOrderClick'");
        view2131690092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_waitReceived_textView, "method 'onOrderClick'");
        view2131690093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_waitConsumption_textView, "method 'onOrderClick'");
        view2131690094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_waitComment_textView, "method 'onOrderClick'");
        view2131690095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_item_returned_textView, "method 'onOrderClick'");
        view2131690096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrderClick(p0);
            }
        });

        // The two labels get listeners but no target field, so clicks on a label and on its value
        // reach the same handler.
        view = Utils.findRequiredView(source, R.id.id_award_point_labelView, "method 'onItemClick'");
        view2131690087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_electronic_token_labelView, "method 'onItemClick'");
        view2131690088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UIMineHeaderView target = this.target;
        // Nulling this.target right after the check makes any later call throw here, before it
        // touches the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields lets the views be released even while the UIMineHeaderView
        // object stays reachable.
        target.mAvatarImageView = null;
        target.mNickNameTextView = null;
        target.mApplyManager = null;
        target.mManagerStar = null;

        target.mGridLayout = null;
        target.mAwardPointTextView = null;
        target.mElectricTokenTextView = null;

        target.mOrderItemView = null;

        // Removing each listener drops the view's reference to the captured target. None of these
        // fields is null here, because the constructor either set all of them or threw.
        view2131689794.setOnClickListener(null);
        view2131689794 = null;
        view2131689796.setOnClickListener(null);
        view2131689796 = null;
        view2131690084.setOnClickListener(null);
        view2131690084 = null;
        view2131690085.setOnClickListener(null);
        view2131690085 = null;

        view2131689707.setOnClickListener(null);
        view2131689707 = null;
        view2131690089.setOnClickListener(null);
        view2131690089 = null;
        view2131690090.setOnClickListener(null);
        view2131690090 = null;
        view2131690091.setOnClickListener(null);
        view2131690091 = null;
        view2131690092.setOnClickListener(null);
        view2131690092 = null;
        view2131690093.setOnClickListener(null);
        view2131690093 = null;
        view2131690094.setOnClickListener(null);
        view2131690094 = null;
        view2131690095.setOnClickListener(null);
        view2131690095 = null;
        view2131690096.setOnClickListener(null);
        view2131690096 = null;

        view2131690087.setOnClickListener(null);
        view2131690087 = null;
        view2131690088.setOnClickListener(null);
        view2131690088 = null;
    }
}
