package com.briviza.zhongbanglian;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25-J34: orders after purchase, consumption codes and QR scanning. */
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

    @Test
    public void j25() {
        buyer();
        String a = order(1, 102, false);
        String b = order(1, 102, true);
        String c = order(2, 201, true);
        JumpUtils.startOrderListAction(app(), "all");
        final OrderListActivity list = openNext(OrderListActivity.class);
        waitFor("orders", () -> screenText(list).contains("不粘锅炒锅"));
        System.out.println("SCREEN " + screenText(list));
    }
}
