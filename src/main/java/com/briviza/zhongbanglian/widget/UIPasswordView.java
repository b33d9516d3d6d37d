/*
 * A vertical LinearLayout that inflates the password item layout into itself. It returns the
 * entered pay password only when the text is at least six characters long.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;

public class UIPasswordView extends LinearLayout {

    @BindView(R.id.id_password_edittext)
    UIPwdEditText mPwdEditText;

    public UIPasswordView(Context context) {
        this(context, null);
    }

    public UIPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.widget_password_item_view, this);
        // The layout was inflated with this view as its parent, so this view is both the target
        // and the view searched for ids.
        ButterKnife.bind(this, this);
    }

    /**
     * Returns null for empty input or input under six characters. For example, "12345" gives null,
     * while "123456" is returned as typed; longer input is not shortened.
     */
    public String getPayPasswordTask() {
        String pwd = mPwdEditText.getText().toString();
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            pwd = null;
        }
        return pwd;
    }
}
