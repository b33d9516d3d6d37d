package com.briviza.zhongbanglian;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.PayOrderActivity;
import com.briviza.zhongbanglian.activity.ReceiveCashActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19-J24: cart, checkout and payment. */
public class CartJobsTest extends AppTestBase {

    private StoreListActivity shop(int id) {
        Intent intent = new Intent(app(), StoreListActivity.class).putExtra("_id", id);
        final StoreListActivity shop = open(StoreListActivity.class, intent);
        waitFor("shop page", () -> shop.findViewById(R.id.id_receive_cash_textView).getVisibility() == 0);
        return shop;
    }

    /** Taps the view as a user would; ButterKnife's debouncing needs the main looper to run between taps. */
    private static void tap(android.view.View view) {
        assertTrue(view.performClick());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    //@Test
    public void j19() {
        String auth = login(BUYER).getAuth();
        StoreListActivity shop = shop(2);
        tap(shop.findViewById(R.id.id_receive_cash_textView));
        ReceiveCashActivity pay = openNext(ReceiveCashActivity.class);
        System.out.println("SCREEN " + screenText(pay));
        ((EditText) pay.findViewById(R.id.id_money_edittext)).setText("50");
        ((EditText) pay.findViewById(R.id.id_remark_edittext)).setText("两碗面");
        tap(pay.findViewById(R.id.id_receive_noAll_radioButton));
        ((EditText) pay.findViewById(R.id.id_receive_editText)).setText("20");
        ((EditText) pay.findViewById(R.id.id_password_edittext)).setText(PASSWORD);
        tap(pay.findViewById(R.id.id_payment_button));
        settle();
        System.out.println("TOAST " + lastToast());
        PayOrderActivity order = openNext(PayOrderActivity.class);
        waitFor("pay detail", () -> screenText(order).contains("30.00"));
        System.out.println("SCREEN " + screenText(order));
        System.out.println("USER " + call("user/info.json?auth=" + auth));
    }

    private static String cartAdd(String auth, int gid, int num, int pid) {
        JSONObject answer = call("shopcart/add.json?gid=" + gid + "&num=" + num + "&pid=" + pid + "&auth=" + auth);
        assertEquals(answer.toJSONString(), "200", answer.getString("code"));
        return answer.toJSONString();
    }

    /** The rows of a list, each as the texts it shows. */
    private static java.util.List<android.view.View> rows(android.support.v7.widget.RecyclerView list) {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    @Test
    public void j20() {
        String auth = login(BUYER).getAuth();
        cartAdd(auth, 101, 1, 1001);
        cartAdd(auth, 104, 2, 0);
        cartAdd(auth, 201, 3, 0);
        com.briviza.zhongbanglian.util.JumpUtils.startShopCartAction(app());
        final com.briviza.zhongbanglian.activity.ShopCartActivity cart = openNext(com.briviza.zhongbanglian.activity.ShopCartActivity.class);
        waitFor("cart", () -> screenText(cart).contains("招牌葱油拌面"));
        System.out.println("SCREEN " + screenText(cart));
        android.support.v7.widget.RecyclerView list = cart.findViewById(R.id.id_recyclerView);
        for (android.view.View row : rows(list)) System.out.println("ROW " + texts(row));
        android.view.View row = rows(list).get(2);
        tap(row.findViewById(R.id.id_add_value_view));
        settle();
        System.out.println("SCREEN " + screenText(cart));
        System.out.println("CART " + call("shopcart/get.json?auth=" + auth));
        shadowOf(cart).clickMenuItem(R.id.id_menu_edit);
        settle();
        System.out.println("SCREEN " + screenText(cart));
        tap(rows(list).get(1).findViewById(R.id.id_remark_textView));
        settle();
        System.out.println("TOAST " + lastToast());
        System.out.println("FRAGS " + cart.getSupportFragmentManager().getFragments());
        com.briviza.zhongbanglian.fragment.GoodsAttrFragment f = (com.briviza.zhongbanglian.fragment.GoodsAttrFragment) cart.getSupportFragmentManager().findFragmentByTag("GoodsAttrFragment");
        System.out.println("DIALOG " + texts(f.getDialog().getWindow().getDecorView()));
    }
}
