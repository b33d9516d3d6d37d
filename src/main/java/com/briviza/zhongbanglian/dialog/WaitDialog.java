/*
 * Builds the wait dialog's layout in code: a spinner and a message line in one row, with no XML.
 * The constructor sets that layout as the content, lets ButterKnife fill mWaitMsg from it, and
 * stops outside touches from closing the dialog. setMessage then writes into that text view.
 */
package com.briviza.zhongbanglian.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseDialog;

/**
 * 等待对话框：进度圈加一行提示文字
 */
public class WaitDialog extends BaseDialog {

    /**
     * ButterKnife fills this in the constructor with the TextView that createView tags with this
     * id, so it is null until bind runs.
     */
    @BindView(R.id.id_dialog_wait_msg)
    TextView mWaitMsg;

    public WaitDialog(Context context) {
        super(context);
        setContentView(createView(context));
        // 内容设置后才能绑定（WaitDialog_ViewBinding 从 DecorView 中查找）
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    private static LinearLayout createView(Context context) {
        // Converts 16 dp to pixels for the current screen. For example, density 1.5 gives 24 px
        // and density 2.0 gives 32 px; the int cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar);

        TextView msgView = new TextView(context);
        // The id must match the one in @BindView. Otherwise ButterKnife finds no required view and
        // bind throws.
        msgView.setId(R.id.id_dialog_wait_msg);
        // Only the left side is padded, which puts a 16 dp gap between the spinner and the text.
        msgView.setPadding(padding, 0, 0, 0);
        layout.addView(msgView);
        return layout;
    }

    /**
     * Can only be used after the constructor has returned, because mWaitMsg is set during bind.
     */
    public void setMessage(String message) {
        mWaitMsg.setText(message);
    }
}
