/*
 * Centralises screen navigation. Each static method builds an explicit Intent for one activity,
 * attaches its arguments as extras under fixed keys, and starts it with startActivity, or with
 * startActivityForResult when it is given an Activity. The receiving activities must read the same
 * keys with the same types, mostly "_data" and "_id", so a key or type changed here must be
 * changed there too. The shop cart and pay-code check launchers first ask ApplicationModule
 * whether a user is logged in and fall back to the login screen if not. startGoodsNavigateAction
 * turns a JumpData record into a call on the other launchers, chosen by its jump type.
 */
package com.briviza.zhongbanglian.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.briviza.zhongbanglian.activity.AddInviterActivity;
import com.briviza.zhongbanglian.activity.AddOrderActivity;
import com.briviza.zhongbanglian.activity.AddressListActivity;
import com.briviza.zhongbanglian.activity.AfterSaleActivity;
import com.briviza.zhongbanglian.activity.AgreementWebviewActivity;
import com.briviza.zhongbanglian.activity.CheckPayCodeActivity;
import com.briviza.zhongbanglian.activity.CityListActivity;
import com.briviza.zhongbanglian.activity.CollectListActivity;
import com.briviza.zhongbanglian.activity.CommentActivity;
import com.briviza.zhongbanglian.activity.EditAddressActivity;
import com.briviza.zhongbanglian.activity.EditNickNameActivity;
import com.briviza.zhongbanglian.activity.ElectTokenActivity;
import com.briviza.zhongbanglian.activity.ExpressActivity;
import com.briviza.zhongbanglian.activity.ForgetActivity;
import com.briviza.zhongbanglian.activity.GoodsDetailActivity;
import com.briviza.zhongbanglian.activity.GoodsGroupActivity;
import com.briviza.zhongbanglian.activity.HistoryViewActivity;
import com.briviza.zhongbanglian.activity.ImagePreviewActivity;
import com.briviza.zhongbanglian.activity.IntegralActivity;
import com.briviza.zhongbanglian.activity.IntegralSoonActivity;
import com.briviza.zhongbanglian.activity.LoginActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.ManagerActivity;
import com.briviza.zhongbanglian.activity.OrderDetailActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.activity.PayOrderActivity;
import com.briviza.zhongbanglian.activity.PayQrCodeActivity;
import com.briviza.zhongbanglian.activity.PaySuccessActivity;
import com.briviza.zhongbanglian.activity.ReceiveCashActivity;
import com.briviza.zhongbanglian.activity.RecommendFriendActivity;
import com.briviza.zhongbanglian.activity.RegisterActivity;
import com.briviza.zhongbanglian.activity.ScanPayCodeActivity;
import com.briviza.zhongbanglian.activity.SearchActivity;
import com.briviza.zhongbanglian.activity.SearchGoodsActivity;
import com.briviza.zhongbanglian.activity.SearchStoreActivity;
import com.briviza.zhongbanglian.activity.SecureCenterActivity;
import com.briviza.zhongbanglian.activity.ShopCartActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;
import com.briviza.zhongbanglian.activity.UserProfileActivity;
import com.briviza.zhongbanglian.activity.WebViewActivity;
import com.briviza.zhongbanglian.activity.WithDrawActivity;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.baidunavi.LocationDemoActivity;
import com.briviza.zhongbanglian.constant.IntentConstants;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.OrderType;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.pay.UnionPayWebview;

import java.util.ArrayList;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.qrcode.activity.CaptureActivity;

/**
 * Holds only static methods and no fields, so callers use it without creating an instance; through
 * IntentConstants, that interface's members are reachable here unqualified.
 */
public class JumpUtils implements IntentConstants {

    /* 启动主页 */
    public static void startMainAction(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, if a MainActivity already sits in the current task, the activities above
        // it are finished, so the main screen returns to the top rather than a second copy being
        // stacked above them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /* 去登录 */
    public static void startLoginAction(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /* 注册 */
    public static void startRegisterAction(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /* 忘记密码 */
    public static void startForgetPwdAction(Context context) {
        Intent intent = new Intent(context, ForgetActivity.class);
        context.startActivity(intent);
    }

    /* 查看协议详情内容 */
    public static void startAgreementWebviewAction(Context context) {
        Intent intent = new Intent(context, AgreementWebviewActivity.class);
        context.startActivity(intent);
    }

    public static void startUserProfileAction(Context context) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        context.startActivity(intent);
    }

    // 商品分组
    public static void startGoodsGroupAction(Context context, String pageName) {
        Intent intent = new Intent(context, GoodsGroupActivity.class);
        // The page name travels under the generic "_data" key, the same key other launchers here
        // use for order numbers, addresses, ShopData and order payment data, so each receiving
        // screen decides the type it reads.
        intent.putExtra("_data", pageName);
        context.startActivity(intent);
    }

    public static void startGoodsDetailAction(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        // Passed as an int extra, so GoodsDetailActivity must read "_id" with getIntExtra; "goods"
        // jumps in startGoodsNavigateAction reach here after parsing the id from text.
        intent.putExtra("_id", id);
        context.startActivity(intent);
    }

    public static void startShopCartAction(Context context) {
        // Login gate: a logged-out user is sent to the login screen instead and the cart is not
        // opened, and the caller gets no signal of which screen was started.
        if (ApplicationModule.getInstance().isUserLogin()) {
            Intent intent = new Intent(context, ShopCartActivity.class);
            context.startActivity(intent);
        } else {
            startLoginAction(context);
        }
    }

    public static void startShopDetailAction(Context context, int id) {
        // The target is StoreListActivity, with the store id as an int "_id" extra; "shop" jumps
        // from startGoodsNavigateAction land here.
        Intent intent = new Intent(context, StoreListActivity.class);
        intent.putExtra("_id", id);
        context.startActivity(intent);
    }

    public static void startRoutePlanAction(Context context, String intentString) {
        Intent intent = new Intent(context, LocationDemoActivity.class);
        intent.putExtra("_data", intentString);
        context.startActivity(intent);
    }

    public static void startReceiveCashAction(Context context, ShopData shopData) {
        Intent intent = new Intent(context, ReceiveCashActivity.class);
        intent.putExtra("_data", shopData);
        context.startActivity(intent);
    }

    /**
     * 商城搜索页面
     */
    public static void startSearchAction(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 商品搜索
     *
     * @param context     上下文
     * @param key         搜索内容
     * @param cid         分类ID
     * @param pageName    页面名称
     * @param title       商品类别名称
     */
    public static void startGoodsResultAction(Context context, String key, int cid, String pageName,
                                              String title) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        // Four extras under fixed keys: the category id as an int under "_id", the search text
        // under "_data", plus the page name and the category name. startGoodsForResultAction
        // writes the identical set, so the two must be changed together.
        intent.putExtra("_id", cid);
        intent.putExtra("_data", key);
        intent.putExtra("_pageName", pageName);
        intent.putExtra("_goodsTypeName", title);
        context.startActivity(intent);
    }

    /** 商品搜索-带Result */
    public static void startGoodsForResultAction(Activity context, String key, int cid,
                                                 String pageName, String title, int requestCode) {
        Intent intent = new Intent(context, SearchGoodsActivity.class);
        intent.putExtra("_id", cid);
        intent.putExtra("_data", key);
        intent.putExtra("_pageName", pageName);
        intent.putExtra("_goodsTypeName", title);
        // The search screen's result comes back to this Activity's onActivityResult tagged with
        // requestCode, which is why this variant takes an Activity rather than a Context.
        context.startActivityForResult(intent, requestCode);
    }

    /** 店铺搜索-带Result */
    public static void startStoreResultAction(Activity context, String key, int requestCode) {
        Intent intent = new Intent(context, SearchStoreActivity.class);
        intent.putExtra("_data", key);
        // As with the goods variant, only an Activity can receive the result that comes back under
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    // 安全中心
    public static void startSecureCenterAction(Context context) {
        Intent intent = new Intent(context, SecureCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 地址管理
     */
    public static void startAddressListAction(Context context, String memo) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // The memo string is the only extra here; the overload below sends none, so
        // AddressListActivity sees no "_data" when started that way.
        intent.putExtra("_data", memo);
        context.startActivity(intent);
    }

    /**
     * 地址管理-有返回
     */
    public static void startAddressListAction(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressListActivity.class);
        // Whatever the list screen returns arrives in the calling Activity's onActivityResult
        // under requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    // 创建/编辑地址
    public static void startEditAddressAction(Activity context, AddressData addressData, int requestCode) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("_data", addressData);
        context.startActivityForResult(intent, requestCode);
    }

    // 推荐朋友
    public static void startRecommendFriendAction(Context context) {
        Intent intent = new Intent(context, RecommendFriendActivity.class);
        context.startActivity(intent);
    }

    // 绑定邀请人
    public static void startAddInviterAction(Context context) {
        Intent intent = new Intent(context, AddInviterActivity.class);
        context.startActivity(intent);
    }

    // 历史浏览
    public static void startHistoryViewAction(Context context) {
        Intent intent = new Intent(context, HistoryViewActivity.class);
        context.startActivity(intent);
    }

    // 我的收藏
    public static void startCollectListAction(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }

    // 我的订单
    public static void startOrderListAction(Context context, @OrderType String currentType) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("_data", currentType);
        context.startActivity(intent);
    }

    // 电费Token
    public static void startElectricTokenAction(Context context) {
        Intent intent = new Intent(context, ElectTokenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 积分
     */
    public static void startIntegralAction(Context context) {
        Intent intent = new Intent(context, IntegralActivity.class);
        context.startActivity(intent);
    }

    /**
     * 即将到账
     */
    public static void startIntegralSoonAction(Context context) {
        Intent intent = new Intent(context, IntegralSoonActivity.class);
        context.startActivity(intent);
    }

    /**
     * 查看物流
     */
    public static void startExpressAction(Context context, String orderId) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("_data", orderId);
        context.startActivity(intent);
    }

    /**
     * 支付成功
     */
    public static void startPaySuccessAction(Context context) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        context.startActivity(intent);
    }

    /**
     * 银联网页支付
     */
    public static void startUnionPayWebviewAction(Context context, String html) {
        Intent intent = new Intent(context, UnionPayWebview.class);
        // Unlike most launchers here, this one uses the key "union", which UnionPayWebview must
        // read. The whole HTML string rides in the Intent, and Intent extras share the binder
        // transaction size limit.
        intent.putExtra("union", html);
        DebugLog.i("unionPay--arr>>", html);
        context.startActivity(intent);
    }

    /**
     * 支付二维码 @param orderNo 订单号
     */
    public static void startPayQrCodeAction(Context context, String orderNo) {
        Intent intent = new Intent(context, PayQrCodeActivity.class);
        // Order identifiers are passed as Strings under "_data" here and in the express, order
        // detail, comment and after-sale launchers, so those screens read the same key.
        intent.putExtra("_data", orderNo);
        context.startActivity(intent);
    }

    /**
     * 创建订单
     */
    public static void startAddOrderAction(Context context, OrderPayData orderPayData) {
        Intent intent = new Intent(context, AddOrderActivity.class);
        intent.putExtra("_data", orderPayData);
        context.startActivity(intent);
    }

    /**
     * 支付订单 @param orderNo     订单号
     */
    public static void startPayOrderAction(Context context, String orderNo, int shopId) {
        Intent intent = new Intent(context, PayOrderActivity.class);
        intent.putExtra("_data", orderNo);
        // Converted to a String by concatenation, so shopId 15 becomes "15". The payment screen
        // must read "shop_id" with getStringExtra, because getIntExtra would return its default
        // value.
        intent.putExtra("shop_id", "" + shopId);
        context.startActivity(intent);
    }

    /**
     * 跳转订单详情界面
     */
    public static void startOrderDetailAction(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("_data", orderNo);
        context.startActivity(intent);
    }

    /**
     * 订单列表评价跳转
     */
    public static void startCommentAction(Context context, String orderSn) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("_data", orderSn);
        context.startActivity(intent);
    }

    /**
     * 跳转验码核验界面
     */
    public static void startCheckPayCodeAction(Context context, String payCode) {
        // Same login gate as the shop cart: without a logged-in user the pay code is dropped and
        // the login screen opens instead.
        if (ApplicationModule.getInstance().isUserLogin()) {
            Intent intent = new Intent(context, CheckPayCodeActivity.class);
            intent.putExtra("_data", payCode);
            context.startActivity(intent);
        } else {
            startLoginAction(context);
        }
    }

    /**
     * 跳转扫一扫界面
     */
    public static void startScanQrCodeAction(Context context) {
        Intent intent = new Intent(context, ScanPayCodeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 扫描二维码-带Result
     */
    public static void startCaptureAction(Activity context, int requestCode) {
        // CaptureActivity comes from the QR code library package; its result is delivered to the
        // calling Activity's onActivityResult with requestCode.
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 修改昵称
     */
    public static void startEditNickNameAction(Context context) {
        Intent intent = new Intent(context, EditNickNameActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提现
     */
    public static void startWithDrawAction(Activity context, String token) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra("_data", token);
        // The request code is fixed at 1000, so the calling Activity must match 1000 in
        // onActivityResult to see this screen's result.
        context.startActivityForResult(intent, 1000);
    }

    /**
     * 售后
     */
    public static void startAfterSaleAction(Context context, String orderSn) {
        Intent intent = new Intent(context, AfterSaleActivity.class);
        intent.putExtra("_data", orderSn);
        context.startActivity(intent);
    }

    /**
     * 网页
     */
    public static void startWebViewAction(Context context, String uri, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Uses plain "uri" and "title" keys rather than the underscore-prefixed ones; "web" jumps
        // from startGoodsNavigateAction pass an empty title.
        intent.putExtra("uri", uri);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 城市列表
     */
    public static void startCityListAction(Context context) {
        Intent intent = new Intent(context, CityListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 图片预览
     */
    public static void startImagePreviewAction(Context context, int position, ArrayList<String> imageList) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // The position goes under "_position" as an int and the list under "_data" via
        // putStringArrayListExtra, so the receiver must read the list with
        // getStringArrayListExtra.
        intent.putExtra("_position", position);
        intent.putStringArrayListExtra("_data", imageList);
        context.startActivity(intent);
    }

    /**
     * 管理页面
     */
    public static void startManagerStarAction(Context context, String star) {
        Intent intent = new Intent(context, ManagerActivity.class);
        intent.putExtra("star", star);
        context.startActivity(intent);
    }

    /**
     * Maps a JumpData to a launcher by its jump type. "shop", "goods" and "category" parse the
     * jump value as an int id, "category_more" opens the goods group by page name, and "web" opens
     * the jump value as a URL. Any other type is ignored with nothing started.
     */
    public static void startGoodsNavigateAction(Context context, JumpData jumpData) {
        // A String switch calls hashCode and equals on the value, so a null jump type throws
        // NullPointerException before any case is tried.
        switch (jumpData.getJump_type()) {
            case "shop":
                // Integer.valueOf parses decimal text, so "42" gives 42. A non-numeric or empty
                // value throws NumberFormatException, which propagates to the caller because
                // nothing here catches it; the goods and category cases behave the same way.
                int storeId = Integer.valueOf(jumpData.getJump_value());
                startShopDetailAction(context, storeId);
                break;
            case "goods":
                // 商品详情
                int goodsId = Integer.valueOf(jumpData.getJump_value());
                startGoodsDetailAction(context, goodsId);
                break;
            case "category":
                // 跳转分类
                int cid = Integer.valueOf(jumpData.getJump_value());
                // The empty key makes the search screen start from the category id alone, with the
                // page and category names taken from the jump record.
                startGoodsResultAction(context, "", cid, jumpData.getPageName(), jumpData
                        .getGoodsTypeName());
                break;
            case "category_more":
                JumpUtils.startGoodsGroupAction(context, jumpData.getPageName());
                break;
            case "web":
                // 跳转网页
                String uri = jumpData.getJump_value();
                // An empty URL is skipped with no screen opened; a null value would throw on
                // equals.
                if (!uri.equals("")) {
                    JumpUtils.startWebViewAction(context, uri, "");
                }
                break;
            default:
                break;
        }
    }

}
