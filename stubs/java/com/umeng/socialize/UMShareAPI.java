/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry). No platform app is
 * installed here, so no share screen ever returns a result to hand on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有第三方应用的返回结果需要转交
    }
}
