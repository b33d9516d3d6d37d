package com.briviza.zhongbanglian;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.briviza.zhongbanglian.activity.SecureCenterActivity;
import com.briviza.zhongbanglian.activity.WithDrawActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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
        for (String sn : buyNoodles(buyer, 11)) {
            call("order/useCode.json?auth=" + merchant + "&order_sn=" + sn);
        }
        long t0 = System.currentTimeMillis();
        MainActivity main = openMine();
        System.out.println("DBG opened " + (System.currentTimeMillis() - t0) + " " + screenText(main));
        main.findViewById(R.id.id_award_point_textView).performClick();

        IntegralActivity points = openNext(IntegralActivity.class);
        RecyclerView list = points.findViewById(R.id.id_recyclerView);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("498.00", text(points, R.id.id_award_point_textView));
        assertEquals("0.00", text(points, R.id.id_locked_point_textView));
        String rows = String.join(" | ", texts(list));
        assertTrue(rows, rows.contains("收入") && rows.contains("+18") && rows.contains("已到账"));
        scrollToEnd(list);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 11);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The main screen on its Mine tab. */
    private static MainActivity openMine() {
        long t0 = System.currentTimeMillis();
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        System.out.println("DBG open " + (System.currentTimeMillis() - t0));
        ((RadioButton) main.findViewById(R.id.id_tab_mine_textView)).performClick();
        System.out.println("DBG click " + (System.currentTimeMillis() - t0));
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            System.out.println("DBG idle " + (System.currentTimeMillis() - t0));
        }
        settle();
        return main;
    }

    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** A new session of the account on the server. */
    private static String auth(String phone) {
        return call("user/login.json?phone=" + phone + "&password=" + PASSWORD).getJSONObject("data").getString("auth");
    }

    /** Orders the noodles of shop 2 (18 yuan, 18 points) n times, each paid in full with e-coins. */
    private static List<String> buyNoodles(String auth, int n) {
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String token = call("order/checkPayPassword.json?auth=" + auth + "&password=" + PASSWORD).getString("data");
            String order = "{\"token\":\"" + token + "\",\"ecoins\":18,\"data\":[{\"shop_id\":2,\"remark\":\"\","
                    + "\"list\":[{\"goods_id\":201,\"product_id\":0,\"num\":1}]}]}";
            orders.add(call("order/createV11.json?auth=" + auth + "&data=" + encode(order)).getJSONArray("data").getString(0));
        }
        return orders;
    }
}
