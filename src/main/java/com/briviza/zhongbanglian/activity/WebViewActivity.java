/*
 * Shows a web page inside the app, taking the URL and the initial title from the launching
 * intent's "uri" and "title" extras. Zoom controls, JavaScript and overview mode are turned on
 * before loading. Links stay in the same WebView, the toolbar title follows each page's title, and
 * a progress bar tracks loading.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;

import me.pelsatix.android.log.DebugLog;

public class WebViewActivity extends BaseToolBarActivity {

    @BindView(R.id.id_webView)
    WebView mWebView;
    @BindView(R.id.id_progress_view)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        //设置缩放
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);

        mWebView.setWebViewClient(new DefaultWebViewClient());
        mWebView.setWebChromeClient(new DefaultChromeClient());
        //获取传递的参数
        Intent intent = getIntent();
        String urlString = intent.getStringExtra("uri");
        // This title is shown only until the first page reports its own title through
        // onReceivedTitle.
        setTitle(intent.getStringExtra("title"));
        //加载页面
        mWebView.loadUrl(urlString);
    }

    @Override
    public void onBackPressed() {
        /*
         * 当网页可以后退时，先退回到网页的上一页而不是退出整个Activity
         */
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class DefaultWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /*
             * 表示不在用系统默认或者第三方浏览器执行
             */
            DebugLog.d(url);
            // Returning true tells the WebView the app handled the navigation. The explicit
            // loadUrl is what loads the link, so every link, whatever its scheme, goes through
            // this view.
            view.loadUrl(url);
            return true;
        }
    }


    private class DefaultChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            // At 100 the bar is hidden; the next page load shows it again.
            if (newProgress >= 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            //获取当前加载网页的标题设置为TITLE
            WebViewActivity.this.setTitle(title);
        }
    }

}
