/*
 * Robolectric tests check the goods detail page, the shop page and two list adapters against a
 * stub server. Tests change the stub's goods, shops and comments through serverState before a page
 * opens, so the page loads the changed data. Most tests open a page with openGoods or openShop,
 * which start it through JumpUtils and wait for the server's title. They then click views and
 * check screen text, toasts, started activities and the server's own cart and collect lists. The
 * helpers at the end find fragments, dialog chips and the share board, and render the cart for
 * comparison.
 */
package com.briviza.zhongbanglian;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.GoodsDetailActivity;
import com.briviza.zhongbanglian.activity.LoginActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;
import com.briviza.zhongbanglian.adapter.CommentListAdapter;
import com.briviza.zhongbanglian.adapter.GoodsImageAdapter;
import com.briviza.zhongbanglian.adapter.StoreListAdapter;
import com.briviza.zhongbanglian.baidunavi.LocationDemoActivity;
import com.briviza.zhongbanglian.fragment.GoodsAttrFragment;
import com.briviza.zhongbanglian.fragment.GoodsCommentFragment;
import com.briviza.zhongbanglian.fragment.GoodsDetailFragment;
import com.briviza.zhongbanglian.fragment.GoodsImageFragment;
import com.briviza.zhongbanglian.model.CommentData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J18: goods detail, specs, cart, collect goods, share, shop page, collect shop, call and locate a shop. */
public class GoodsJobsTest extends AppTestBase {

    /** J11: goods, shop block, detail images and comments from the server; the quantity is capped by stock. */
    @Test
    public void goodsDetailShowsGoodsShopImagesAndComments() {
        // Stock 2 sets the cap for the add button: from 1 piece the first add reaches 2, the
        // second is refused with the stock toast and the count stays at 2. The added detail image
        // is expected to make the image tab hold 2 rows.
        JSONObject oranges = goods(102);
        oranges.put("stock", 2);
        oranges.getJSONArray("detail").add("goods_102_d2");
        JSONObject comment = new JSONObject();
        comment.put("goods_id", 102);
        comment.put("uid", "1001");
        comment.put("text", "第二次回购");
        comment.put("spec", "");
        comment.put("imgs", new JSONArray());
        comment.put("comment_time", "2024-06-01 08:00:00");
        comment.put("buy_time", "2024-05-20 08:00:00");
        // The comment goes into the stub's live comment list, so the comment tab loads it. The
        // expected order below puts this newer comment before the stub's older one.
        AppTestBase.<List<JSONObject>>serverState("comments").add(comment);

        GoodsDetailActivity detail = openGoods(102, "赣南脐橙 5kg");
        String screen = screenText(detail);
        for (String text : new String[]{"产地直发，新鲜采摘", "￥39.9", "￥59.0", "已售 560", "库存 2", "上海市",
                "获赠积分：40", "1件", "全国商品", "众邦优选旗舰店", "全部商品 4"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        // The shop's goods count has its own text view, and the shop score view stays hidden for
        // this shop.
        TextView goodsCount = (TextView) detail.findViewById(R.id.id_shop_goods_count_textView);
        assertEquals("the shop's goods count in its own place", "全部商品 4", goodsCount.getText().toString());
        assertEquals(View.VISIBLE, goodsCount.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.id_shop_score_textView).getVisibility());
        click(detail.findViewById(R.id.shopping_list_item_add));
        click(detail.findViewById(R.id.shopping_list_item_add));
        // Settling lets the refused add post its toast before lastToast reads it.
        settle();
        assertEquals("亲，库存不足了", lastToast());
        assertTrue(screenText(detail).contains("2件"));
        click(detail.findViewById(R.id.shopping_list_item_reduce));
        assertTrue(screenText(detail).contains("1件"));

        // Tab 1 holds the image page and tab 2 the comment page, and each is settled so its data
        // loads before its fragment's view is searched.
        TabLayout tabs = (TabLayout) detail.findViewById(R.id.id_tabLayout);
        tabs.getTabAt(1).select();
        settle();
        RecyclerView images = (RecyclerView) page(detail, GoodsImageFragment.class).findViewById(R.id.id_recyclerView);
        assertEquals(2, images.getAdapter().getItemCount());
        tabs.getTabAt(2).select();
        settle();
        // The texts come from the whole comment page in view order, four per comment: author,
        // comment time, text and buy date.
        assertEquals("[商户小王, 2024-06-01 08:00:00, 第二次回购, 购买日期：2024-05-20 08:00:00, "
                        + "买家小李, 2024-05-02 10:20:00, 橙子很甜，个头均匀, 购买日期：2024-04-28 09:00:00]",
                texts(page(detail, GoodsCommentFragment.class)).toString());
    }

    /** J11: a comment or image row bound again before its earlier image arrives keeps its own image. */
    @Test
    public void reboundRowsKeepTheirOwnAvatarAndImage() {
        // A bare host activity lets both adapters be driven by hand without the goods page, so the
        // test controls exactly when rows are bound.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        CommentListAdapter comments = new CommentListAdapter(host);
        comments.setAddHeaderView(false);
        CommentData a = new CommentData();
        a.setFace_img(StubServer.BASE + "img/avatar_a.png");
        CommentData b = new CommentData();
        b.setFace_img(StubServer.BASE + "img/avatar_b.png");
        comments.setDataList(Arrays.asList(a, b));
        // The header is switched off, so position 1 is data item b and position 0 is item a.
        RecyclerView.ViewHolder row = comments.onCreateViewHolder(parent, 1);
        parent.addView(row.itemView);
        ImageView avatar = (ImageView) row.itemView.findViewById(R.id.id_avatar_imageView);

        GoodsImageAdapter images = new GoodsImageAdapter(host);
        images.setAddHeaderView(false);
        // Both entries claim 200 by 200, but the served bitmaps differ in width, so the bitmap
        // width tells which image a row really shows.
        images.setDataList(Arrays.asList(image("qr.png?text=a"), image("img/goods_b.png"))); // 300 and 200 wide
        RecyclerView.ViewHolder imageRow = images.onCreateViewHolder(parent, 1);
        parent.addView(imageRow.itemView);
        ImageView picture = (ImageView) imageRow.itemView;
        // Settling after the rows are attached finishes layout before any image load starts.
        settle();

        comments.onBindViewHolder(row, 1);
        images.onBindViewHolder(imageRow, 1);
        // A loaded avatar may be the bitmap itself or a fade transition wrapping it, so either
        // type counts as b's avatar having arrived.
        waitFor("b's images", () -> (avatar.getDrawable() instanceof GlideBitmapDrawable
                || avatar.getDrawable() instanceof TransitionDrawable) && picture.getDrawable() != null);
        comments.onBindViewHolder(row, 0); // a's images are asked for, and the rows bound again at once
        images.onBindViewHolder(imageRow, 0);
        comments.onBindViewHolder(row, 1);
        images.onBindViewHolder(imageRow, 1);
        // This is b's drawable after the last rebind. a's requests are still in flight and must
        // not replace it when they finish.
        Drawable shown = avatar.getDrawable();
        // Two settles let a's loads complete, along with any callbacks they post while the first
        // settle runs.
        settle();
        settle();
        assertSame("b's avatar stays", shown, avatar.getDrawable());
        // 200 is the width of b's bitmap; a's bitmap is 300 wide, so a late load of a would fail
        // this check.
        assertEquals("b's image stays", 200, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    /** J16: a goods row bound again to goods without points shows no points. */
    @Test
    public void goodsRowOfGoodsWithoutPointsShowsNone() {
        // The same row is bound first to goods with points "40" and then to goods with none. The
        // points view must end empty rather than keep "40" from the earlier bind.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StoreListAdapter goods = new StoreListAdapter(host, StoreListAdapter.MODE_LINE_LAYOUT);
        GoodsData withPoints = new GoodsData();
        withPoints.setPoints("40");
        goods.setDataList(Arrays.asList(withPoints, new GoodsData()));
        RecyclerView.Adapter adapter = goods; // its holder type is the adapter's own
        // View type 0 asks for a plain goods row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.id_store_textView)).getText().toString());
    }

    /** J12: the spec dialog picks a product by both specs; its price and stock show; no stock and too many are refused. */
    @Test
    public void chooseSpecShowsProductAndRefusesEmptyStockAndTooMany() {
        // The added size shows as a third chip in the size group, and the test picks it at the
        // end.
        goods(101).getJSONArray("spec2_list").add(JSONObject.parseObject("{id: 5, spec_value: '2kg', img: ''}"));
        UserData buyer = login(BUYER); // input: a size that no product has
        GoodsDetailActivity detail = openGoods(101, "坚果礼盒");
        // The dialog opens on each group's first value: 500g at 89.00 with stock 50.
        click(detail.findViewById(R.id.id_select_goods_textView));
        settle();
        View dialog = attrDialog(detail);
        assertTrue(texts(dialog).contains("已选 \"原味\" \"500g\""));
        assertTrue(texts(dialog).contains("￥89.00 x 1"));
        assertTrue(texts(dialog).contains("库存：50"));

        // The pair chosen here resolves to a product with stock 0. The dialog warns, shows stock 0
        // and refuses to add it, so the server cart stays empty.
        click(chip(dialog, R.id.id_color_flexbox_layout, "盐焗"));
        click(chip(dialog, R.id.id_attr_flexbox_layout, "1kg"));
        settle();
        assertEquals("该规格商品库存空了，请选择其它规格商品，亲", lastToast());
        assertTrue(texts(dialog).contains("库存：0"));
        click(dialog.findViewById(R.id.id_add_cart_textView));
        settle();
        assertTrue("the dialog stays", attrFragment(detail).isAdded());
        assertEquals("[]", cart(buyer).toString());

        // Going back to the first flavour with 1kg selects the product at 159.00 with stock 30.
        click(chip(dialog, R.id.id_color_flexbox_layout, "原味"));
        settle();
        assertTrue(texts(dialog).contains("￥159.00 x 1"));
        assertTrue(texts(dialog).contains("库存：30"));
        ((EditText) dialog.findViewById(R.id.id_editext_view)).setText("31");
        // Typing 31 is over the stock of 30, so the count is pulled back to 30 with the stock
        // toast. The total line and the detail page's selected text follow the dialog.
        settle();
        assertEquals("亲，库存不足了", lastToast());
        assertEquals("30", ((EditText) dialog.findViewById(R.id.id_editext_view)).getText().toString());
        assertTrue(texts(dialog).contains("￥159.00 x 30"));
        assertTrue(screenText(detail).contains("已选 \"原味\" \"1kg\""));

        ((EditText) dialog.findViewById(R.id.id_editext_view)).setText(""); // the count cleared, then +
        // Starting from an empty count field, + gives 1.
        click(dialog.findViewById(R.id.id_add_value_view));
        assertEquals("1", ((EditText) dialog.findViewById(R.id.id_editext_view)).getText().toString());
        // 2kg has no product, so adding neither changes the cart nor closes the dialog.
        click(chip(dialog, R.id.id_attr_flexbox_layout, "2kg"));
        settle();
        click(dialog.findViewById(R.id.id_add_cart_textView));
        settle();
        assertEquals("no product: nothing added", "[]", cart(buyer).toString());
        assertTrue("the dialog stays", attrFragment(detail).isAdded());
    }

    /** J13: a guest goes to login, a shopkeeper can't buy in their own shop, goods with specs ask for one first. */
    @Test
    public void addToCartAfterLoginOwnShopAndSpecChecks() {
        // With nobody logged in, add to cart starts the login activity instead of calling the
        // server.
        GoodsDetailActivity asGuest = openGoods(102, "赣南脐橙 5kg");
        click(asGuest.findViewById(R.id.id_add_cart_textView));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Goods 201 belongs to the merchant's own shop, so the add is refused locally and the cart
        // stays empty.
        UserData merchant = login(MERCHANT);
        GoodsDetailActivity ownShop = openGoods(201, "招牌葱油拌面");
        click(ownShop.findViewById(R.id.id_add_cart_textView));
        settle();
        assertEquals("对不起，您不能购买自己商铺里的东西！", lastToast());
        assertEquals("[]", cart(merchant).toString());

        UserData buyer = login(BUYER);
        GoodsDetailActivity oranges = openGoods(102, "赣南脐橙 5kg");
        click(oranges.findViewById(R.id.id_add_cart_textView));
        // Goods 102 has no specs, so it is added straight away with product id 0, as the final
        // cart line shows.
        waitFor("added", () -> "已加入购物车".equals(lastToast()));

        GoodsDetailActivity nuts = openGoods(101, "坚果礼盒");
        click(nuts.findViewById(R.id.id_add_cart_textView));
        settle();
        // Goods 101 has specs, so add opens the spec dialog first. Its own add button adds the
        // default product 1001 and then closes the dialog.
        View dialog = attrDialog(nuts);
        click(dialog.findViewById(R.id.id_add_cart_textView));
        waitFor("added with its spec", () -> cart(buyer).size() == 2);
        assertNull("the dialog is closed", attrFragment(nuts));
        assertEquals("已加入购物车", lastToast());
        // Rows appear in the order they were added, 102 first, as the cart helper flattens the
        // server's groups.
        assertEquals("[102/0 x1, 101/1001 x1]", cart(buyer).toString());
    }

    /** J14: collecting toggles on the server; the button's state and the server's message follow. */
    @Test
    public void collectGoodsTogglesOnTheServer() {
        // Each click toggles the collect state on the server. The button's selected state and the
        // toast follow the server's answer, and the server's collect list is read back to confirm.
        UserData buyer = login(BUYER);
        GoodsDetailActivity detail = openGoods(102, "赣南脐橙 5kg");
        TextView collect = (TextView) detail.findViewById(R.id.id_goods_collect_textView);
        click(collect);
        waitFor("collected", () -> collect.isSelected());
        assertEquals("收藏成功", lastToast());
        JSONArray list = call("goods/collectList.json?page=1&auth=" + buyer.getAuth()).getJSONArray("data");
        assertEquals(1, list.size());
        assertEquals(102, list.getJSONObject(0).getIntValue("goods_id"));

        click(collect);
        waitFor("no longer collected", () -> !collect.isSelected());
        assertEquals("已取消收藏", lastToast());
        assertEquals(0, call("goods/collectList.json?page=1&auth=" + buyer.getAuth()).getJSONArray("data").size());
    }

    /** J15: goods and shops are shared with the server's share data on the share board; a pick reports back. */
    @Test
    public void shareGoodsAndShopOpenTheBoard() {
        // Goods 999 is unknown to the stub, so the page never finishes loading and share is
        // refused with the still-loading toast.
        GoodsDetailActivity missing = openGoodsPage(999);
        waitFor("the server's answer", () -> "商品不存在".equals(lastToast()));
        click(missing.findViewById(R.id.ic_share_imageView));
        assertEquals("页面还在加载中", lastToast());

        GoodsDetailActivity detail = openGoods(102, "赣南脐橙 5kg");
        click(detail.findViewById(R.id.ic_share_imageView));
        // The board lists 5 targets. Picking one reports a failure toast that names the picked
        // target.
        AlertDialog board = waitForBoard();
        assertEquals(5, board.getListView().getCount());
        shadowOf(board).clickOnItem(0);
        settle();
        assertEquals("WEIXIN 分享失败啦", lastToast());

        StoreListActivity shop = openShop(1, "众邦优选旗舰店");
        // On the shop page, share sits in the popup menu opened by the extend button.
        click(shop.findViewById(R.id.id_extend_menu_btn));
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.id_store_extend_share_btn));
        AlertDialog shopBoard = waitForBoard();
        shadowOf(shopBoard).clickOnItem(3);
        settle();
        assertEquals("QQ 分享失败啦", lastToast());
    }

    /** J16: the shop page from the goods page: its information, its goods in pages, sorted, as a grid; the brief folds. */
    @Test
    public void shopPageShowsInfoAndPagesSortsAndFoldsItsGoods() {
        // Eight copies of goods 104 get ids 110 to 117 and prices 10.0 to 17.0. With the shop's 4
        // goods that gives the 12 in the shop header: a first page of 10 and a second page of 2.
        Map<Integer, JSONObject> all = serverState("goods");
        for (int i = 0; i < 8; i++) {
            JSONObject copy = (JSONObject) all.get(104).clone();
            copy.put("id", 110 + i);
            copy.put("title", "锅具" + i);
            copy.put("price", 10.0 + i);
            all.put(110 + i, copy);
        }
        // A brief of six lines is taller than the folded height, so the fold arrow is shown.
        shop(1).put("brief", "全国包邮的优选好物\n坚果\n水果\n服装\n厨具\n七天无理由退换");

        GoodsDetailActivity detail = openGoods(102, "赣南脐橙 5kg");
        click(detail.findViewById(R.id.id_goods_shop_textView));
        StoreListActivity shop = openNext(StoreListActivity.class);
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.id_goods_recylerView);
        // The first load stops at 10 rows, and scrolling to its last row triggers the second page.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        String screen = screenText(shop);
        for (String text : new String[]{"众邦优选旗舰店", "全国", "全部商品 12", "上海市浦东新区张江路1号", "服务时间：09:00-21:00"}) {
            assertTrue(text + " in " + screen, screen.contains(text));
        }
        // The receive-cash view stays hidden for this non-local shop; the local shop in the test
        // below shows it.
        assertEquals(View.GONE, shop.findViewById(R.id.id_receive_cash_textView).getVisibility());

        list.smoothScrollToPosition(9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);

        // The first price click sorts from dearest, the second from cheapest, where the 10.0 copy
        // comes first.
        click(shop.findViewById(R.id.id_price_radioButton));
        waitFor("dearest first", () -> firstTitle(list).equals("纯棉连衣裙"));
        click(shop.findViewById(R.id.id_price_radioButton));
        waitFor("cheapest first", () -> firstTitle(list).equals("锅具0"));
        // The cheapest row is a copy of goods 104, which carries no points, so its points view is
        // empty.
        assertEquals("goods without points show none", "",
                ((TextView) list.getChildAt(0).findViewById(R.id.id_store_textView)).getText().toString());

        // The mode button switches to a two-column grid. The first two children then share a top
        // edge and sit side by side.
        click(shop.findViewById(R.id.id_mode_imageView));
        settle();
        assertEquals("a row of two", list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getRight());

        TextView briefView = (TextView) shop.findViewById(R.id.id_store_textView);
        View arrow = shop.findViewById(R.id.id_store_imageView);
        assertEquals(View.VISIBLE, arrow.getVisibility());
        // The folded height is recorded so that collapsing again can be checked against the exact
        // same height.
        int folded = briefView.getHeight();
        click(arrow);
        animate();
        assertTrue(briefView.getHeight() > folded);
        click(arrow);
        animate();
        assertEquals(folded, briefView.getHeight());
    }

    /** J17: collecting a shop from its button or its menu toggles on the server; the menu text follows. */
    @Test
    public void collectShopFromButtonAndMenu() {
        // Both the shop's button and its menu entry toggle the same server state, and the menu's
        // label follows it.
        UserData buyer = login(BUYER);
        StoreListActivity shop = openShop(5, "西湖茶社");
        click(shop.findViewById(R.id.id_collect_textView));
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        click(shop.findViewById(R.id.id_extend_menu_btn));
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("已收藏", ((TextView) menu.findViewById(R.id.id_store_collect_text)).getText().toString());
        JSONArray list = call("shop/collectList.json?page=1&auth=" + buyer.getAuth()).getJSONArray("data");
        assertEquals(5, list.getJSONObject(0).getJSONObject("shop").getIntValue("id"));

        click(menu.findViewById(R.id.id_store_extend_collect_btn));
        waitFor("no longer collected", () -> "已取消收藏".equals(lastToast()));
        assertEquals("收藏", ((TextView) menu.findViewById(R.id.id_store_collect_text)).getText().toString());
        assertEquals(0, call("shop/collectList.json?page=1&auth=" + buyer.getAuth()).getJSONArray("data").size());
    }

    /** J18: the phone asks for the call permission, then a dialog dials; the address opens the shop's position. */
    @Test
    public void callAndLocateShop() {
        // Before permission is granted, the phone click shows a toast and requests CALL_PHONE. The
        // test grants it and passes the result back itself, which brings up the confirm dialog;
        // its positive button starts an ACTION_CALL with the shop's tel: number.
        StoreListActivity shop = openShop(1, "众邦优选旗舰店");
        click(shop.findViewById(R.id.id_shop_phone_count_textView));
        assertEquals("无法获取打电话权限，请去设置了添加拨打电话权限", lastToast());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        shop.onRequestPermissionsResult(shadowOf(shop).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        android.support.v7.app.AlertDialog dial = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dial.getWindow().getDecorView()).contains("拨打021-50000001 ?"));
        click(dial.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dialing = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dialing.getAction());
        assertEquals("tel:021-50000001", dialing.getDataString());

        // The address opens the map page with the shop's name, address and coordinates, shown to
        // four decimals.
        click(shop.findViewById(R.id.id_shop_adress_count_linearLayout));
        LocationDemoActivity map = openNext(LocationDemoActivity.class);
        String screen = screenText(map);
        assertTrue(screen, screen.contains("众邦优选旗舰店 | 地址: 上海市浦东新区张江路1号 | 位置: 121.5900,31.2050"));
    }

    /** J18 and J16 rules: no phone and no position are refused; a local shop and its goods show local service. */
    @Test
    public void shopWithoutPhoneOrPositionAndLocalService() {
        // Shop 3 loses its phone and its position here, and it is a local shop, which the rest of
        // the test relies on.
        JSONObject ktv = shop(3);
        ktv.put("service_phone", "");
        ktv.remove("lng");
        ktv.remove("lat");
        StoreListActivity shop = openShop(3, "星光KTV");
        assertTrue(screenText(shop).contains("本地"));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.id_receive_cash_textView).getVisibility());
        click(shop.findViewById(R.id.id_shop_phone_count_textView));
        assertEquals("该店家没有设置电话", lastToast());
        // With no phone, no permission is requested at all, and a bad position starts no map page.
        assertNull(shadowOf(shop).getLastRequestedPermission());
        click(shop.findViewById(R.id.id_shop_adress_count_linearLayout));
        assertEquals("店铺位置信息有误", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        GoodsDetailActivity detail = openGoods(301, "KTV欢唱3小时");
        // Goods of a local shop hide the transport fee and show local service instead.
        assertEquals(View.GONE, detail.findViewById(R.id.id_transport_fee_textView).getVisibility());
        assertTrue(screenText(detail).contains("本地服务"));
    }

    /** Guests are sent to login to collect goods or a shop, from the shop's button or its menu. */
    @Test
    public void guestsLoginFirstToCollect() {
        // Each of the three collect entries starts login for a guest. The final check confirms
        // that neither server collect list grew.
        GoodsDetailActivity detail = openGoods(102, "赣南脐橙 5kg");
        click(detail.findViewById(R.id.id_goods_collect_textView));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        StoreListActivity shop = openShop(1, "众邦优选旗舰店");
        click(shop.findViewById(R.id.id_collect_textView));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        click(shop.findViewById(R.id.id_extend_menu_btn));
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.id_store_extend_collect_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, AppTestBase.<List<JSONObject>>serverState("collectShops").size() + AppTestBase.<List<JSONObject>>serverState("collectGoods").size());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the goods page as a goods list does. */
    private static GoodsDetailActivity openGoodsPage(int id) {
        // A throwaway host activity starts the goods page the way a list click would, and openNext
        // takes the activity that jump started.
        JumpUtils.startGoodsDetailAction(Robolectric.buildActivity(Activity.class).setup().get(), id);
        return openNext(GoodsDetailActivity.class);
    }

    /**
     * The title appears only once the server's goods data has arrived. The extra settle runs work
     * posted after that, such as the shop block and the tabs.
     */
    private static GoodsDetailActivity openGoods(int id, String title) {
        GoodsDetailActivity detail = openGoodsPage(id);
        waitFor("goods " + id, () -> screenText(detail).contains(title));
        settle();
        return detail;
    }

    /** Opens the shop page as a shop link does, and waits for its information and goods. */
    private static StoreListActivity openShop(int id, String title) {
        // The shop counts as open only when its title shows and at least one goods row has loaded.
        JumpUtils.startShopDetailAction(Robolectric.buildActivity(Activity.class).setup().get(), id);
        StoreListActivity shop = openNext(StoreListActivity.class);
        waitFor("shop " + id, () -> screenText(shop).contains(title)
                && ((RecyclerView) shop.findViewById(R.id.id_goods_recylerView)).getAdapter().getItemCount() > 0);
        settle();
        return shop;
    }

    /**
     * Returns the view of the first attached fragment of the given type. It fails with an
     * AssertionError when none is found.
     */
    private static View page(GoodsDetailActivity detail, Class<? extends Fragment> type) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The spec dialog lives in the goods detail fragment's child fragment manager under a fixed
     * tag. The method returns null once the dialog is gone, which the tests use to check that it
     * closed.
     */
    private static GoodsAttrFragment attrFragment(GoodsDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsDetailFragment) {
                return (GoodsAttrFragment) fragment.getChildFragmentManager().findFragmentByTag("GoodsAttrFragment");
            }
        }
        throw new AssertionError("no goods page");
    }

    /**
     * The dialog's decor view is returned so that views inside the dialog can be found by id.
     */
    private static View attrDialog(GoodsDetailActivity detail) {
        Dialog dialog = attrFragment(detail).getDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Picks the child of a flex group whose text matches exactly. Every child is assumed to be a
     * TextView.
     */
    private static View chip(View dialog, int flexId, String text) {
        ViewGroup flex = (ViewGroup) dialog.findViewById(flexId);
        for (int i = 0; i < flex.getChildCount(); i++) {
            if (((TextView) flex.getChildAt(i)).getText().toString().equals(text)) {
                return flex.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /**
     * The latest dialog counts as the share board only when it is a showing AlertDialog with the
     * share title, so an earlier dialog is never taken for it.
     */
    private static AlertDialog waitForBoard() {
        waitFor("share board", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && "分享到".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Scrolling to the top and idling the main looper lays the list out again, so child 0 is
     * position 0 after a sort.
     */
    private static String firstTitle(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(0).findViewById(R.id.id_title_textView)).getText().toString();
    }

    /**
     * Ten 50 ms steps advance the clock by 500 ms and run due tasks at each step, so the fold
     * animation can finish.
     */
    private static void animate() {
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The user's cart on the server, as "goods/product xnum". */
    private static List<String> cart(UserData user) {
        List<String> rows = new java.util.ArrayList<>();
        for (Object group : call("shopcart/get.json?auth=" + user.getAuth()).getJSONArray("data")) {
            for (Object item : ((JSONObject) group).getJSONArray("list")) {
                JSONObject row = (JSONObject) item;
                rows.add(row.getIntValue("goods_id") + "/" + row.getIntValue("product_id") + " x" + row.getIntValue("num"));
            }
        }
        return rows;
    }

    /**
     * The stated size is 200 by 200 whatever the served bitmap is, so rows are sized the same and
     * only the loaded bitmap differs.
     */
    private static ImageData image(String path) {
        ImageData image = new ImageData();
        image.setUrl(StubServer.BASE + path);
        image.setWidth(200);
        image.setHeight(200);
        return image;
    }

    /**
     * Returns the stub's live goods entry, so edits made here show up in the next request for that
     * goods.
     */
    private JSONObject goods(int id) {
        return AppTestBase.<Map<Integer, JSONObject>>serverState("goods").get(id);
    }

    /**
     * Returns the stub's live shop entry, which the tests edit before opening the shop page.
     */
    private JSONObject shop(int id) {
        return AppTestBase.<Map<Integer, JSONObject>>serverState("shops").get(id);
    }
}
