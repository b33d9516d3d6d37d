/*
 * Builds a modal dialog that shows a city name as its title and a single sure view. The Builder
 * collects the city text and the sure listener, taking either strings or resource ids. create
 * inflates the layout, fills in the title and wires the sure tap to the listener with
 * BUTTON_POSITIVE.
 */
package com.briviza.zhongbanglian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;

public class SwitchCityDialog extends Dialog {

    public SwitchCityDialog(@NonNull Context context) {
        super(context);
    }

    public SwitchCityDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected SwitchCityDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private String mCity;

        private String mSureName;
        private DialogInterface.OnClickListener mSureListener;

        private Context context;
        private View contextView;
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCity(String city) {
            this.mCity = city;
            return this;
        }

        public Builder setCity(int city) {
            // The resource id is resolved through the builder's context, and the result is cast
            // from CharSequence to String.
            mCity = (String) context.getText(city);
            return this;
        }

        public Builder setSure(String mName, DialogInterface.OnClickListener listener) {
            this.mSureName = mName;
            this.mSureListener = listener;
            return this;
        }

        public Builder setSure(int mName, DialogInterface.OnClickListener listener) {
            this.mSureName = (String) context.getText(mName);
            this.mSureListener = listener;
            return this;
        }

        /**
         * create may be called repeatedly; each call inflates a fresh layout and a new dialog from
         * the builder's current values.
         */
        public SwitchCityDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final SwitchCityDialog dialog = new SwitchCityDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_switch_city, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView cityView = (TextView) layout.findViewById(R.id.id_dialog_switch_city_tittle_textView);
            // A null city leaves whatever title the layout defines.
            if (mCity != null) {
                cityView.setText(mCity);
            }

            TextView sureView = (TextView) layout.findViewById(R.id.id_dialog_switch_city_sure_textView);
            // Without a listener, the sure view has no click handler.
            if (mSureListener != null) {
                sureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // BUTTON_POSITIVE is the DialogInterface constant, reached through the
                        // Dialog superclass.
                        mSureListener.onClick(dialog, BUTTON_POSITIVE);
                    }
                });
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog ignores both outside touches and back presses, and create does not
            // dismiss it on the sure tap, so the sure listener, which receives the dialog, has to
            // dismiss it.
            dialog.setCancelable(false);
            return dialog;
        }

    }

}
