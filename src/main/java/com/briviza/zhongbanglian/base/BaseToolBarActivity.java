/*
 * Installs a toolbar as the support action bar whenever a layout resource is set as content.
 * initToolbar uses the layout's id_toolbar when present. Otherwise it wraps the content in a
 * vertical LinearLayout with a new toolbar on top. When the layout also has id_toolbar_text,
 * titles go to that text view and the action bar's own title is hidden. The home button calls
 * onBackPressed.
 */
package com.briviza.zhongbanglian.base;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;

/**
 * 带 Toolbar 的页面：布局中的 id_toolbar 作为 ActionBar，标题显示在 id_toolbar_text 中
 */
public class BaseToolBarActivity extends BaseActivity {

    private TextView mToolbarTextView;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Only this overload is overridden, so content set as a View or with layout params gets no
        // toolbar.
        initToolbar();
    }

    private void initToolbar() {
        mToolbarTextView = (TextView) findViewById(R.id.id_toolbar_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        if (toolbar == null) {
            toolbar = addToolbar();
        }
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            // 返回按钮
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 有 id_toolbar_text 时标题只显示在它里面
            actionBar.setDisplayShowTitleEnabled(mToolbarTextView == null);
        }
    }

    /**
     * 与 Fragment 共用的布局（如 fragment_recyclerview）没有 Toolbar：在内容上方加一个，标题为页面的 label
     */
    private Toolbar addToolbar() {
        // Takes the inflated root out of android.R.id.content so it can be re-added below the
        // toolbar; the content must already hold a child at index 0.
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        View view = content.getChildAt(0);
        content.removeView(view);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        toolbar.setTitleTextColor(Color.WHITE);
        layout.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Height 0 with weight 1 lets the original content fill all the space under the toolbar.
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(layout);
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Null when the layout lacks id_toolbar_text (including the added-toolbar case) or before
        // setContentView; the action bar then shows the title itself.
        if (mToolbarTextView != null) {
            mToolbarTextView.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 点击返回按钮
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
