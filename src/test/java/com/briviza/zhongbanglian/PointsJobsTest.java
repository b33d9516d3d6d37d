/*
 * Drives the app's points, e-coin, city manager, security center, update and event-log screens
 * against a stub server. Each test logs in an account and shapes server data through direct calls
 * before it opens any screen. The helpers at the end build that data: buyNoodles places paid
 * orders that each add 18 frozen points and spend 18 e-coins, and a separate merchant session from
 * auth redeems their codes to release the points. Screens are reached through entries on the Mine
 * tab or through JumpUtils from a bare host activity. Each screen is then picked up with openNext
 * and awaited with waitFor and settle.
 */
package com.briviza.zhongbanglian;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.ElectTokenActivity;
import com.briviza.zhongbanglian.activity.IntegralActivity;
import com.briviza.zhongbanglian.activity.IntegralSoonActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.ManagerActivity;
import com.briviza.zhongbanglian.activity.PayOrderActivity;
import com.briviza.zhongbanglian.activity.PaySuccessActivity;
import com.briviza.zhongbanglian.activity.SecureCenterActivity;
import com.briviza.zhongbanglian.activity.WithDrawActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J49-J57: points, e-coins, city manager, security center, version check and usage log. */
public class PointsJobsTest extends AppTestBase {

    @Test
    public void j49PointsLedgerShowsBalancesAndPagesItsRows() {
        String buyer = login(BUYER).getAuth();
        String merchant = auth(MERCHANT);
        // Redeeming all 11 codes with the merchant's session moves those orders' points from
        // frozen to arrived, so the locked balance checked below reads 0.00.
        for (String sn : buyNoodles(buyer, 11)) {
            call("order/useCode.json?auth=" + merchant + "&order_sn=" + sn);
        }
        MainActivity main = openMine();
        main.findViewById(R.id.id_award_point_labelView).performClick();

        IntegralActivity points = openNext(IntegralActivity.class);
        RecyclerView list = points.findViewById(R.id.id_recyclerView);
        // The ledger loads 10 rows per page, so 11 entries fill one page and leave a single row
        // for the second.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // The 300 points at the start plus 11 orders of 18 points give 300 + 198 = 498.
        assertEquals("498.00", text(points, R.id.id_award_point_textView));
        assertEquals("0.00", text(points, R.id.id_locked_point_textView));
        String rows = String.join(" | ", texts(list));
        assertTrue(rows, rows.contains("收入") && rows.contains("+18") && rows.contains("已到账"));
        // The count reaching 11 shows that dragging past the last row appended the one remaining
        // row.
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void j50PointsArrivingSoonListsThePaidOrdersPoints() {
        String buyer = login(BUYER).getAuth();
        // No codes are redeemed here, so all 11 orders keep their points frozen: 11 × 18 = 198.
        buyNoodles(buyer, 11);
        JumpUtils.startIntegralAction(host());
        IntegralActivity points = openNext(IntegralActivity.class);
        waitFor("frozen points", () -> text(points, R.id.id_locked_point_textView).equals("198.00"));
        points.findViewById(R.id.id_integral_itemView).performClick();

        IntegralSoonActivity soon = openNext(IntegralSoonActivity.class);
        RecyclerView list = soon.findViewById(R.id.id_recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        String rows = String.join(" | ", texts(list));
        // The first pending row moves the balance from 300 to 318, which is one order's 18 points.
        assertTrue(rows, rows.contains("购物赠送") && rows.contains("+18") && rows.contains("待到账")
                && rows.contains("操作前积分:300") && rows.contains("操作后积分:318"));
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
        // With all 11 rows loaded, the screen must report no further page, so another scroll would
        // request nothing more.
        assertFalse("no page after the last", soon.hasNext(11));
    }

    @Test
    public void j51CoinLedgerShowsBalanceAndPagesItsRows() {
        String buyer = login(BUYER).getAuth();
        // Eleven orders of 18 e-coins each spend 198 of the starting 200, which leaves the 2.00
        // checked below.
        buyNoodles(buyer, 11);
        MainActivity main = openMine();
        main.findViewById(R.id.id_electronic_token_labelView).performClick();

        ElectTokenActivity coins = openNext(ElectTokenActivity.class);
        RecyclerView list = coins.findViewById(R.id.id_recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("2.00", text(coins, R.id.id_econs_textView));
        String rows = String.join(" | ", texts(list));
        assertTrue(rows, rows.contains("订单抵扣") && rows.contains("-18.00"));
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void j52WithdrawReachesTheServerAndTheLedgerReloads() {
        String buyer = login(BUYER).getAuth();
        // Nothing is bought in this test, so the balance stays at the full 200.00.
        JumpUtils.startElectricTokenAction(host());
        ElectTokenActivity coins = openNext(ElectTokenActivity.class);
        waitFor("balance", () -> text(coins, R.id.id_econs_textView).equals("200.00"));
        shadowOf(coins).clickMenuItem(R.id.id_menu_withdraw);
        // The request intent is kept so that the withdrawal's result can later be handed back to
        // the ledger, as if that screen had returned to it.
        Intent request = shadowOf(coins).peekNextStartedActivityForResult().intent;
        WithDrawActivity withdraw = openNext(WithDrawActivity.class);
        // The ledger's balance is passed on to the withdrawal screen and shown there.
        assertEquals("200.00", text(withdraw, R.id.id_token_balance_textView));

        typePassword(withdraw, "123456");
        click(withdraw.findViewById(R.id.id_withdraw_button));
        // A password alone is not enough: an empty amount is refused before any request is sent.
        assertEquals("请输入提现金额", lastToast());

        ((EditText) withdraw.findViewById(R.id.id_withdraw_balance_edittext)).setText("50");
        // Withdrawing 50 of 200 must leave 150 on the server, which is checked once the screen has
        // finished.
        clickAnsweredLate(withdraw.findViewById(R.id.id_withdraw_button), 4); // after the progress dialog's timeout
        waitFor("withdrawal done", withdraw::isFinishing);
        assertEquals("提现申请已提交", lastToast());
        assertEquals("150.00", call("user/info.json?auth=" + buyer).getJSONObject("data").getString("ecoins"));

        // Delivering the withdrawal screen's result code to the ledger makes it reload, so it
        // shows the new balance and a -50.00 withdrawal row.
        shadowOf(coins).receiveResult(request, shadowOf(withdraw).getResultCode(), null);
        waitFor("reloaded balance", () -> text(coins, R.id.id_econs_textView).equals("150.00"));
        String rows = String.join(" | ", texts(coins.findViewById(R.id.id_recyclerView)));
        assertTrue(rows, rows.contains("提现") && rows.contains("-50.00"));
    }

    @Test
    public void withdrawRefusesShortPasswordMoreThanBalanceAndWrongPassword() {
        String buyer = login(BUYER).getAuth();
        // The "_data" extra carries the balance that amounts are checked against, so no ledger
        // screen is needed to open this one.
        Intent intent = new Intent(app(), WithDrawActivity.class).putExtra("_data", "200.00");
        WithDrawActivity withdraw = open(WithDrawActivity.class, intent);
        ((EditText) withdraw.findViewById(R.id.id_withdraw_balance_edittext)).setText("50");
        // A five-digit password is refused on the device even with a valid amount, and the screen
        // asks for the payment password.
        typePassword(withdraw, "12345");
        click(withdraw.findViewById(R.id.id_withdraw_button));
        assertEquals("请输入支付密码", lastToast());

        ((EditText) withdraw.findViewById(R.id.id_withdraw_balance_edittext)).setText("200.01");
        typePassword(withdraw, "123456");
        click(withdraw.findViewById(R.id.id_withdraw_button));
        assertEquals("提现金额不能大于E币余额", lastToast());
        ((EditText) withdraw.findViewById(R.id.id_withdraw_balance_edittext)).setText(".");
        click(withdraw.findViewById(R.id.id_withdraw_button));
        assertEquals("请输入提现金额", lastToast());

        ((EditText) withdraw.findViewById(R.id.id_withdraw_balance_edittext)).setText("50");
        // A wrong password of the right length passes the device checks and is refused by the
        // server.
        typePassword(withdraw, "654321");
        click(withdraw.findViewById(R.id.id_withdraw_button));
        waitFor("refused password", () -> "支付密码错误".equals(lastToast()));
        // After the refusal the screen stays open and the server balance is still 200.00.
        settle();
        assertFalse(withdraw.isFinishing());
        assertEquals("200.00", call("user/info.json?auth=" + buyer).getJSONObject("data").getString("ecoins"));
    }

    @Test
    public void j53ApplyingAsCityManagerMakesAnOrderToPay() {
        String merchant = login(MERCHANT).getAuth();
        MainActivity main = openMine();
        TextView apply = main.findViewById(R.id.id_apply_manager);
        assertEquals(View.VISIBLE, apply.getVisibility());
        // A merchant who is not yet a manager sees the apply entry and no star badge.
        assertEquals(View.GONE, main.findViewById(R.id.id_manager_star).getVisibility());
        apply.performClick();
        // The application creates an order on the server before the pay screen opens, so the wait
        // ends only once an activity has been started.
        waitFor("pay screen", () -> shadowOf(app()).peekNextStartedActivity() != null);

        PayOrderActivity pay = openNext(PayOrderActivity.class);
        // The pay screen receives the new order's number in "_data", and the test uses it to read
        // the order back from the server.
        String sn = pay.getIntent().getStringExtra("_data");
        JSONObject order = call("order/detail.json?auth=" + merchant + "&order_sn=" + sn).getJSONObject("data");
        assertEquals("申请城市经理", order.getString("user_remark"));
        assertTrue(order.toString(), order.toString().contains("\"goods_id\":601"));
        waitFor("amount to pay", () -> screenText(pay).contains("999.00"));
    }

    @Test
    public void applicationFullyPaidLeadsToSuccessPageAndMakesAManager() throws Exception {
        String merchant = login(MERCHANT).getAuth();
        // A price of 0 for goods 601 leaves nothing to pay, so the application skips the pay
        // screen and goes straight to the success page.
        AppTestBase.<Map<Integer, JSONObject>>serverState("goods").get(601).put("price", 0.0);
        MainActivity main = openMine();
        main.findViewById(R.id.id_apply_manager).performClick();
        waitFor("success page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        openNext(PaySuccessActivity.class);
        JSONObject user = call("user/info.json?auth=" + merchant).getJSONObject("data");
        // The zero-price order makes the account a city manager at one star right away.
        assertTrue(user.getBooleanValue("isCityManager"));
        assertEquals("1", user.getString("stars"));
    }

    @Test
    public void j54ManagerStarsShowCountAndLitAndUnlitItems() {
        login(BUYER);
        MainActivity main = openMine();
        TextView stars = main.findViewById(R.id.id_manager_star);
        // The buyer's account is seeded with 3 stars.
        assertEquals("城市经理(3颗星)", stars.getText().toString());
        stars.performClick();

        ManagerActivity manager = openNext(ManagerActivity.class);
        settle();
        assertEquals("（3颗星）", text(manager, R.id.id_manager_star_text));
        int[] bars = {R.id.id_manager_star_ratingBar, R.id.id_manager_star_ratingBar2, R.id.id_manager_star_ratingBar3,
                R.id.id_manager_star_ratingBar4, R.id.id_manager_star_ratingBar5};
        StringBuilder lit = new StringBuilder();
        for (int bar : bars) {
            // Each of the five bars is written as 1 when it has any rating and as 0 when it has
            // none.
            lit.append(((RatingBar) manager.findViewById(bar)).getRating() > 0 ? "1" : "0");
        }
        // The pattern 10101 marks the first, third and fifth bars as lit, matching the one-,
        // three- and five-star entries on the first tab.
        assertEquals("10101", lit.toString());
        // Fragment 0 lists the lit levels and fragment 1 lists the unlit ones.
        View litTab = manager.getSupportFragmentManager().getFragments().get(0).getView();
        View unlitTab = manager.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("[★ 一星城市经理, ★ 三星城市经理, ★ 五星城市经理]", texts(litTab).toString());
        assertEquals("[★ 二星城市经理, ★ 四星城市经理]", texts(unlitTab).toString());
    }

    @Test
    public void j55SecurityCenterLoadsTheUsersData() {
        login(BUYER);
        JumpUtils.startSecureCenterAction(host());
        SecureCenterActivity secure = openNext(SecureCenterActivity.class);
        settle();
        assertTrue(screenText(secure), screenText(secure).contains("安全中心"));
        // A successful load shows no toast, so any error message would fail this check.
        assertNull(lastToast());
    }

    @Test
    public void lostSessionIsToldOnSecurityCenterSoonPointsAndManagerApplication() {
        login(MERCHANT);
        JumpUtils.startIntegralAction(host());
        IntegralActivity points = openNext(IntegralActivity.class);
        settle();
        // The stub server is reset after the points screen has loaded, and every later request
        // made with the session the app holds is refused.
        StubServer.reset();

        JumpUtils.startSecureCenterAction(host());
        openNext(SecureCenterActivity.class);
        waitFor("security center refused", () -> "请重新登录".equals(lastToast()));

        // Toasts are cleared before each step so that each wait sees only the message from that
        // step's own request.
        ShadowToast.reset();
        points.findViewById(R.id.id_integral_itemView).performClick();
        IntegralSoonActivity soon = openNext(IntegralSoonActivity.class);
        waitFor("soon list refused", () -> "Unauthorized".equals(lastToast()));
        SwipeRefreshLayout pull = soon.findViewById(R.id.id_refreshLayout);
        // The indicator is set by hand before onRefresh is called directly, as a pull gesture
        // would do, so the check below shows that the refusal turns it off.
        pull.setRefreshing(true); // pulled again
        soon.onRefresh();
        // Clearing toasts right after onRefresh means the wait needs a new toast from the
        // refresh's own answer, not the one left over from the first load.
        ShadowToast.reset();
        waitFor("refused again", () -> "Unauthorized".equals(lastToast()));
        assertFalse(pull.isRefreshing());

        ShadowToast.reset();
        MainActivity main = openMine();
        main.findViewById(R.id.id_apply_manager).performClick();
        waitFor("application refused", () -> "请重新登录".equals(lastToast()));
        // The refused application starts no screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void j56NewerVersionIsOfferedSameVersionIsNot() throws Exception {
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        settle();
        // With the seeded version unchanged, opening the main screen shows no update dialog.
        assertNull(ShadowDialog.getLatestDialog());

        JSONObject version = AppTestBase.<JSONObject>serverState("seed").getJSONObject("version");
        // Raising version_code to 2 in the seed makes the server offer a newer version with this
        // content text the next time the main screen starts.
        version.put("version_code", 2);
        version.put("content", "1. 新增城市经理");
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                texts(dialog.getWindow().getDecorView()).contains("1. 新增城市经理"));
        // Accepting the dialog queues a download of the version's url with the system
        // DownloadManager and shows a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("正在下载新版本", lastToast());
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(version.getString("url"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void j57MainScreenOpeningIsLoggedWithTheUsersId() throws Exception {
        login(BUYER);
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        settle();
        List<JSONObject> events = serverState("events");
        // Opening the main screen logs exactly one event, which carries the screen name, the
        // platform and the logged-in buyer's id, 1002.
        assertEquals(1, events.size());
        assertEquals("MainActivity", events.get(0).getString("source"));
        assertEquals("android", events.get(0).getString("type"));
        assertEquals("1002", events.get(0).getString("uid"));
    }

    /**
     * Reads a TextView's current text; a view of any other type fails with ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A plain screen of the app's process, to start screens from as an activity would. */
    private static Activity host() {
        // setup() takes the activity through its start-up calls, so it can start other screens the
        // way a real activity would.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void typePassword(WithDrawActivity withdraw, String password) {
        ((EditText) withdraw.findViewById(R.id.id_password_edittext)).setText(password);
    }

    /** The main screen on its Mine tab. */
    private static MainActivity openMine() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.id_tab_mine_textView)).performClick();
        // The wait passes once the points entry of the Mine tab can be found.
        waitFor("mine page", () -> main.findViewById(R.id.id_award_point_labelView) != null);
        settle();
        return main;
    }

    /** A finger drags the list up past its end and rests before lifting (no fling). */
    private static void scrollToEnd(RecyclerView list) {
        // The finger goes down at y=200 and is dragged to y=-20000, a 20200 px upward pull. The
        // second move stays at the same spot and shares its time with the lift, so no speed is
        // left at release.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, -20000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, -20000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, -20000, 0));
        settle();
    }

    /** A new session of the account on the server. */
    private static String auth(String phone) {
        // Logs in on the server separately, which gives a second session; the buyer's session held
        // by the app still works afterwards in j49.
        return call("user/login.json?phone=" + phone + "&password=" + PASSWORD).getJSONObject("data").getString("auth");
    }

    /** Orders the noodles of shop 2 (18 yuan, 18 points) n times, each paid in full with e-coins. */
    private static List<String> buyNoodles(String auth, int n) {
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each order needs a fresh token from the payment-password check, and the order body
            // carries that token.
            String token = call("order/checkPayPassword.json?auth=" + auth + "&password=" + PASSWORD).getString("data");
            // The 18 e-coins cover the 18-yuan dish in full, so each order is already paid when it
            // is created.
            String order = "{\"token\":\"" + token + "\",\"ecoins\":18,\"data\":[{\"shop_id\":2,\"remark\":\"\","
                    + "\"list\":[{\"goods_id\":201,\"product_id\":0,\"num\":1}]}]}";
            // The order number is the first entry of the returned data array; there is one shop
            // per order.
            orders.add(call("order/createV11.json?auth=" + auth + "&data=" + encode(order)).getJSONArray("data").getString(0));
        }
        return orders;
    }
}
