/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): the platforms the
 * app's share board offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    SINA("新浪微博"),
    QQ("QQ"),
    QZONE("QQ空间");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        this.mShowWord = showWord;
    }

    public String getShowWord() {
        return mShowWord;
    }
}
