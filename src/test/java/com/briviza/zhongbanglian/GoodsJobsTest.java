package com.briviza.zhongbanglian;

import com.briviza.zhongbanglian.activity.GoodsDetailActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;

public class GoodsJobsTest extends AppTestBase {

    @Test
    public void explore() {
        login(BUYER);
        JumpUtils.startGoodsDetailAction(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), 101);
        final GoodsDetailActivity detail = openNext(GoodsDetailActivity.class);
        waitFor("detail", () -> screenText(detail).contains("坚果礼盒"));
        settle();
        System.out.println("SCREEN: " + screenText(detail));
    }
}
