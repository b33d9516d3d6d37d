/*
 * Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize.weixin.view, not served
 * by any registry). WeChat's own SDK (com.tencent.mm.opensdk) is the real one.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXCallbackActivity extends Activity {

    /**
     * WeChat's answer has been handed over; the screen has nothing more to show.
     */
    public void onResp(BaseResp resp) {
        finish();
    }
}
