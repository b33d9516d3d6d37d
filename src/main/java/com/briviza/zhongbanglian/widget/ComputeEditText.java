/*
 * A horizontal counter widget: an inflated layout supplies a number field between minus and plus
 * views, and each click reads the field's integer, steps it and writes it back. Any change to the
 * field's text, whether from the buttons, setNumberValue or typing, reaches the optional
 * OnTextChangedListener. This happens only while the view is attached to a window, because the
 * text watcher is added on attach and removed on detach.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briviza.zhongbanglian.R;

/**
 * 描述：计数(+、-)视图
 */
public class ComputeEditText extends LinearLayout implements View.OnClickListener {

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s);
    }

    private EditText mContentEditText;

    private OnTextChangedListener onTextChangedListener;

    public ComputeEditText(Context context) {
        this(context, null);
    }

    public ComputeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View.inflate(context, R.layout.widget_compute_count_item_view, this);
        // The inflated layout must contain these three ids, or the setOnClickListener calls below
        // fail with a NullPointerException.
        mContentEditText = (EditText) findViewById(R.id.id_editext_view);

        findViewById(R.id.id_less_value_view).setOnClickListener(this);
        findViewById(R.id.id_add_value_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_less_value_view:
                lessValue();
                break;

            case R.id.id_add_value_view:
                addValue();
                break;

            default:
                break;
        }
    }

    /**
     * Replaces the field's text; when attached, the watcher then forwards the new text to the
     * listener.
     */
    public void setNumberValue(int numberValue) {
        mContentEditText.setText(String.valueOf(numberValue));
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        this.onTextChangedListener = listener;
    }

    /**
     * An empty field counts as 0 (the user cleared it), so + then writes 1 and - writes 1.
     */
    public int getBuyCount() {
        String buyCount = mContentEditText.getText().toString();
        // Integer.valueOf throws NumberFormatException for text that is not an int.
        return buyCount.isEmpty() ? 0 : Integer.valueOf(buyCount);
    }

    private void lessValue() {
        int buyCount = getBuyCount();
        // Clamps at 1: a field holding 1, 0 or nothing writes 1, so minus never goes below 1,
        // while 5 becomes 4.
        if (buyCount <= 1) {
            buyCount = 1;
        } else {
            --buyCount;
        }
        mContentEditText.setText(String.valueOf(buyCount));
    }

    private void addValue() {
        int buyCount = getBuyCount();
        mContentEditText.setText(String.valueOf(buyCount + 1));
    }

    /**
     * Only onTextChanged forwards anything, passing the field's full new text to the listener.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (null != onTextChangedListener) {
                onTextChangedListener.onTextChanged(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing on detach keeps the listener from firing while the view is
        // off screen, so text set before attach is not reported.
        mContentEditText.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        mContentEditText.removeTextChangedListener(textWatcher);
        super.onDetachedFromWindow();
    }
}
