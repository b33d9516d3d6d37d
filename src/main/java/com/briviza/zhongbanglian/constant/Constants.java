/*
 * Shared string and int constants. IntentConstants extends this interface, so classes that
 * implement it, such as BaseFragment, use these names unqualified.
 */
package com.briviza.zhongbanglian.constant;

/**
 * 常量
 */
public interface Constants {

    /**
     * 网络请求类型-本地精选商户
     */
    String LOCAL_NEAR_SHOP = "near_shop_type";
    String LOCAL_NEAR_FOOD = "food";
    String LOCAL_NEAR_ENTERTAINMENT = "entertainment";
    String LOCAL_NEAR_LIFE = "life";

    /**
     * String codes for order states. The after-sale entry carries the value refund, so code that
     * matches on values must use that word.
     */
    String ORDER_TYPE_ALL = "all";
    String ORDER_TYPE_WAIT_PAY = "wait_pay";
    String ORDER_TYPE_WAIT_SEND = "wait_send";
    String ORDER_TYPE_WAIT_RECEIVED = "wait_received";
    String ORDER_TYPE_WAIT_COMMENT = "wait_comment";
    String ORDER_TYPE_WAIT_CONSUMPYION = "wait_consumption";
    String ORDER_TYPE_AFTER_SALE = "refund";

    /**
     * Goods type.
     */
    int GOODS_TYPE_STORE = 0x01;
    /**
     * The two goods types take the distinct values 1 and 2.
     */
    int GOODS_TYPE_SEARCH = 0x02;

    /**
     * APK File Name.
     */
    String APK_FILE_NAME = "baihuwang.apk";

    /**
     * Root Path.
     */
    String PATH_ROOT_BAIHUWANG = "baihuwang";

    /**
     * App Cache Path.
     */
    String PATH_CACHE = "cache";

    /**
     * App Download Path.
     */
    String PATH_DOWNLOAD = "Download";

    /**
     * Image Thumbnail Cache Path
     */
    String FILE_THUMBNAIL_DIR = "thumbnail";

}
