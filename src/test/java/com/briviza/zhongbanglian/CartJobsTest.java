/*
 * Robolectric tests that drive the shop app's screens against a live server reached through
 * call(), covering paying a local shop, managing the cart, checkout, buy now, confirming an order
 * and paying it. Each test logs in, seeds server state over HTTP (cart rows, addresses, orders),
 * opens a screen, taps views and waits with until(), which runs due main-thread work and polls a
 * condition in real time. Results are checked twice: on screen text and on server state read back
 * through cart(), user() and orders(). Those server helpers share the auth field, so buyer() must
 * run before any of them.
 */
package com.briviza.zhongbanglian;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.AddOrderActivity;
import com.briviza.zhongbanglian.activity.AddressListActivity;
import com.briviza.zhongbanglian.activity.GoodsDetailActivity;
import com.briviza.zhongbanglian.activity.OrderDetailActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.activity.PayOrderActivity;
import com.briviza.zhongbanglian.activity.PaySuccessActivity;
import com.briviza.zhongbanglian.activity.ReceiveCashActivity;
import com.briviza.zhongbanglian.activity.ShopCartActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.ShopCartData;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.pay.UnionPayWebview;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J19-J24: pay a local shop, the cart, checkout, buy now, confirming and paying an order. */
@Config(qualifiers = "w360dp-h1280dp")
public class CartJobsTest extends AppTestBase {

    /**
     * Token from the latest buyer() call, appended to every server request these helpers make;
     * login(MERCHANT) does not replace it, so user() and orders() keep reading the buyer's
     * account.
     */
    private String auth;

    // ------------------------------------------------------------------ helpers

    /**
     * Runs what is due on the main thread until the condition holds, without moving its clock, so the pay screens'
     * progress-dialog timeouts stay pending while a request runs.
     */
    private static void until(String what, Callable<Boolean> condition) {
        // Fifteen seconds is the default budget for a wait.
        until(what, 15, condition);
    }

    private static void until(String what, int seconds, Callable<Boolean> condition) {
        // The deadline is wall-clock time because idling the looper never advances Robolectric's
        // clock; the 1000L keeps the product a long.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            // Each pass first runs whatever background request callbacks have posted, so the
            // condition sees their effect.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A null answer counts as not yet; an Exception thrown by the condition (a missing
                // view, an empty array) also means not yet, but an AssertionError is an Error and
                // escapes the loop.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The short real sleep gives request threads time to answer before the next pass.
                Thread.sleep(20);
            } catch (Exception ignored) {
                // not there yet
            }
            // The deadline is checked only after a failed pass, so a condition that already holds
            // never times out; fail() throws and ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
        }
    }

    /**
     * Depth-first search returning the first TextView (buttons and edit texts included) whose
     * whole text equals the given one, or null when none does.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown row of the list that holds the text. */
    private static View row(Activity activity, String text) {
        // Only rows the RecyclerView has laid out are searched, so a row off the tall screen set
        // in @Config could not be found.
        RecyclerView list = activity.findViewById(R.id.id_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (byText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError, not an Exception, so it is not swallowed by until(); the message
        // carries the screen text for diagnosis.
        throw new AssertionError("no row " + text + " in " + screenText(activity));
    }

    /**
     * Sets the text directly rather than by key events; text watchers on the field still fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The spec dialog shown by the screen or by one of its fragments. */
    private static View dialog(FragmentActivity activity) {
        // A mutable copy because the loop appends each fragment's children while walking, giving a
        // breadth-first search through nested fragment managers.
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof DialogFragment && "GoodsAttrFragment".equals(fragments.get(i).getTag())) {
                // Before the dialog exists getDialog() may return null and this throws, which
                // until() treats as not yet.
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    private void buyer() {
        // Only the auth token of the login result is kept.
        auth = login(BUYER).getAuth();
    }

    private void cartAdd(int gid, int num, int pid) {
        // The server reports success as the string code "200".
        assertEquals("200", call("shopcart/add.json?gid=" + gid + "&num=" + num + "&pid=" + pid + "&auth=" + auth).getString("code"));
    }

    private JSONArray cart() {
        // Cart rows grouped by shop; tests index shop groups and then their "list" of rows.
        return call("shopcart/get.json?auth=" + auth).getJSONArray("data");
    }

    private JSONObject user() {
        return call("user/info.json?auth=" + auth).getJSONObject("data");
    }

    private JSONArray orders() {
        // First page of all orders; the tests read the just-made order at index 0.
        return call("order/getAll.json?type=all&page=1&auth=" + auth).getJSONArray("data");
    }

    private static GoodsDetailActivity goods(int id) {
        // The goods id travels in the "_id" extra.
        final GoodsDetailActivity detail = open(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("_id", id));
        // The bottom bar becoming visible is taken as the page having loaded its goods.
        until("goods detail", () -> detail.findViewById(R.id.id_bottom_itemView).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Taps "pay the shop" on a local shop's page. */
    private static void payShop(int id) {
        // Waits for the pay button to show before tapping it, since a tap on a hidden view would
        // test nothing.
        final StoreListActivity shop = open(StoreListActivity.class, new Intent(app(), StoreListActivity.class).putExtra("_id", id));
        until("pay button", () -> shop.findViewById(R.id.id_receive_cash_textView).getVisibility() == View.VISIBLE);
        click(shop.findViewById(R.id.id_receive_cash_textView));
    }

    /** The cart, opened from the cart icon of a goods page. */
    private static ShopCartActivity openCart(String shows) {
        // Goods 102's page serves only as the way in; the cart shown is the logged-in user's
        // whatever that page holds.
        click(goods(102).findViewById(R.id.id_shopping_cart_textView));
        final ShopCartActivity cart = openNext(ShopCartActivity.class);
        until("cart", () -> screenText(cart).contains(shows));
        return cart;
    }

    private static <T extends Activity> T next(Class<T> type, String shows) {
        // The start may come from a request callback, so the intent is awaited before openNext()
        // takes it.
        waitStarted(type);
        final T activity = openNext(type);
        until(type.getSimpleName() + " showing " + shows, () -> screenText(activity).contains(shows));
        return activity;
    }

    private static void waitStarted(Class<? extends Activity> type) {
        waitStarted(type, 15);
    }

    private static void waitStarted(Class<? extends Activity> type, int seconds) {
        until(type.getSimpleName(), seconds, () -> {
            // peek leaves the intent queued for openNext(); a null component throws, which until()
            // treats as not yet.
            Intent intent = shadowOf(app()).peekNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(type.getName());
        });
    }

    /** Back from the UnionPay page: the pay screen asks how it went, and the user answers. */
    private static void unionAnswer(Activity pay, Activity union, String answer) {
        // Hands the pay screen RESULT_CANCELED with no data for the UnionPay page's intent, as a
        // back press would.
        shadowOf(pay).receiveResult(union.getIntent(), Activity.RESULT_CANCELED, null);
        // The newest dialog is the one the result just raised, checked by its question text before
        // answering.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("请确认银联支付是否已完成"));
        click(byText(dialog, answer));
    }

    // ------------------------------------------------------------------ jobs

    /** J19: a buyer pays a local shop from its page, part of it in e-coins behind the pay password. */
    @Test
    public void j19PayLocalShopFromItsPage() {
        buyer();
        // Shop 2 is the local noodle shop owned by MERCHANT, as the own-shop refusal later shows.
        payShop(2);
        ReceiveCashActivity pay = next(ReceiveCashActivity.class, "向老弄堂面馆付款");
        // Round-trips the passed shop through a Parcel to check its fields survive.
        ShopData carried = parcelled((ShopData) pay.getIntent().getParcelableExtra("_data"), ShopData.CREATOR);
        assertEquals("carried in a Parcel, the shop keeps its position and brief", "121.4810,31.2347 三十年老字号葱油拌面",
                carried.getPostion() + " " + carried.getBrief());

        // With no amount typed, the tap is refused by a toast before any request.
        click(pay.findViewById(R.id.id_payment_button));
        assertEquals("请输入付款金额", lastToast());

        type(pay, R.id.id_money_edittext, "50");
        type(pay, R.id.id_remark_edittext, "两碗面");
        // Choosing part payment reveals the pay password row.
        click(pay.findViewById(R.id.id_receive_noAll_radioButton));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.id_goods_pay_password_itemView).getVisibility());
        // 20 of the 50 is to be paid in e-coins.
        type(pay, R.id.id_receive_editText, "20");
        type(pay, R.id.id_password_edittext, PASSWORD);
        click(pay.findViewById(R.id.id_payment_button));
        waitStarted(PayOrderActivity.class);
        // The local pay screen finishes itself once it has started the order payment screen.
        assertTrue(pay.isFinishing());

        // 50 - 20 in e-coins leaves ￥30.00 to pay.
        PayOrderActivity order = next(PayOrderActivity.class, "￥30.00");
        assertTrue(screenText(order).contains("老弄堂面馆"));
        assertEquals("2", order.getIntent().getStringExtra("shop_id"));
        JSONObject made = orders().getJSONObject(0);
        assertEquals("两碗面", made.getString("user_remark"));
        assertEquals("50.00", made.getString("total_fee"));
        assertEquals("待支付", made.getString("state_text"));
        // The buyer starts with 200 e-coins (see the untouched balance in the next test), so 200 -
        // 20 = 180 are left.
        assertEquals("180.00", user().getString("ecoins"));
    }

    /** J19 rules: not in one's own shop; the pay password; all in e-coins is paid at once. */
    @Test
    public void j19PasswordAllInEcoinsAndOwnShop() {
        buyer();
        payShop(2);
        ReceiveCashActivity pay = next(ReceiveCashActivity.class, "付款");
        type(pay, R.id.id_money_edittext, "30");
        click(pay.findViewById(R.id.id_receive_all_radioButton));
        // A five-digit password is refused locally with the same toast as an empty one.
        type(pay, R.id.id_password_edittext, "12345");
        click(pay.findViewById(R.id.id_payment_button));
        assertEquals("请输入支付密码", lastToast());
        type(pay, R.id.id_password_edittext, "654321");
        click(pay.findViewById(R.id.id_payment_button));
        // A wrong six-digit password reaches the server, so its refusal arrives later and is
        // waited for.
        until("refusal", () -> "支付密码错误".equals(lastToast()));
        type(pay, R.id.id_password_edittext, PASSWORD);
        click(pay.findViewById(R.id.id_payment_button));
        // Paid wholly in e-coins, the order goes straight to the success screen, not to order
        // payment.
        next(PaySuccessActivity.class, "您的订单已支付完成");
        // 200 - 30 = 170.
        assertEquals("170.00", user().getString("ecoins"));
        assertEquals("已完成", orders().getJSONObject(0).getString("state_text"));

        login(MERCHANT);
        payShop(2);
        // MERCHANT owns shop 2, so the tap shows a refusal.
        assertEquals("您不能在自己的店铺给自己付款！", lastToast());
        // No screen was started by that tap.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** J19 rules: a box checked, then unchecked again, spends no e-coins; an answer after the dialog's timeout. */
    @Test
    public void j19UncheckedBoxSpendsNoEcoinsAndLateAnswer() {
        buyer();
        payShop(2);
        ReceiveCashActivity pay = next(ReceiveCashActivity.class, "付款");
        type(pay, R.id.id_money_edittext, "50");
        click(pay.findViewById(R.id.id_receive_noAll_radioButton));
        type(pay, R.id.id_receive_editText, "20");
        click(pay.findViewById(R.id.id_payment_button));
        assertEquals("请输入支付密码", lastToast());
        // A second tap on the same button clears the choice, so no password is asked for and no
        // e-coins are spent.
        click(pay.findViewById(R.id.id_receive_noAll_radioButton));
        // The order still opens when the server's reply comes after the progress dialog has timed
        // out.
        clickAnsweredLate(pay.findViewById(R.id.id_payment_button), 4);
        next(PayOrderActivity.class, "￥50.00");
        // Balance untouched at 200.
        assertEquals("200.00", user().getString("ecoins"));
    }

    /** J20: the cart by shop, all checked; totals follow checks and numbers; number, spec and delete reach the server. */
    @Test
    public void j20ManageTheCart() {
        buyer();
        // Goods 101 with spec 1001 once, 104 twice, and local goods 201 three times.
        cartAdd(101, 1, 1001);
        cartAdd(104, 2, 0);
        cartAdd(201, 3, 0);
        ShopCartActivity cart = openCart("招牌葱油拌面");
        String screen = screenText(cart);
        // Checks grouping and order: the self-run shop's two rows first, then the local shop's
        // row.
        assertTrue(screen, screen.matches(".*众邦优选旗舰店 \\| 自营 \\| 坚果礼盒 \\| 原味 500g \\| ￥89.00 .* 不粘锅炒锅 .*"
                + " 老弄堂面馆 \\| 本地 \\| 招牌葱油拌面 .*"));
        // 89 + 10 + 129 x 2 + 12 + 18 x 3, each row with its transport fee
        assertTrue(screen, screen.contains("合计：￥423.00 | 含运费：￥22.00 | 结算(3)"));

        // The + on the pan row adds one 129: 423 + 129 = 552.
        click(row(cart, "不粘锅炒锅").findViewById(R.id.id_add_value_view));
        assertTrue(screenText(cart).contains("合计：￥552.00"));
        // Unchecking the noodle row drops 18 x 3: 552 - 54 = 498, and the count goes from 3 to 2;
        // the fee stays 22 because the noodle row carries none.
        click(row(cart, "招牌葱油拌面").findViewById(R.id.id_selectAll_checkbox));
        assertTrue(screenText(cart).contains("合计：￥498.00 | 含运费：￥22.00 | 结算(2)"));
        // The new count reaches the server in the background; row 1 of shop 0 is the pan, now 3.
        until("number on the server", () -> cart().getJSONObject(0).getJSONArray("list").getJSONObject(1).getIntValue("num") == 3);

        // Edit mode turns the checkout bar into a delete bar.
        shadowOf(cart).clickMenuItem(R.id.id_menu_edit);
        assertTrue(screenText(cart).contains("删除"));
        // Tapping the spec text of a row opens the spec dialog for it.
        click(row(cart, "坚果礼盒").findViewById(R.id.id_remark_textView));
        until("spec dialog", () -> dialog(cart) != null);
        click(byText(dialog(cart), "盐焗"));
        click(byText(dialog(cart), "确定"));
        until("new spec", () -> screenText(cart).contains("盐焗 500g"));
        // On the server the salted spec is product 1003, replacing 1001.
        until("spec on the server", () -> cart().getJSONObject(0).getJSONArray("list").getJSONObject(0).getIntValue("product_id") == 1003);

        // Delete removes the checked rows, the nuts and the pan; the noodle row, unchecked above,
        // stays.
        click(cart.findViewById(R.id.id_delete_textView));
        until("rows left", () -> !screenText(cart).contains("坚果礼盒"));
        assertTrue(screenText(cart).contains("招牌葱油拌面"));
        // One shop group is left on the server.
        assertEquals(1, cart().size());
        assertEquals("老弄堂面馆", cart().getJSONObject(0).getString("shop_name"));
    }

    /** J21: the checked rows become an order to confirm, with the cart's transport fee; nothing checked does nothing. */
    @Test
    public void j21CheckOutTheCheckedRows() {
        buyer();
        cartAdd(101, 1, 1001);
        cartAdd(104, 1, 0);
        cartAdd(201, 2, 0);
        ShopCartActivity cart = openCart("招牌葱油拌面");
        // All rows start checked, so check-all clears every one.
        click(cart.findViewById(R.id.id_checkall_checkbox));
        assertTrue(screenText(cart).contains("合计：￥0.00 | 含运费：￥0.00 | 结算(0)"));
        click(cart.findViewById(R.id.id_waitPay_textView));
        // Unlike until(), this moves the clock a second so any delayed start would run; none does.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The shop box checks only that shop's two rows, leaving the noodle row out.
        click(row(cart, "众邦优选旗舰店").findViewById(R.id.id_store_selectAll_checkbox));
        // 89 + 10 + 129 + 12: each row with its transport fee
        assertTrue(screenText(cart).contains("合计：￥240.00 | 含运费：￥22.00 | 结算(2)"));
        click(cart.findViewById(R.id.id_waitPay_textView));
        // The confirm screen opens from the checked rows.
        AddOrderActivity add = next(AddOrderActivity.class, "不粘锅炒锅");
        String screen = screenText(add);
        assertTrue(screen, screen.contains("众邦优选旗舰店 | 坚果礼盒 | 原味 500g | ￥89.00 | x1"));
        // The unchecked row is not carried to the order.
        assertFalse(screen, screen.contains("招牌葱油拌面"));
        assertTrue(screen, screen.contains("合计：￥240.00 | 含运费：￥22.00"));
    }

    /** J22: buy now with a spec and a count from the goods page leads to the confirm screen. */
    @Test
    public void j22BuyNowWithSpecAndCount() {
        buyer();
        final GoodsDetailActivity detail = goods(101);
        click(detail.findViewById(R.id.id_now_buy_textView));
        // Buy now first asks for a spec in the dialog.
        until("spec dialog", () -> dialog(detail) != null);
        View dialog = dialog(detail);
        click(byText(dialog, "盐焗"));
        // The dialog's own + raises the count to 2 at the salted price.
        click(dialog.findViewById(R.id.id_add_value_view));
        assertTrue(texts(dialog).toString(), texts(dialog).contains("￥92.00 x 2"));
        // The dialog's buy button, not the page's, starts the order.
        click(dialog.findViewById(R.id.id_now_buy_textView));
        waitStarted(AddOrderActivity.class);
        // The goods page finishes once the confirm screen is started.
        assertTrue(detail.isFinishing());

        AddOrderActivity add = next(AddOrderActivity.class, "坚果礼盒");
        String screen = screenText(add);
        assertTrue(screen, screen.contains("众邦优选旗舰店 | 坚果礼盒 | 盐焗 500g | ￥92.00 | x2"));
        // 92 x 2 + 10 fee = 194.
        assertTrue(screen, screen.contains("合计：￥194.00 | 含运费：￥10.00"));

        clickAnsweredLate(add.findViewById(R.id.id_waitPay_textView), 5); // after the progress dialog's timeout
        next(PayOrderActivity.class, "￥194.00");
        // Exactly one order despite the late answer.
        assertEquals(1, orders().size());
    }

    /** J23: confirm two shops' goods with another address, a remark and part e-coins; then to payment. */
    @Test
    public void j23ConfirmWithAddressRemarkAndEcoins() {
        buyer();
        // A second address for the buyer, to be picked instead of the default.
        assertEquals("200", call("address/add.json?consignee=" + encode("王芳") + "&mobile=13900000009&province_id=310000"
                + "&city_id=310100&district_id=310101&address=" + encode("人民路8号") + "&auth=" + auth).getString("code"));
        cartAdd(104, 1, 0);
        // Goods from two shops, so the order splits in two.
        cartAdd(202, 1, 0);
        ShopCartActivity cart = openCart("双人面馆套餐");
        // Both rows are checked by default, so checkout takes both.
        click(cart.findViewById(R.id.id_waitPay_textView));
        final AddOrderActivity add = next(AddOrderActivity.class, "双人面馆套餐");
        // The default address is shown first.
        assertTrue(screenText(add).contains("李明 | 13800000002"));

        // Tapping the address row opens the address list.
        click(row(add, "李明"));
        AddressListActivity addresses = next(AddressListActivity.class, "王芳");
        click(row(addresses, "王芳"));
        assertTrue(addresses.isFinishing());
        // Robolectric does not deliver results between screens, so the list's result is handed to
        // the confirm screen.
        shadowOf(add).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        until("picked address", () -> screenText(add).contains("王芳 | 13900000009"));

        ((EditText) row(add, "买家留言：").findViewById(R.id.id_user_remark_editText)).setText("工作日送");
        // Reads the confirm screen's private order data by reflection to get the first shop group.
        ShopCartData shop = ReflectionHelpers.<OrderPayData>getField(add, "mOrderPayData").getGoods_list().get(0);
        ShopCartData carried = parcelled(shop, ShopCartData.CREATOR);
        assertEquals("carried in a Parcel, the shop keeps its remark and points", "工作日送 " + shop.getPoints(),
                carried.getUser_remark() + " " + carried.getPoints());
        click(add.findViewById(R.id.id_electric_token_noAll_radioButton));
        type(add, R.id.id_order_editText, "50");
        // 50 e-coins off: the total before was 149 + 50 = 199.
        assertTrue(screenText(add).contains("合计：￥149.00"));
        type(add, R.id.id_password_edittext, PASSWORD);
        click(add.findViewById(R.id.id_waitPay_textView));
        waitStarted(PayOrderActivity.class);
        // The confirm screen finishes once order payment is started.
        assertTrue(add.isFinishing());
        next(PayOrderActivity.class, "￥149.00");

        JSONArray made = orders();
        // One order per shop.
        assertEquals(2, made.size());
        // Index 1 holds the pan's order, the one that got the remark and the new address.
        JSONObject nation = made.getJSONObject(1);
        assertEquals("不粘锅炒锅", nation.getJSONArray("goods_list").getJSONObject(0).getString("title"));
        assertEquals("工作日送", nation.getString("user_remark"));
        assertTrue(nation.getString("address").contains("王芳"));
        // 200 - 50 = 150.
        assertEquals("150.00", user().getString("ecoins"));
        // Ordered rows leave the cart.
        assertEquals(0, cart().size());
    }

    /** J23 rules: double submit, more e-coins than the total or the balance, short password, no address, all e-coins. */
    @Test
    public void j23ChecksAndPaidInFullByEcoins() {
        buyer();
        final GoodsDetailActivity detail = goods(104);
        click(detail.findViewById(R.id.shopping_list_item_add));
        // Two taps raise the count from 1 to 3: 129 x 3 + 12 fee = 399.
        click(detail.findViewById(R.id.shopping_list_item_add));
        // a look at the shop on the way leaves the count as shown
        click(detail.findViewById(R.id.id_shop_item_view));
        // Taking the shop page's intent here clears it, so the later wait sees the confirm
        // screen's.
        assertEquals(StoreListActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(detail.findViewById(R.id.id_now_buy_textView));
        AddOrderActivity add = next(AddOrderActivity.class, "合计：￥399.00");
        click(add.findViewById(R.id.id_electric_token_noAll_radioButton));
        // 400 exceeds the 399 total.
        type(add, R.id.id_order_editText, "400");
        click(add.findViewById(R.id.id_waitPay_textView));
        assertEquals("电子币最多抵扣399.0元！", lastToast());
        // 300 fits the total but exceeds the 200 balance.
        type(add, R.id.id_order_editText, "300");
        click(add.findViewById(R.id.id_waitPay_textView));
        assertEquals("你的电子币不够了！", lastToast());
        type(add, R.id.id_order_editText, "100");
        // A four-digit password is refused locally.
        type(add, R.id.id_password_edittext, "1234");
        click(add.findViewById(R.id.id_waitPay_textView));
        assertEquals("请输入支付密码", lastToast());
        type(add, R.id.id_password_edittext, PASSWORD);
        click(add.findViewById(R.id.id_waitPay_textView));
        // The second tap comes while the first submit is in flight and is refused.
        click(add.findViewById(R.id.id_waitPay_textView));
        assertEquals("您已经提交过订单，不要重复提交", lastToast());
        waitStarted(PayOrderActivity.class);
        // Only one order was made.
        assertEquals(1, orders().size());

        // MERCHANT has no address, so the order is refused even at a total of 0.
        login(MERCHANT);
        final GoodsDetailActivity other = goods(102);
        click(other.findViewById(R.id.id_now_buy_textView));
        AddOrderActivity none = next(AddOrderActivity.class, "赣南脐橙");
        // All in e-coins brings the total to 0.
        click(none.findViewById(R.id.id_receive_all_radioButton));
        assertTrue(screenText(none).contains("合计：￥0.00"));
        type(none, R.id.id_password_edittext, PASSWORD);
        click(none.findViewById(R.id.id_waitPay_textView));
        until("address refusal", () -> "请先选择收货地址".equals(lastToast()));

        buyer();
        // Local goods 201, whose price is 18.
        final GoodsDetailActivity local = goods(201);
        click(local.findViewById(R.id.id_now_buy_textView));
        AddOrderActivity all = next(AddOrderActivity.class, "招牌葱油拌面");
        click(all.findViewById(R.id.id_receive_all_radioButton));
        type(all, R.id.id_password_edittext, PASSWORD);
        click(all.findViewById(R.id.id_waitPay_textView));
        waitStarted(PaySuccessActivity.class);
        assertEquals("待消费", orders().getJSONObject(0).getString("state_text"));
        // The earlier order spent 100: 200 - 100 - 18 = 82; local goods orders end waiting to be
        // used, not done.
        assertEquals("82.00", user().getString("ecoins"));
    }

    /** J24: pay an unpaid order from its detail: title and amount; WeChat notice; UnionPay page and dialog; Alipay. */
    @Test
    public void j24PayAnOrder() {
        buyer();
        cartAdd(104, 1, 0);
        // Cart row id, needed in the order body.
        String ids = cart().getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("id");
        String address = call("address/get.json?auth=" + auth).getJSONArray("data").getJSONObject(0).getString("id");
        // The order body is built by hand: the buyer's first address, no e-coins, one row of goods
        // 104.
        String body = "{\"address_id\":" + address + ",\"ecoins\":0,\"token\":\"\",\"data\":[{\"shop_id\":1,\"remark\":\"\",\"list\":[{\"id\":"
                + ids + ",\"goods_id\":104,\"product_id\":0,\"num\":1}]}]}";
        // The created order's number comes back as jump_value.
        String sn = call("order/createV11.json?auth=" + auth + "&data=" + encode(body)).getJSONObject("jump").getString("jump_value");

        final OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("_data", sn));
        until("order detail", () -> detail.findViewById(R.id.id_now_pay_button).getVisibility() == View.VISIBLE);
        click(detail.findViewById(R.id.id_now_pay_button));
        // 129 + 12 fee = 141.
        final PayOrderActivity pay = next(PayOrderActivity.class, "￥141.00");
        assertTrue(screenText(pay).contains("不粘锅炒锅"));

        click(pay.findViewById(R.id.id_wechat_button));
        click(pay.findViewById(R.id.id_now_pay_button));
        // WeChat pay only shows a notice.
        assertEquals("微信支付功能正在处于开发中", lastToast());

        click(pay.findViewById(R.id.id_unionPay_button));
        click(pay.findViewById(R.id.id_now_pay_button));
        waitStarted(UnionPayWebview.class);
        UnionPayWebview union = openNext(UnionPayWebview.class);
        String page = shadowOf((WebView) union.findViewById(R.id.id_webView_agreement)).getLastLoadDataWithBaseURL().data;
        // The gateway page carries the order number and the amount in hundredths: 141.00 gives
        // 14100.
        assertTrue(page, page.contains("pay/unionGateway") && page.contains(sn) && page.contains("14100"));
        click(union.findViewById(R.id.iv_back));
        // The back arrow finishes the UnionPay page.
        assertTrue(union.isFinishing());
        unionAnswer(pay, union, "继续支付");
        // Continue leaves the pay screen open and starts nothing.
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        unionAnswer(pay, union, "已完成支付");
        // "Paid" closes the pay screen and opens success; the server state stays unpaid, as the
        // final check shows.
        assertTrue(pay.isFinishing());
        next(PaySuccessActivity.class, "支付成功");

        // A second pay screen from the same intent, for the other paths.
        final PayOrderActivity again = open(PayOrderActivity.class, pay.getIntent());
        until("pay detail", () -> screenText(again).contains("￥141.00"));
        click(again.findViewById(R.id.id_now_pay_button));
        // the served Alipay SDK answers after about ten seconds here: not paid
        waitStarted(OrderListActivity.class, 60);
        // After the failed payment the order list opens on all orders.
        assertEquals("all", shadowOf(app()).getNextStartedActivity().getStringExtra("_data"));
        assertTrue(lastToast(), lastToast().startsWith("支付失败"));
        click(again.findViewById(R.id.id_unionPay_button));
        click(again.findViewById(R.id.id_now_pay_button));
        waitStarted(UnionPayWebview.class);
        union = openNext(UnionPayWebview.class);
        click(union.findViewById(R.id.iv_back));
        unionAnswer(again, union, "放弃支付");
        Intent list = shadowOf(app()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        // Giving up opens the order list on unpaid orders.
        assertEquals("wait_pay", list.getStringExtra("_data"));
        // No path paid the order on the server.
        assertEquals("待支付", orders().getJSONObject(0).getString("state_text"));
    }
}
