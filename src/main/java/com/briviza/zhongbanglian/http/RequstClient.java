/*
 * Static helpers send GET, POST and DELETE requests through one shared asynchronous client and
 * pass each response to the caller's handler. Every method uses the same client, so a timeout or
 * header set on it applies to all requests made through this class.
 */
package com.briviza.zhongbanglian.http;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class RequstClient {
    /**
     * Created once when the class loads and shared by every call. Results arrive through the
     * handler passed in, not as return values.
     */
    private static AsyncHttpClient mClient = new AsyncHttpClient();

    static {
        // The timeout is in milliseconds, so 20000 is twenty seconds, and it is set before any
        // request can be sent.
        mClient.setTimeout(20000);
    }
    /**
     * 获取数据
     */
    public static void post(String url,AsyncHttpResponseHandler responseHandler) {
        // Sends no parameters, by passing null on to the three-argument overload.
        post(url,null,responseHandler);
    }
    /**
     * 获取数据
     */
    public static void post(String url,RequestParams params,AsyncHttpResponseHandler responseHandler) {
        Log.d("url", url);
        mClient.post(url, params, responseHandler);
    }

    /**
     * contentType 未使用
     */
    public static void post(String url,String contentType, RequestParams params,
            AsyncHttpResponseHandler responseHandler) {
        mClient .post(url, params, responseHandler);
    };
    /**
     * 获取数据
     */
    public static void get(String url,AsyncHttpResponseHandler responseHandler) {
        Log.d("url", url);
        mClient.get(url,responseHandler);
    }
    /**
     * 获取数据
     */
    public static void get(String url,RequestParams params,AsyncHttpResponseHandler responseHandler) {
        Log.d("url", url);
        mClient.get(url, params, responseHandler);
    }

    public static void delete(String url,RequestParams params,AsyncHttpResponseHandler responseHandler) {
        // The header is stored on the shared client, so it is also sent with every later GET or
        // POST, not only with deletes.
        mClient.addHeader("Accept","application/vnd.yuugames.v2+json");
        mClient.delete(url,params, responseHandler);
    }

    public static void delete(String url,AsyncHttpResponseHandler responseHandler) {
        mClient.addHeader("Accept","application/vnd.yuugames.v2+json");
        mClient.delete(url,responseHandler);
    }

}
