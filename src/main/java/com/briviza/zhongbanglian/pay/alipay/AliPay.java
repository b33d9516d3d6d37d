/*
 * Builds an Alipay order string from an AliPayBean, signs it with RSA, runs the SDK payment on a
 * background thread and reports the outcome back through a Handler. startPayTask(AliPayBean)
 * assembles and signs the string, then hands it to startPayTask(String), which posts the SDK
 * result as a message. HandlePayTask reads the status, calls the optional PayTaskListener and
 * shows a toast. The listener is read only when the result message is handled, so it can be set
 * any time before then; if it is null, only the toast appears.
 */
package com.briviza.zhongbanglian.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.briviza.zhongbanglian.pay.PayConstants;
import com.briviza.zhongbanglian.pay.PayTaskListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AliPay {

    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private Activity context;
    private PayTaskListener mTaskListener;

    /**
     * Created in the constructor, so it is bound to the Looper of the constructing thread;
     * construct AliPay on the UI thread so results and toasts run there.
     */
    private HandlePayTask mHandler;

    public AliPay(Activity context) {
        this.context = context;
        mHandler = new HandlePayTask();
    }

    public void setmTaskListener(PayTaskListener listener) {
        this.mTaskListener = listener;
    }

    public void startPayTask(AliPayBean payBean) {
        String orderInfo = getOrderInfo(payBean);
        String sign = sign(orderInfo);
        try {
            // The signature is URL-encoded before it is quoted into the pay string; UTF-8 is
            // always supported by Java, so the catch does not run in practice.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result has the form orderInfo&sign="encoded"&sign_type="RSA", with orderInfo sent
        // exactly as it was signed.
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
        startPayTask(payInfo);
    }

    public void startPayTask(final String payData) {
        // PayTask.pay blocks while the SDK handles payment, so it runs on a new thread and the
        // result string is posted back to mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                String result = alipay.pay(payData, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private String getOrderInfo(AliPayBean info) {
        // Each value is wrapped in double quotes and joined with &; a null bean field becomes the
        // text null, e.g. partner="null".
        String orderInfo = "partner=" + "\"" + info.getP_partner() + "\"";
        orderInfo += "&seller_id=" + "\"" + info.getP_seller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + info.getP_out_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + info.getP_product_name() + "\"";
        orderInfo += "&body=" + "\"" + info.getP_product_desc() + "\"";
        orderInfo += "&total_fee=" + "\"" + info.getP_total_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + info.getP_notify_url() + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=" + "\"" + info.getP_it_b_pay() + "\"";
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }

    private String sign(String content) {
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 支付宝
     */
    private class HandlePayTask extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    updateSdkPayFlag(msg);
                    break;
                case SDK_CHECK_FLAG:
                    checkSdkPayFlag(msg);
                    break;
                default:
                    break;
            }
        }


        private void updateSdkPayFlag(Message message) {
            // PayResult parses the raw SDK string; only its status and memo are used below.
            PayResult payResult = new PayResult((String) message.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();

            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (mTaskListener != null) {
                    mTaskListener.onPaySuccess(PayConstants.PAY_TYPE_ALIPAY, resultStatus);
                }

            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败，“8000”代表支付结果确认中
                if (mTaskListener != null) {
                    mTaskListener.onPayFailure(PayConstants.PAY_TYPE_ALIPAY, resultStatus, payResult.getMemo());
                }
                // The listener receives every non-9000 status, including 8000 (result still being
                // confirmed), so a failure callback is not always a final failure.
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值判断为支付失败
                    Toast.makeText(context, "支付失败 : " + payResult.getMemo(), Toast.LENGTH_SHORT).show();
                }
            }
        }


        private void checkSdkPayFlag(Message msg) {
            if (mTaskListener != null) {
                // The status argument is empty here and msg.obj is turned into text, so a null obj
                // arrives as "null".
                mTaskListener.onPayCheck(PayConstants.PAY_TYPE_ALIPAY, "", msg.obj + "");
            }
            Toast.makeText(context, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
        }
    }
}
