package com.briviza.zhongbanglian;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.OrderDetailActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.adapter.TabFragmentAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25-J34: orders after purchase, consumption codes and QR scanning. A tall screen shows whole lists. */
@Config(qualifiers = "h1600dp")
public class OrderJobsTest extends AppTestBase {

    private String auth;

    /** Logs the buyer in; orders made after this belong to the buyer. */
    private void buyer() {
        auth = login(BUYER).getAuth();
    }

    /** Buys one of the goods as "buy now" does, paid in full with e-coins when pay is set; returns the order number. */
    private String order(int shopId, int goodsId, boolean pay) {
        JSONObject offer = call("order/payFromGoods.json?gid=" + goodsId + "&num=1&auth=" + auth).getJSONObject("data");
        JSONObject item = new JSONObject();
        item.put("goods_id", goodsId);
        item.put("num", 1);
        JSONObject part = new JSONObject();
        part.put("shop_id", shopId);
        part.put("list", new JSONArray().fluentAdd(item));
        JSONObject body = new JSONObject();
        body.put("address_id", offer.getJSONObject("address").getString("id"));
        body.put("data", new JSONArray().fluentAdd(part));
        if (pay) {
            body.put("token", call("order/checkPayPassword.json?password=" + PASSWORD + "&auth=" + auth).getString("data"));
            body.put("ecoins", offer.getString("ecoins"));
        }
        JSONObject answer = call("order/createV11.json?auth=" + auth + "&data=" + encode(body.toJSONString()));
        assertEquals(answer.toJSONString(), pay ? "orderlist" : "payorder", answer.getJSONObject("jump").getString("jump_type"));
        return answer.getJSONArray("data").getString(0);
    }

    /** Opens "my orders" from the Mine tab's order shortcut. */
    private OrderListActivity ordersFromMine(int shortcut) {
        final MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.id_tab_mine_textView)).performClick();
        waitFor("mine page", () -> main.findViewById(shortcut) != null);
        main.findViewById(shortcut).performClick();
        return openNext(OrderListActivity.class);
    }

    /** The list of one tab of my orders. */
    private static RecyclerView tab(OrderListActivity list, int position) {
        ViewPager pager = list.findViewById(R.id.id_viewPager);
        pager.setCurrentItem(position, false);
        settle();
        return ((TabFragmentAdapter) pager.getAdapter()).getFragment(position).getView().findViewById(R.id.id_recyclerView);
    }

    /** The shop name and state of each order row the list shows, e.g. "老弄堂面馆 待消费". */
    private static List<String> orderRows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View title = rv.getChildAt(i).findViewById(R.id.id_shop_title_textView);
            if (title != null) {
                out.add(((TextView) title).getText() + " " + ((TextView) rv.getChildAt(i).findViewById(R.id.id_status_textView)).getText());
            }
        }
        return out;
    }

    @Test
    public void explore() {
        buyer();
        String a = order(1, 102, false);
        String b = order(1, 102, true);
        String c = order(2, 201, true);
        String d = order(6, 601, false);
        final OrderListActivity list = ordersFromMine(R.id.id_item_all_textView);
        final RecyclerView all = tab(list, 0);
        try { waitFor("orders", () -> orderRows(all).size() == 3); } finally { System.out.println("ALL0 " + orderRows(all) + texts(all)); }
        System.out.println("ALL " + orderRows(all) + " " + all.getAdapter().getItemCount());
        RecyclerView cons = tab(list, 4);
        waitFor("consumption", () -> orderRows(cons).size() > 0);
        System.out.println("CONS " + orderRows(cons));
        RecyclerView recv = tab(list, 3);
        waitFor("received", () -> orderRows(recv).size() > 0);
        System.out.println("RECV " + orderRows(recv) + texts(recv));
        // detail of b (received)
        recv.getChildAt(0).performClick();
        OrderDetailActivity detail = openNext(OrderDetailActivity.class);
        waitFor("detail", () -> screenText(detail).contains("订单编号"));
        settle();
        System.out.println("DETAIL " + screenText(detail));
        detail.findViewById(R.id.id_order_received_button).performClick();
        waitFor("received", () -> detail.isFinishing());
        System.out.println("TOAST " + lastToast() + " " + call("order/detail.json?auth=" + auth + "&order_sn=" + b).getJSONObject("data").getString("state_text"));
        settle();
        System.out.println("RECV2 " + orderRows(recv) + " ALL " + orderRows(tab(list, 0)));
        // unpaid detail: cancel
        RecyclerView pay = tab(list, 1);
        waitFor("pay", () -> orderRows(pay).size() > 0);
        pay.getChildAt(0).performClick();
        OrderDetailActivity detail2 = openNext(OrderDetailActivity.class);
        waitFor("detail2", () -> screenText(detail2).contains("订单编号"));
        settle();
        System.out.println("DETAIL2 " + screenText(detail2));
        detail2.findViewById(R.id.id_cancel_order_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel_order_dialog_three_radioButton).performClick();
        dialog.findViewById(R.id.cancel_order_dialog_sure_textView).performClick();
        waitFor("cancelled", () -> detail2.isFinishing());
        System.out.println("TOAST " + lastToast() + " " + call("order/detail.json?auth=" + auth + "&order_sn=" + a).getJSONObject("data").getString("state_text"));
        // local detail
        RecyclerView cons2 = tab(list, 4);
        cons2.getChildAt(0).performClick();
        OrderDetailActivity detail3 = openNext(OrderDetailActivity.class);
        waitFor("detail3", () -> screenText(detail3).contains("订单编号"));
        settle();
        System.out.println("DETAIL3 " + screenText(detail3));
    }
}
