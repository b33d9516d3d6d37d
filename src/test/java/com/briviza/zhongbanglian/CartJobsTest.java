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
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1280dp")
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

    //@Test
    public void j20() {
        String auth = login(BUYER).getAuth();
        cartAdd(auth, 101, 1, 1001);
        cartAdd(auth, 104, 2, 0);
        cartAdd(auth, 201, 3, 0);
        final com.briviza.zhongbanglian.activity.GoodsDetailActivity detail = open(com.briviza.zhongbanglian.activity.GoodsDetailActivity.class, new Intent(app(), com.briviza.zhongbanglian.activity.GoodsDetailActivity.class).putExtra("_id", 104));
        waitFor("detail", () -> screenText(detail).contains("不粘锅炒锅"));
        System.out.println("DETAIL " + screenText(detail));
        tap(detail.findViewById(R.id.id_shopping_cart_textView));
        final com.briviza.zhongbanglian.activity.ShopCartActivity cart = openNext(com.briviza.zhongbanglian.activity.ShopCartActivity.class);
        settle(); settle();
        android.support.v7.widget.RecyclerView l0 = cart.findViewById(R.id.id_recyclerView);
        System.out.println("SCREEN0 " + screenText(cart) + " count=" + l0.getAdapter().getItemCount() + " children=" + l0.getChildCount() + " vis=" + l0.getVisibility() + " h=" + l0.getHeight());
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
        android.view.View dv = f.getDialog().getWindow().getDecorView();
        System.out.println("DIALOG " + texts(dv));
        tap(byText(dv, "盐焗"));
        tap(byText(dv, "确定"));
        settle();
        System.out.println("SCREEN " + screenText(cart));
        System.out.println("CART " + call("shopcart/get.json?auth=" + auth));
        tap(rows(list).get(4).findViewById(R.id.id_selectAll_checkbox));
        System.out.println("SCREEN " + screenText(cart));
        tap(cart.findViewById(R.id.id_delete_textView));
        settle();
        System.out.println("SCREEN " + screenText(cart));
        System.out.println("CART " + call("shopcart/get.json?auth=" + auth));
        shadowOf(cart).clickMenuItem(R.id.id_menu_edit);
        settle();
        System.out.println("SCREEN " + screenText(cart));
        tap(cart.findViewById(R.id.id_waitPay_textView));
        settle();
        final com.briviza.zhongbanglian.activity.AddOrderActivity add = openNext(com.briviza.zhongbanglian.activity.AddOrderActivity.class);
        settle();
        System.out.println("ADD " + screenText(add));
    }

    private static android.view.View byText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void j22() {
        String auth = login(BUYER).getAuth();
        final com.briviza.zhongbanglian.activity.GoodsDetailActivity detail = open(com.briviza.zhongbanglian.activity.GoodsDetailActivity.class, new Intent(app(), com.briviza.zhongbanglian.activity.GoodsDetailActivity.class).putExtra("_id", 104));
        waitFor("detail", () -> screenText(detail).contains("不粘锅炒锅"));
        tap(detail.findViewById(R.id.shopping_list_item_add));
        tap(detail.findViewById(R.id.shopping_list_item_add));
        tap(detail.findViewById(R.id.id_now_buy_textView));
        settle();
        System.out.println("FINISHING " + detail.isFinishing());
        final com.briviza.zhongbanglian.activity.AddOrderActivity add = openNext(com.briviza.zhongbanglian.activity.AddOrderActivity.class);
        settle();
        System.out.println("ADD " + screenText(add));
        android.support.v7.widget.RecyclerView list = add.findViewById(R.id.id_recyclerView);
        for (android.view.View row : rows(list)) System.out.println("ROW " + texts(row));
        tap(rows(list).get(0));
        com.briviza.zhongbanglian.activity.AddressListActivity addresses = openNext(com.briviza.zhongbanglian.activity.AddressListActivity.class);
        settle();
        System.out.println("ADDR " + screenText(addresses));
        android.support.v7.widget.RecyclerView alist = addresses.findViewById(R.id.id_recyclerView);
        tap(rows(alist).get(0));
        System.out.println("RESULT " + shadowOf(addresses).getResultCode() + " finishing " + addresses.isFinishing());
        shadowOf(add).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle();
        System.out.println("ADD " + screenText(add));
        ((EditText) add.findViewById(R.id.id_user_remark_editText)).setText("请开发票");
        tap(add.findViewById(R.id.id_electric_token_noAll_radioButton));
        ((EditText) add.findViewById(R.id.id_order_editText)).setText("50");
        ((EditText) add.findViewById(R.id.id_password_edittext)).setText(PASSWORD);
        System.out.println("ADD " + screenText(add));
        tap(add.findViewById(R.id.id_waitPay_textView));
        settle();
        System.out.println("TOAST " + lastToast());
        final PayOrderActivity pay = openNext(PayOrderActivity.class);
        waitFor("pay detail", () -> screenText(pay).contains("￥"));
        System.out.println("PAY " + screenText(pay));
        tap(pay.findViewById(R.id.id_now_pay_button));
        settle();
        settle();
        System.out.println("TOAST " + lastToast());
        System.out.println("NEXT " + shadowOf(app()).getNextStartedActivity());
        System.out.println("ORDERS " + call("order/getAll.json?type=all&page=1&auth=" + auth));
    }
}
