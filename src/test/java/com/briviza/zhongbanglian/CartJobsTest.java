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

/** J19-J24: cart, checkout and payment. */
public class CartJobsTest extends AppTestBase {

    private StoreListActivity shop(int id) {
        Intent intent = new Intent(app(), StoreListActivity.class).putExtra("_id", id);
        final StoreListActivity shop = open(StoreListActivity.class, intent);
        waitFor("shop page", () -> shop.findViewById(R.id.id_receive_cash_textView).getVisibility() == 0);
        return shop;
    }

    @Test
    public void j19() {
        String auth = login(BUYER).getAuth();
        StoreListActivity shop = shop(2);
        shop.findViewById(R.id.id_receive_cash_textView).performClick();
        ReceiveCashActivity pay = openNext(ReceiveCashActivity.class);
        System.out.println("SCREEN " + screenText(pay));
        ((EditText) pay.findViewById(R.id.id_money_edittext)).setText("50");
        ((EditText) pay.findViewById(R.id.id_remark_edittext)).setText("两碗面");
        pay.findViewById(R.id.id_receive_noAll_radioButton).performClick();
        ((EditText) pay.findViewById(R.id.id_receive_editText)).setText("20");
        ((EditText) pay.findViewById(R.id.id_password_edittext)).setText(PASSWORD);
        pay.findViewById(R.id.id_payment_button).performClick();
        settle();
        System.out.println("TOAST " + lastToast());
        PayOrderActivity order = openNext(PayOrderActivity.class);
        waitFor("pay detail", () -> screenText(order).contains("30.00"));
        System.out.println("SCREEN " + screenText(order));
        System.out.println("USER " + call("user/info.json?auth=" + auth));
    }
}
