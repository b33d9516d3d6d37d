/*
 * Robolectric tests that drive the app's order screens against a stub server: the order list and
 * its tabs, the order detail and its buttons, cancelling, confirming receipt, after-sale refunds,
 * the consumption code, comments with photos, shipment tracking, and QR scanning by buyer and
 * merchant. Each test logs in through buyer() first, so auth is set before order() or paid()
 * create orders through the server API. The tests then open screens as the app would, wait for the
 * server's answer to be shown, and check both the screen text and the order the server keeps, read
 * back through held(). The helpers at the end fake the camera and the gallery: the camera gets a
 * QR image as its preview frame, and the gallery's cells are tapped in order.
 */
package com.briviza.zhongbanglian;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.AfterSaleActivity;
import com.briviza.zhongbanglian.activity.CheckPayCodeActivity;
import com.briviza.zhongbanglian.activity.CommentActivity;
import com.briviza.zhongbanglian.activity.ExpressActivity;
import com.briviza.zhongbanglian.activity.LoginActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.OrderDetailActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.activity.PayQrCodeActivity;
import com.briviza.zhongbanglian.activity.ScanPayCodeActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.util.BitmapUtils;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.pelsatix.android.adapter.TabFragmentAdapter;
import me.pelsatix.android.qrcode.activity.CaptureActivity;
import me.pelsatix.imagepicker.view.ImagePickerActivity;
import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25-J34: the buyer's orders after purchase, the consumption code, QR scanning and the merchant's code check. */
@Config(qualifiers = "h1600dp", shadows = AppTestBase.AndroidDialogs.class) // tall enough to show a whole order list
public class OrderJobsTest extends AppTestBase {

    /**
     * Pager positions passed to tab(); they must match the order of the list screen's tabs, and
     * position 2 is never used here.
     */
    private static final int ALL = 0, WAIT_PAY = 1, WAIT_RECEIVED = 3, WAIT_CONSUMPTION = 4, WAIT_COMMENT = 5, REFUND = 6;

    /**
     * Buyer token set by buyer(); order(), paid() and the direct calls all send it, so every test
     * calls buyer() before anything else.
     */
    private String auth;

    private void buyer() {
        auth = login(BUYER).getAuth();
    }

    /** Orders one each of the goods of a shop as checkout does, paying the e-coins given; returns the order number. */
    private String order(int shopId, double ecoins, int... goodsIds) {
        // One entry per goods id, each with num 1; a repeated id gives two separate entries.
        JSONArray items = new JSONArray();
        for (int id : goodsIds) {
            items.add(new JSONObject().fluentPut("goods_id", id).fluentPut("num", 1));
        }
        // Delivers to the first address on the buyer's list; an empty list makes getJSONObject(0)
        // throw. All goods are placed in a single shop entry.
        JSONObject body = new JSONObject()
                .fluentPut("address_id", call("address/get.json?auth=" + auth).getJSONArray("data").getJSONObject(0).getString("id"))
                .fluentPut("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("shop_id", shopId).fluentPut("list", items)));
        // With zero e-coins, both the amount and the payment-password token are left out, so the
        // order stays wholly unpaid; any positive amount needs a token fetched with the buyer's
        // password first.
        if (ecoins > 0) {
            body.put("ecoins", ecoins);
            body.put("token", call("order/checkPayPassword.json?password=" + PASSWORD + "&auth=" + auth).getString("data"));
        }
        // The body goes URL-encoded in the query string. Since only one shop entry is sent, the
        // first element of data is this order's number.
        return call("order/createV11.json?auth=" + auth + "&data=" + encode(body.toJSONString())).getJSONArray("data").getString(0);
    }

    /** Orders and pays through the UnionPay page the server hands out (its form posted as the web view would). */
    private String paid(int shopId, int... goodsIds) throws Exception {
        // Nothing is paid in e-coins here, so the full amount goes through the gateway.
        String sn = order(shopId, 0, goodsIds);
        String html = call("pay/chinapay.json?out_trade_no=" + sn + "&auth=" + auth).getJSONObject("data").getString("html");
        StringBuilder form = new StringBuilder();
        // Collects every name/value pair of the page's inputs; for example name="a" value="b c"
        // becomes a=b%20c, or a=b+c, depending on what encode() does.
        Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            // Only the first pair goes without a leading '&'.
            form.append(form.length() == 0 ? "" : "&").append(input.group(1)).append('=').append(encode(input.group(2)));
        }
        // Set before the post, so the stub server accepts this payment rather than refusing it.
        ReflectionHelpers.setStaticField(Backend.class, "unionGatewayPays", true); // this payment goes through
        // setDoOutput makes the connection a POST, and writing the body sends the form as it is.
        HttpURLConnection gateway = (HttpURLConnection) new URL(StubServer.BASE + "pay/unionGateway").openConnection();
        gateway.setDoOutput(true);
        gateway.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // getResponseCode completes the request, so the test stops here if the gateway refuses,
        // before the order number is handed back.
        assertEquals(200, gateway.getResponseCode());
        return sn;
    }

    /** The order as the server keeps it. */
    private static JSONObject held(String sn) {
        // Server orders keyed by order number; an unknown number gives null.
        Map<String, JSONObject> orders = serverState("orders");
        return orders.get(sn);
    }

    /** A plain screen to start others from, as the app's screens call JumpUtils. */
    private static Activity from() {
        // Fully set-up plain activity; the intent JumpUtils starts from it is recorded, and
        // openNext then picks it up.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static OrderListActivity orders(String type) {
        JumpUtils.startOrderListAction(from(), type);
        return openNext(OrderListActivity.class);
    }

    /** Shows the tab of my orders and returns its list. */
    private static RecyclerView tab(OrderListActivity list, int position) {
        // Switches without animation, then idles the main looper so the tab's fragment has its
        // view before it is read; without the idle, getView() could still be null.
        ViewPager pager = list.findViewById(R.id.id_viewPager);
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TabFragmentAdapter) pager.getAdapter()).getFragment(position).getView().findViewById(R.id.id_recyclerView);
    }

    /** Shop and state of each order the list shows, e.g. "老弄堂面馆 待消费". */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only the laid-out children are read, which is why the class asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shop = list.getChildAt(i).findViewById(R.id.id_shop_title_textView);
            // Goods and footer rows have no shop title, so there is one entry per order, in list
            // order.
            if (shop != null) {
                out.add(shop.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.id_status_textView)).getText());
            }
        }
        return out;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // The first matching row is returned; the error lists the texts of the whole list so a
        // failure shows what was on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** Opens the detail from the order's row in the tab. */
    private static OrderDetailActivity detail(OrderListActivity list, int tab, String state) {
        final RecyclerView rv = tab(list, tab);
        // The list loads from the server, so the row is looked for only after it shows the state.
        waitFor("the order in the list", () -> rows(rv).toString().contains(state));
        click(row(rv, state));
        final OrderDetailActivity detail = openNext(OrderDetailActivity.class);
        // Waits for the detail to show the same state, so assertions that follow see loaded data.
        waitFor("the order's detail", () -> screenText(detail).contains(state));
        return detail;
    }

    /** The buttons the detail's bottom bar offers. */
    private static List<String> buttons(OrderDetailActivity detail) {
        // Compared as ordered lists below, so the bar's order of buttons matters.
        return texts(detail.findViewById(R.id.id_bottom_bar_itemView));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void j25MyOrdersListEachStateFromTheMineTab() {
        // Shop 1 shows as 众邦优选旗舰店 and shop 2 as 老弄堂面馆.
        buyer();
        // Unpaid: 待支付.
        order(1, 0, 102);
        order(1, 39.9, 102); // paid in e-coins, so shipped
        // 18 e-coins cover goods 201 in full, so the order waits for consumption.
        order(2, 18, 201);
        order(6, 0, 601); // 申请城市经理: never listed
        call("order/createLocalPayV11.json?auth=" + auth + "&data=" + encode("{\"shop_id\":2,\"sum\":30}")); // paying a shop, unpaid
        // Reaches the list through the mine tab's all-orders entry instead of JumpUtils.
        final MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        click(main.findViewById(R.id.id_tab_mine_textView));
        waitFor("mine page", () -> main.findViewById(R.id.id_item_all_textView) != null);
        click(main.findViewById(R.id.id_item_all_textView));
        OrderListActivity list = openNext(OrderListActivity.class);

        final RecyclerView all = tab(list, ALL);
        // Five orders were made but the shop 6 order is not listed, so four rows show.
        waitFor("all orders", () -> rows(all).size() == 4);
        // Newest first: the shop payment, the shop 2 order, the e-coin order, then the first
        // unpaid order.
        assertEquals(Arrays.asList("老弄堂面馆 待支付", "老弄堂面馆 待消费", "众邦优选旗舰店 待确认收货", "众邦优选旗舰店 待支付"), rows(all));
        assertTrue(texts(all).containsAll(Arrays.asList("招牌葱油拌面", "赣南脐橙 5kg", "共1件商品 合计：￥39.90（含运费￥0.00）",
                "共1件商品 合计：￥30.00（含运费￥0.00）")));
        final RecyclerView consumption = tab(list, WAIT_CONSUMPTION);
        waitFor("orders to consume", () -> rows(consumption).size() == 1);
        assertEquals("[老弄堂面馆 待消费]", rows(consumption).toString());
        // The unpaid shop payment and the first order are both waiting for payment.
        final RecyclerView toPay = tab(list, WAIT_PAY);
        waitFor("orders to pay", () -> rows(toPay).size() == 2);
        assertEquals("[老弄堂面馆 待支付, 众邦优选旗舰店 待支付]", rows(toPay).toString());
    }

    @Test
    public void j26DetailShowsTheOrderAndTheButtonsItsActionsAllow() throws Exception {
        buyer();
        // Goods 102 at 39.90 plus 104 at 129.00 make 168.90; with 12.00 freight, that is 180.90
        // paid.
        String sn = paid(1, 102, 104);
        final OrderDetailActivity detail = detail(orders("wait_received"), WAIT_RECEIVED, "待确认收货");
        waitFor("goods and amounts", () -> screenText(detail).contains("实付款 | ￥180.90"));
        String screen = screenText(detail);
        // Times are compared with the strings the server stored, so no formatting is assumed.
        for (String shown : new String[]{"全国订单", "订单编号：" + sn, "顺丰速运 SF" + sn, "李明", "13800000002",
                "上海市上海市黄浦区南京东路100号", "赣南脐橙 5kg", "不粘锅炒锅", "商品金额 | ￥168.90", "运费 | ￥12.00",
                "支付方式 | 银联支付", "下单时间 | " + held(sn).getString("create_time"),
                "发货时间 | " + held(sn).getString("delivery_time")}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        // A paid, shipped order offers only confirming receipt.
        assertEquals(Collections.singletonList("确认收货"), buttons(detail));
    }

    @Test
    public void j27CancelAnUnpaidOrderWithAReason() {
        buyer();
        // Goods 102 costs 39.90, so 29.90 remains to pay and the order waits for payment.
        String sn = order(1, 10, 102); // 10 e-coins paid, the rest not yet
        final OrderDetailActivity detail = detail(orders("wait_pay"), WAIT_PAY, "待支付");
        assertTrue(screenText(detail).contains("您已用电子币抵扣10.00货款"));
        assertEquals(Arrays.asList("取消订单", "立即付款"), buttons(detail));

        click(detail.findViewById(R.id.id_cancel_order_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The third reason; the server should record it as 卖家缺货.
        dialog.findViewById(R.id.cancel_order_dialog_three_radioButton).performClick();
        dialog.findViewById(R.id.cancel_order_dialog_sure_textView).performClick();
        waitFor("cancelled", detail::isFinishing);
        assertEquals("订单取消成功", lastToast());
        assertEquals("cancelled", held(sn).getString("state"));
        assertEquals("卖家缺货", held(sn).getString("cancel_reason"));
        // The assertion expects the balance at 200 once the 10 e-coins have been refunded on
        // cancelling.
        assertEquals(200.0, call("user/info.json?auth=" + auth).getJSONObject("data").getDoubleValue("ecoins"), 0.001);

        String other = order(1, 0, 102); // cancelled meanwhile elsewhere: the refusal, and the progress dialog goes
        final OrderDetailActivity again = open(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("_data", other));
        waitFor("the order's detail", () -> screenText(again).contains("待支付"));
        // The server cancels the order while the detail still shows it as waiting for payment.
        call("order/cancel.json?order_sn=" + other + "&auth=" + auth);
        click(again.findViewById(R.id.id_cancel_order_button));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_order_dialog_sure_textView).performClick();
        // The dialog shown after confirming is the progress dialog, held so it can be checked
        // after the refusal.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("refused", () -> "该订单不能取消".equals(lastToast()));
        // Lets time pass so the progress dialog has had time to close after the refusal.
        later(3);
        assertFalse(progress.isShowing());
    }

    @Test
    public void j28ConfirmReceiptMovesTheOrderOn() throws Exception {
        buyer();
        // A shop 1 order paid through the gateway is shipped, so it waits for receipt.
        String sn = paid(1, 102);
        OrderListActivity list = orders("wait_received");
        final OrderDetailActivity detail = detail(list, WAIT_RECEIVED, "待确认收货");
        click(detail.findViewById(R.id.id_order_received_button));
        waitFor("received", detail::isFinishing);
        assertEquals("确认收货成功", lastToast());
        assertEquals("wait_comment", held(sn).getString("state"));
        final RecyclerView received = tab(list, WAIT_RECEIVED);
        // The tab reloads after receipt, and the order leaves it.
        waitFor("the list updated", () -> received.getAdapter().getItemCount() == 0);
        final RecyclerView all = tab(list, ALL);
        // The all tab shows the same order as waiting for a comment.
        waitFor("the order waits for a comment", () -> rows(all).equals(Collections.singletonList("众邦优选旗舰店 待评价")));
    }

    @Test
    public void j29AfterSaleNeedsAProblemThenAsksForARefund() throws Exception {
        buyer();
        // Shop 2 orders are consumed at the shop, so a paid one waits for consumption, not
        // receipt.
        String sn = paid(2, 201);
        OrderListActivity list = orders("wait_consumption");
        OrderDetailActivity detail = detail(list, WAIT_CONSUMPTION, "待消费");
        click(detail.findViewById(R.id.id_refund_button));
        // Tapping refund closes the detail and opens the after-sale screen.
        assertTrue(detail.isFinishing());
        final AfterSaleActivity sale = openNext(AfterSaleActivity.class);

        click(sale.findViewById(R.id.id_confirm_button));
        // An empty description is refused before any request is sent.
        assertEquals("请填写问题描述", lastToast());
        ((EditText) sale.findViewById(R.id.id_content_edittext)).setText("计划有变，不去了");
        click(sale.findViewById(R.id.id_confirm_button));
        waitFor("refund asked", sale::isFinishing);
        assertEquals("售后申请已提交", lastToast());
        assertEquals("refund", held(sn).getString("state"));
        assertEquals("计划有变，不去了", held(sn).getString("refund_remark"));
        final RecyclerView refunds = tab(list, REFUND);
        // The refund tab now lists the order as 退款中.
        waitFor("refund listed", () -> rows(refunds).equals(Collections.singletonList("老弄堂面馆 退款中")));
    }

    @Test
    public void j30ConsumptionCodeShowsPasswordQrLinesAndShop() throws Exception {
        buyer();
        String sn = paid(2, 201, 202);
        OrderDetailActivity detail = detail(orders("wait_consumption"), WAIT_CONSUMPTION, "待消费");
        click(detail.findViewById(R.id.id_qrcode_button));
        final PayQrCodeActivity code = openNext(PayQrCodeActivity.class);
        waitFor("the code", () -> screenText(code).contains("服务密码"));
        String c = held(sn).getString("code");
        // The code is shown in groups of four from the left, with the rest after the second space;
        // a 12-character code 123412341234 shows as 1234 1234 1234.
        assertEquals("服务密码：" + c.substring(0, 4) + " " + c.substring(4, 8) + " " + c.substring(8),
                ((TextView) code.findViewById(R.id.id_service_pwd_textView)).getText().toString());
        // One line per goods item with its count, then the order number, each line ending in a
        // newline.
        assertEquals("招牌葱油拌面 x1\n双人面馆套餐 x1\n订单号：" + sn + "\n",
                ((TextView) code.findViewById(R.id.id_provide_name_textView)).getText().toString());
        assertEquals("老弄堂面馆", ((TextView) code.findViewById(R.id.id_title_textView)).getText().toString());
        assertEquals("021-50000002", ((TextView) code.findViewById(R.id.id_mobile_textView)).getText().toString());
        assertEquals("上海市黄浦区福州路200号", ((TextView) code.findViewById(R.id.id_address_textView)).getText().toString());
        final ImageView qr = code.findViewById(R.id.id_qr_imageView);
        // A TransitionDrawable shows the image was loaded and faded in over the placeholder, not
        // just left on the placeholder.
        waitFor("the QR image faded in over its placeholder", () -> qr.getDrawable() instanceof TransitionDrawable);
    }

    @Test
    public void j31CommentEachGoodsWithRatingsTextAndPhotos() throws Exception {
        buyer();
        String sn = paid(1, 102, 104);
        // Confirming receipt through the API moves the order straight to waiting for a comment.
        call("order/received?auth=" + auth + "&order_sn=" + sn);
        // Gives the gallery three photos to pick from.
        photos(3);
        OrderDetailActivity detail = detail(orders("wait_comment"), WAIT_COMMENT, "待评价");
        click(detail.findViewById(R.id.id_comment_button));
        final CommentActivity comment = openNext(CommentActivity.class);
        final RecyclerView goods = comment.findViewById(R.id.id_recyclerView);
        // Two goods rows plus the row that holds the 发表评价 button.
        waitFor("the goods to comment", () -> goods.getChildCount() == 3);
        View first = row(goods, "赣南脐橙 5kg");
        ((RatingBar) first.findViewById(R.id.id_description_ratingBar)).setRating(4);
        ((RatingBar) first.findViewById(R.id.id_seller_service_ratingBar)).setRating(5);
        ((EditText) first.findViewById(R.id.id_content_edittext)).setText("橙子新鲜");
        // Cells 1 and 2 are the first two photos, since cell 0 is the camera.
        pickPhotos(comment, first, 1, 2);
        waitFor("two photos uploaded", () -> photoCount(row(goods, "赣南脐橙 5kg")) == 2);

        click(row(goods, "发表评价"));
        // The second goods item still has no text, so sending is refused.
        assertEquals("评论内容不能为空", lastToast());
        ((EditText) row(goods, "不粘锅炒锅").findViewById(R.id.id_content_edittext)).setText("锅很好用");
        click(row(goods, "发表评价"));
        waitFor("comment sent", comment::isFinishing);
        assertEquals("评价成功", lastToast());
        assertEquals("finished", held(sn).getString("state"));
        // The newest comment on goods 102 carries the first row's ratings, text and both photos.
        JSONObject shown = call("comment/getAll.json?id=102&page=1").getJSONArray("data").getJSONObject(0);
        assertEquals("橙子新鲜", shown.getString("text"));
        assertEquals(4.0, shown.getDoubleValue("remark_score"), 0);
        assertEquals(5.0, shown.getDoubleValue("service_score"), 0);
        assertEquals(2, shown.getJSONArray("imgs").size());
        assertEquals("锅很好用", call("comment/getAll.json?id=104&page=1").getJSONArray("data").getJSONObject(0).getString("text"));
    }

    @Test
    public void j32TrackTheShipmentFromTheOrderList() throws Exception {
        buyer();
        String sn = paid(1, 104);
        // Goods 201's row has no freight, so its total tells the two orders apart below.
        paid(2, 201); // local: nothing to ship
        final RecyclerView list = tab(orders("wait_received"), WAIT_RECEIVED);
        waitFor("both orders", () -> rows(list).size() == 2);
        // Orders with nothing to ship have no tracking link.
        assertEquals(View.GONE, row(list, "共1件商品 合计：￥18.00（含运费￥0.00）").findViewById(R.id.id_express_textView).getVisibility());
        // Goods 104 at 129.00 plus 12.00 freight is 141.00.
        click(row(list, "共1件商品 合计：￥141.00（含运费￥12.00）").findViewById(R.id.id_express_textView));
        final ExpressActivity express = openNext(ExpressActivity.class);
        waitFor("the shipment", () -> screenText(express).contains("运单编号"));
        String screen = screenText(express);
        assertTrue(screen, screen.contains("顺丰速运 | 运单编号：SF" + sn + " | 物流状态：运输中"));
        // Three tracking steps, newest first, each followed by a timestamp of digits, dashes,
        // colons and spaces.
        assertTrue(screen, screen.matches(".*快件正在派送中 \\| [-0-9: ]+ \\| 快件已到达【上海转运中心】 \\| [-0-9: ]+ \\| 商家已发货 .*"));
    }

    @Test
    public void j33ScanAShopCodeOpensTheShop() throws Exception {
        buyer();
        final MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor("scan icon", () -> main.findViewById(R.id.id_scan_code_imageView).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.id_scan_code_imageView));
        // The text after the '?' names shop 3; the scan screen closes and opens that shop.
        ScanPayCodeActivity scan = scanned(openNext(ScanPayCodeActivity.class), "http://www.example.com/app?shop:id=3");
        assertTrue(scan.isFinishing());
        final StoreListActivity shop = openNext(StoreListActivity.class);
        assertEquals(3, shop.getIntent().getIntExtra("_id", 0));
        waitFor("the shop", () -> screenText(shop).contains("星光KTV"));
    }

    @Test
    public void j34MerchantChecksAndUsesAPayCodeOnce() throws Exception {
        buyer();
        // Goods 201 at 18.00 and 202 at 58.00 make the 76.00 paid.
        String sn = paid(2, 201, 202);
        // Logs in as the merchant so the scanned code is checked for the shop.
        String merchant = login(MERCHANT).getAuth();
        final MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor("scan icon", () -> main.findViewById(R.id.id_scan_code_imageView).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.id_scan_code_imageView));
        scanned(openNext(ScanPayCodeActivity.class), held(sn).getString("code"));
        final CheckPayCodeActivity check = openNext(CheckPayCodeActivity.class);
        waitFor("the order of the code", () -> screenText(check).contains("确认使用"));
        String screen = screenText(check);
        for (String shown : new String[]{"验证成功", "订单编号：" + sn, "招牌葱油拌面", "双人面馆套餐", "实付金额 | ￥76.00", "暂不使用"}) {
            assertTrue(shown + " in " + screen, screen.contains(shown));
        }
        // A valid code offers using it, not scanning again.
        assertFalse(screen.contains("继续扫码"));

        click(check.findViewById(R.id.id_use_code_button));
        waitFor("code used", check::isFinishing);
        assertEquals("消费码使用成功", lastToast());
        assertTrue(held(sn).getBooleanValue("code_used"));
        assertEquals("wait_comment", held(sn).getString("state"));
        // A second use of the same code is refused by the server.
        assertEquals("消费码已使用或订单不可消费", call("order/useCode.json?order_sn=" + sn + "&auth=" + merchant).getString("msg"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void orderListPagesTenAtATimeAndReloadsOnResume() {
        buyer();
        List<String> sns = new ArrayList<>();
        // Eleven orders: one more than the ten a page holds.
        for (int i = 0; i < 11; i++) {
            sns.add(order(1, 0, 102));
        }
        JumpUtils.startOrderListAction(from(), "all");
        // Built through a controller, not openNext, so the test can pause and resume it.
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        final RecyclerView all = tab(controller.get(), ALL);
        // Ten orders of three items each make 30.
        waitFor("the first page", () -> all.getAdapter().getItemCount() == 30); // title, goods, footer per order
        all.smoothScrollToPosition(29);
        // Scrolling to the last item loads the second page, which holds the eleventh order's three
        // items.
        waitFor("the second page", () -> all.getAdapter().getItemCount() == 33);

        // sns.get(10) is the newest order, shown first.
        call("order/cancel.json?order_sn=" + sns.get(10) + "&auth=" + auth);
        all.scrollToPosition(0);
        // Resuming reloads from page one, so the count drops back to 30 and the cancelled order
        // leads.
        controller.pause().resume();
        waitFor("reloaded from the first page", () -> all.getAdapter().getItemCount() == 30
                && rows(all).get(0).equals("众邦优选旗舰店 已取消"));
    }

    @Test
    public void detailButtonsFollowTheOrdersState() throws Exception {
        buyer();
        // Paid at shop 2: waits for consumption.
        String local = paid(2, 201);
        // Paid at shop 1, then received below: waits for a comment.
        String done = paid(1, 102);
        call("order/received?auth=" + auth + "&order_sn=" + done);
        String cancelled = order(1, 0, 102);
        call("order/cancel.json?order_sn=" + cancelled + "&auth=" + auth);

        JumpUtils.startOrderDetailAction(from(), local);
        final OrderDetailActivity localDetail = openNext(OrderDetailActivity.class);
        waitFor("local order", () -> screenText(localDetail).contains("本地订单"));
        // A local order offers after-sale and the consumption code, and shows no freight line.
        assertEquals(Arrays.asList("申请售后", "消费码"), buttons(localDetail));
        assertFalse("no transport fee for a local order", screenText(localDetail).contains("运费"));

        JumpUtils.startOrderDetailAction(from(), done);
        final OrderDetailActivity doneDetail = openNext(OrderDetailActivity.class);
        waitFor("received order", () -> screenText(doneDetail).contains("待评价"));
        assertEquals(Collections.singletonList("评价"), buttons(doneDetail));

        JumpUtils.startOrderDetailAction(from(), cancelled);
        final OrderDetailActivity cancelledDetail = openNext(OrderDetailActivity.class);
        waitFor("cancelled order", () -> screenText(cancelledDetail).contains("已取消"));
        // A cancelled order shows no buttons.
        assertTrue(buttons(cancelledDetail).isEmpty());
    }

    @Test
    public void commentRefusesEmojiAndMoreThanFivePhotos() throws Exception {
        buyer();
        String sn = paid(1, 102);
        call("order/received?auth=" + auth + "&order_sn=" + sn);
        photos(6);
        JumpUtils.startCommentAction(from(), sn);
        final CommentActivity comment = openNext(CommentActivity.class);
        final RecyclerView goods = comment.findViewById(R.id.id_recyclerView);
        // One goods row plus the send row.
        waitFor("the goods", () -> goods.getChildCount() == 2);
        EditText text = row(goods, "赣南脐橙 5kg").findViewById(R.id.id_content_edittext);
        text.setText("好吃");
        // U+1F600 written as a surrogate pair; the refusal should leave the text before it, as the
        // final assertion checks.
        text.setText("好吃\uD83D\uDE00");
        assertEquals("评论内容不能包含特殊字符", lastToast());

        // All six photos picked: one over the limit of five.
        pickPhotos(comment, row(goods, "赣南脐橙 5kg"), 1, 2, 3, 4, 5, 6);
        assertEquals("最多只能上传5张图片", lastToast());
        // After the refusal and settling, none of the six are added.
        settle();
        assertEquals(0, photoCount(row(goods, "赣南脐橙 5kg")));

        click(row(goods, "发表评价"));
        waitFor("sent with the text before the emoji", comment::isFinishing);
        // The text sent is the one before the emoji.
        assertEquals("好吃", call("comment/getAll.json?id=102&page=1").getJSONArray("data").getJSONObject(0).getString("text"));
    }

    /** J31: a photo the device cannot decode goes as it is, each time; an upload that fails ends the wait. */
    @Test
    public void commentPhotosTheDeviceCannotDecodeOrUpload() throws Exception {
        // Decoding invalid data now yields no bitmap, as on a device.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from what is no image
        File note = new File(app().getCacheDir(), "note.png");
        Files.write(note.toPath(), "no image".getBytes());
        // storeImage hands back the original path when it cannot decode the file, both times, with
        // no thumbnail made in its place.
        assertEquals(note.getPath(), BitmapUtils.storeImage(note.getPath()));
        assertEquals("again, not an empty thumbnail", note.getPath(), BitmapUtils.storeImage(note.getPath()));

        buyer();
        String sn = paid(1, 102);
        call("order/received?auth=" + auth + "&order_sn=" + sn);
        photos(1);
        // The only gallery photo points into a folder that does not exist, so its upload fails.
        Gallery.PATHS.set(0, new File(app().getCacheDir(), "removed/photo0.png").getPath()); // its folder is gone
        JumpUtils.startCommentAction(from(), sn);
        final CommentActivity comment = openNext(CommentActivity.class);
        final RecyclerView goods = comment.findViewById(R.id.id_recyclerView);
        waitFor("the goods", () -> goods.getChildCount() == 2);
        pickPhotos(comment, row(goods, "赣南脐橙 5kg"), 1);
        // The upload dialog closes even though the upload failed, and no photo is added.
        waitFor("the upload dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, photoCount(row(goods, "赣南脐橙 5kg")));
    }

    @Test
    public void scanResultsOtherThanShopsAndCodes() throws Exception {
        buyer();
        JumpUtils.startScanQrCodeAction(from());
        // Text that is neither a shop link nor a code is refused with a toast and opens nothing.
        ScanPayCodeActivity scan = scanned(openNext(ScanPayCodeActivity.class), "goods:id=101");
        assertTrue(scan.isFinishing());
        assertEquals("二维信息有误，非本平台信息", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        JumpUtils.startScanQrCodeAction(from());
        scan = openNext(ScanPayCodeActivity.class);
        assertStarted(CaptureActivity.class);
        // Cancelling the camera returns RESULT_CANCELED with no data.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue("back from the camera closes it", scan.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        JumpUtils.startScanQrCodeAction(from());
        scan = scanned(openNext(ScanPayCodeActivity.class), "http://www.example.com/app?"); // nothing after the '?'
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Logged out, a code scan sends the user to log in instead of checking it.
        ApplicationModule.getInstance().logoutUserTask();
        JumpUtils.startScanQrCodeAction(from());
        scanned(openNext(ScanPayCodeActivity.class), "123412341234");
        assertStarted(LoginActivity.class);
    }

    @Test
    public void invalidOrUsedPayCodesOfferScanningAgain() throws Exception {
        buyer();
        String sn = paid(2, 201);
        String merchant = login(MERCHANT).getAuth();
        // The merchant uses the code, so it is no longer valid.
        call("order/useCode.json?order_sn=" + sn + "&auth=" + merchant);
        // A made-up code and a used one get the same answer.
        for (String code : new String[]{"123412341234", held(sn).getString("code")}) {
            JumpUtils.startCheckPayCodeAction(from(), code);
            final CheckPayCodeActivity check = openNext(CheckPayCodeActivity.class);
            waitFor("the answer", () -> screenText(check).contains("继续扫码"));
            assertTrue(screenText(check).contains("消费码已失效"));
            assertFalse(screenText(check).contains("确认使用"));
            // Scanning again closes this screen and opens the scanner.
            click(check.findViewById(R.id.id_scan_code_button));
            assertTrue(check.isFinishing());
            assertStarted(ScanPayCodeActivity.class);
        }
    }

    // ------------------------------------------------------------------ camera and gallery

    private static void assertStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // A missing intent is compared as null, so the failure message names the expected class.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    /** Lets the scanner's camera see the text as a QR code and hands the scan screen the result. */
    private static ScanPayCodeActivity scanned(ScanPayCodeActivity scan, String text) throws Exception {
        // Granted before the capture screen opens, so it can open the camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = openNext(CaptureActivity.class);
        // The shadow camera gives the preview size that the frame must match.
        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR matrix is drawn at exactly the preview size, one module cell per pixel of the
        // frame.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // A 640x480 preview gives 460800 bytes: 307200 luma bytes, then chroma bytes left at zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2]; // YUV: brightness first
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Set modules are dark (0) and the rest light (255), written row by row into the
                // luma plane.
                frame[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Feeding the frame makes the capture screen decode it and finish with its result.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        // Hands the capture result back to the scan screen, which started the capture screen for a
        // result.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent,
                shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return scan;
    }

    /** Taps the goods item's add-photo tile, picks the gallery's cells (0 is the camera) and returns to the comment. */
    private static void pickPhotos(CommentActivity comment, View item, int... cells) {
        RecyclerView grid = item.findViewById(R.id.id_recyclerView);
        // The last tile of a goods item's photo grid is the add tile.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ImagePickerActivity picker = openNext(ImagePickerActivity.class);
        final RecyclerView gallery = picker.findViewById(R.id.id_picker_recyclerView);
        // One cell per gallery photo, plus the camera cell.
        waitFor("the gallery", () -> gallery.getChildCount() == Gallery.PATHS.size() + 1);
        for (int cell : cells) {
            gallery.getChildAt(cell).performClick(); // laid out in adapter order
        }
        picker.findViewById(R.id.id_picker_done_textView).performClick();
        // Passes the picker's result to the comment screen as if returning from it.
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Photos shown for a goods item (the grid's last tile adds one). */
    private static int photoCount(View item) {
        // One less than the item count, to leave out the add tile.
        return ((RecyclerView) item.findViewById(R.id.id_recyclerView)).getAdapter().getItemCount() - 1;
    }
}
