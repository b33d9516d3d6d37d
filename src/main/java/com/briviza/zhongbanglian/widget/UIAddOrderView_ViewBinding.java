/*
 * Connects a UIAddOrderView to its inflated footer. The constructor looks up each bound view by
 * id, casts it to the field's type, assigns it, and wires both checkboxes so that a click calls
 * the target's onClick with the view as a CheckBox. The lookups are required, so a missing id or a
 * wrong view type throws at construction with a message naming the field. unbind reverses this by
 * nulling the fields and detaching the two click listeners, and it may run once per binding.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * 描述：绑定
 */
public class UIAddOrderView_ViewBinding implements Unbinder {

    private UIAddOrderView target;

    /**
     * The two checkboxes are kept so unbind can remove their click listeners.
     */
    private View view2131690027;
    private View view2131690053;

    @UiThread
    public UIAddOrderView_ViewBinding(final UIAddOrderView target, View source) {
        this.target = target;

        target.mElectricTokenLayout = Utils.findRequiredViewAsType(source, R.id.id_electric_token_linearLayout,
                "field 'mElectricTokenLayout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.id_receive_all_radioButton,
                "field 'mReceiveAllCheckBox' and method 'onClick'");
        target.mReceiveAllCheckBox = Utils.castView(view, R.id.id_receive_all_radioButton, "field 'mReceiveAllCheckBox'", CheckBox.class);
        view2131690027 = view;
        // DebouncingOnClickListener suppresses clicks that follow in quick succession before
        // calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to onClick's parameter type and fails with a
                // message naming doClick and onClick if it is not a CheckBox.
                target.onClick((CheckBox) Utils.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.id_electric_token_noAll_radioButton,
                "field 'mElectricTokenNoAllCheckBox' and method 'onClick'");
        target.mElectricTokenNoAllCheckBox = Utils.castView(view, R.id.id_electric_token_noAll_radioButton,
                "field 'mElectricTokenNoAllCheckBox'", CheckBox.class);
        view2131690053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick((CheckBox) Utils.castParam(p0, "doClick", 0, "onClick", 0));
            }
        });
        target.mOrderEditText = Utils.findRequiredViewAsType(source, R.id.id_order_editText, "field 'mOrderEditText'",
                EditText.class);
        target.mGoodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_goods_price_textView, "field 'mGoodsPriceTextView'",
                TextView.class);
        target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView,
                "field 'mTransportFeeTextView'", TextView.class);
        target.mTokenFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_token_fee_textView, "field 'mTokenFeeTextView'",
                TextView.class);
        // Kept as a plain View to match the field's declared type, so no cast is checked.
        target.mTokenFeeItemView = Utils.findRequiredView(source, R.id.id_token_fee_itemView, "field 'mTokenFeeItemView'");
        target.mPayPwdView = Utils.findRequiredViewAsType(source, R.id.id_pay_password_itemView, "field 'mPayPwdView'",
                UIPasswordView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UIAddOrderView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference first; the fields are then reset through the local
        // copy.
        this.target = null;

        target.mElectricTokenLayout = null;
        target.mReceiveAllCheckBox = null;
        target.mElectricTokenNoAllCheckBox = null;
        target.mOrderEditText = null;
        target.mGoodsPriceTextView = null;
        target.mTransportFeeTextView = null;
        target.mTokenFeeTextView = null;
        target.mTokenFeeItemView = null;
        target.mPayPwdView = null;

        // Removing the listeners releases the anonymous classes holding the target, so the footer
        // views no longer reach it.
        view2131690027.setOnClickListener(null);
        view2131690027 = null;
        view2131690053.setOnClickListener(null);
        view2131690053 = null;
    }
}
