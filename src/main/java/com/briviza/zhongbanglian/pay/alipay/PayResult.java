/*
 * Splits the raw result text into key/value pairs and keeps resultStatus, result and memo; any
 * other key is skipped, and a key that never appears leaves its field null.
 */
package com.briviza.zhongbanglian.pay.alipay;

/**
 * 支付宝 SDK 返回的结果字符串，形如
 * resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        int start = 0;
        // Each pass reads one key={value} pair from start; the loop ends when no further "={"
        // follows, and a null rawResult throws at the first indexOf.
        while (true) {
            int valueStart = rawResult.indexOf("={", start);
            if (valueStart < 0) {
                break;
            }
            String key = rawResult.substring(start, valueStart);
            valueStart += 2;
            // 值以 "};" 结束，最后一项以最后一个 "}" 结束
            int valueEnd = rawResult.indexOf("};", valueStart);
            int next = valueEnd + 2;
            if (valueEnd < 0) {
                // For "resultStatus={9000};memo={};result={ok}" the first two values end at "};",
                // giving "9000" and "", while result has none, so it ends at the last '}' and
                // yields "ok".
                valueEnd = rawResult.lastIndexOf('}');
                next = rawResult.length();
            }
            String value = rawResult.substring(valueStart, valueEnd);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
            start = next;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
