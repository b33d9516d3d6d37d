/*
 * Shows the user registration agreement in a WebView. onCreate asks RegistrationAgreementPresenter
 * for the "User" agreement; the callback reads the HTML from the "regContent" key, stores it, and
 * loadHtml renders it.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.presenter.RegistrationAgreementPresenter;
import com.briviza.zhongbanglian.view.RegistrationAgreementTask;

import me.pelsatix.android.log.DebugLog;

public class AgreementWebviewActivity extends BaseToolBarActivity implements
        RegistrationAgreementTask {
    private RegistrationAgreementPresenter mRegistrationAgreementPresenter;//注册协议Presenter
    /**
     * HTML from the latest callback; loadHtml reads this field, so it must be set before loadHtml
     * runs.
     */
    private String htmlText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_agreement);
        ButterKnife.bind(this);
        mRegistrationAgreementPresenter = new RegistrationAgreementPresenter(this, this);
        mRegistrationAgreementPresenter.registrationAgreementTask("User");
    }

    /**
     * 注册协议返回
     */
    @Override
    public void callBackRegistrationAgreementTask(JSONObject jsonObject) {
        DebugLog.i("callBackRegistrationAgreementTask--->",jsonObject.toString());

        htmlText =   jsonObject.getString("regContent");
        DebugLog.i("callBackRegistrationAgreementTask--->",htmlText);
        loadHtml();
    }
    /**
     * 加载协议内容
     */
    private void loadHtml() {
        WebView webView = (WebView) findViewById(R.id.id_webView_agreement);
        // JavaScript stays off and text uses the largest size; a wide viewport with overview mode
        // zooms the page out to fit the screen width.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page is rendered from the string itself as UTF-8 HTML, with no base URL and no
        // history URL.
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
    }
}
