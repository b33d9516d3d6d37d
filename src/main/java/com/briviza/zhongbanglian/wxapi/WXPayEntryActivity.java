/*
 * Posts each SDK response received by this callback activity to the default EventBus before the
 * inherited handling runs.
 */
package com.briviza.zhongbanglian.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends WXCallbackActivity {

    @Override
    public void onResp(final BaseResp resp) {
        // 发布消息
        EventBus.getDefault().post(resp);
        super.onResp(resp);
    }

}
