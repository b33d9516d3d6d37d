/*
 * Scans a pay QR code and routes its text; the activity has no layout of its own. On create it
 * opens the capture screen for a result. The scanned text comes from the "result" extra and has
 * any query prefix stripped. A code without ':' goes to the pay-code check, and "shop:..." codes
 * go to the shop detail screen. Any other typed code shows an error toast, and the activity closes
 * itself after every result.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

/**
 * 扫描支付二维码
 */

public class ScanPayCodeActivity extends Activity {

    private static final String TYPE_SHOP = "shop";
    private static final int REQUEST_CODE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 跳转扫描页面
        JumpUtils.startCaptureAction(this, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and requestCode is not checked; a cancelled scan just falls
        // through to closing the page.
        if (resultCode == Activity.RESULT_OK) {
            // 扫码
            String codeString = data.getStringExtra("result");
            DebugLog.d("扫描结果：" + codeString);
            // Keeps the part after the first '?', e.g. "x?shop:id=5" becomes "shop:id=5", and "x?"
            // becomes "".
            if (codeString.contains("?")) {
                codeString = codeString.split("\\?", -1)[1];
            }
            dispatchResultTask(codeString);
        }
        // 无论结果如何都关闭页面
        onBackPressed();
    }

    /**
     * 处理二维码结果
     */
    private void dispatchResultTask(String codeString) {
        // A null or empty code string does nothing, so the page simply closes.
        if (!TextUtils.isEmpty(codeString)) {
            if (codeString.contains(":")) {
                startSplitParamsTask(codeString);
            } else {
                JumpUtils.startCheckPayCodeAction(this, codeString);
            }
        }
    }

    private void startSplitParamsTask(String codeString) {
        try {
            // Example: "shop:id=5" splits into ["shop", "id=5"]. The second part becomes the URI
            // "?id=5", so id is 5. Text after a second ':' is ignored.
            String[] params = codeString.split(":");
            Uri uri = Uri.parse("?" + params[1]);
            if (TextUtils.equals(params[0], TYPE_SHOP)) {
                // A missing or non-numeric id makes parseInt throw; the catch below reports it
                // with the same error toast as a foreign code.
                int id = Integer.parseInt(uri.getQueryParameter("id"));
                JumpUtils.startShopDetailAction(this, id);
            } else {
                // 非本平台二维码
                finish();
                Toaster.show(this, "二维信息有误，非本平台信息");
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            Toaster.show(this, "二维信息有误，非本平台信息");
        }
    }
}
