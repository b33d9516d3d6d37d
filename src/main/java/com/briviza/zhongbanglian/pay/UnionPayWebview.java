/*
 * Shows a payment page whose HTML arrives in the launching intent's "union" extra, rendering it in
 * a WebView with JavaScript and zoom enabled. onCreate binds the views, reads the extra and loads
 * it. Links clicked inside the page stay in the same WebView, and the back icon closes the
 * activity.
 */
package com.briviza.zhongbanglian.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;

import me.pelsatix.android.log.DebugLog;

public class UnionPayWebview extends AppCompatActivity {


    @BindView(R.id.id_webView_agreement)
    WebView mWebView;

    private String mHtml;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_manager);
        ButterKnife.bind(this);

        mHtml = getIntent().getStringExtra("union");
        DebugLog.i("unionPay--mHtml-->>",mHtml);
        loadHtml();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void loadHtml() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new DefaultWebViewClient());
        // With a null base URL, relative links in the HTML resolve against about:blank; the
        // content is passed as a string, not fetched.
        mWebView.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
    }

    private class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.d(url);
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
