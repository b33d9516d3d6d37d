package com.briviza.zhongbanglian;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.AfterSaleActivity;
import com.briviza.zhongbanglian.activity.CommentActivity;
import com.briviza.zhongbanglian.activity.ExpressActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.PayQrCodeActivity;
import com.briviza.zhongbanglian.activity.OrderDetailActivity;
import com.briviza.zhongbanglian.activity.OrderListActivity;
import com.briviza.zhongbanglian.util.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import me.pelsatix.android.adapter.TabFragmentAdapter;
import me.pelsatix.imagepicker.view.ImagePickerActivity;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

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

    /** Orders one each of the goods of a shop, as checkout does; pays it through the UnionPay page when pay is set. */
    private String order(int shopId, boolean pay, int... goodsIds) {
        JSONArray items = new JSONArray();
        for (int id : goodsIds) {
            items.add(new JSONObject().fluentPut("goods_id", id).fluentPut("num", 1));
        }
        JSONObject body = new JSONObject()
                .fluentPut("address_id", call("address/get.json?auth=" + auth).getJSONArray("data").getJSONObject(0).getString("id"))
                .fluentPut("data", new JSONArray().fluentAdd(new JSONObject().fluentPut("shop_id", shopId).fluentPut("list", items)));
        String sn = call("order/createV11.json?auth=" + auth + "&data=" + encode(body.toJSONString())).getJSONArray("data").getString(0);
        if (pay) {
            String html = call("pay/chinapay.json?out_trade_no=" + sn + "&auth=" + auth).getJSONObject("data").getString("html");
            StringBuilder form = new StringBuilder();
            Matcher input = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
            while (input.find()) {
                form.append(form.length() == 0 ? "" : "&").append(input.group(1)).append('=').append(encode(input.group(2)));
            }
            try {
                HttpURLConnection gateway = (HttpURLConnection) new URL(StubServer.BASE + "pay/unionGateway").openConnection();
                gateway.setDoOutput(true);
                gateway.getOutputStream().write(form.toString().getBytes("UTF-8"));
                assertEquals(200, gateway.getResponseCode());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return sn;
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

    /** The row of the list that shows the text. */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + texts(rv));
    }

    /** The device's photo gallery: the images the picker lists. */
    public static class Gallery extends ContentProvider {
        static final List<String> PATHS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : PATHS) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts photos (real PNG files) in the gallery. */
    private static void photos(int count) throws Exception {
        Gallery.PATHS.clear();
        for (int i = 0; i < count; i++) {
            File file = new File(app().getCacheDir(), "photo" + i + ".png");
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            image.setRGB(i, i, 0xFF0000);
            ImageIO.write(image, "png", file);
            Gallery.PATHS.add(file.getPath());
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void explore3() throws Exception {
        buyer();
        String b = order(1, true, 102, 104);
        call("order/received?auth=" + auth + "&order_sn=" + b);
        photos(3);
        final OrderListActivity list = ordersFromMine(R.id.id_item_waitComment_textView);
        final RecyclerView rv = tab(list, 5);
        waitFor("orders", () -> orderRows(rv).size() == 1);
        row(rv, "待评价").performClick();
        OrderDetailActivity detail = openNext(OrderDetailActivity.class);
        waitFor("detail", () -> screenText(detail).contains("订单编号"));
        detail.findViewById(R.id.id_comment_button).performClick();
        final CommentActivity comment = openNext(CommentActivity.class);
        final RecyclerView goods = comment.findViewById(R.id.id_recyclerView);
        waitFor("goods", () -> goods.getChildCount() == 3);
        System.out.println("COMMENT " + screenText(comment));
        View first = goods.getChildAt(0);
        ((RatingBar) first.findViewById(R.id.id_description_ratingBar)).setRating(4);
        ((RatingBar) first.findViewById(R.id.id_seller_service_ratingBar)).setRating(5);
        ((EditText) first.findViewById(R.id.id_content_edittext)).setText("坚果很新鲜");
        ((EditText) goods.getChildAt(1).findViewById(R.id.id_content_edittext)).setText("好用\uD83D\uDE00");
        System.out.println("EMOJI " + lastToast());
        goods.getChildAt(2).performClick();
        System.out.println("EMPTY " + lastToast());
        settle();
        ((EditText) goods.getChildAt(1).findViewById(R.id.id_content_edittext)).setText("锅很好用");
        RecyclerView grid = first.findViewById(R.id.id_recyclerView);
        grid.getChildAt(0).performClick();
        ImagePickerActivity picker = openNext(ImagePickerActivity.class);
        RecyclerView pics = picker.findViewById(R.id.id_picker_recyclerView);
        settle();
        pics.getChildAt(1).performClick();
        pics.getChildAt(2).performClick();
        picker.findViewById(R.id.id_picker_done_textView).performClick();
        shadowOf(comment).receiveResult(shadowOf(comment).getNextStartedActivityForResult().intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("uploaded", () -> ((RecyclerView) row(goods, "赣南脐橙 5kg").findViewById(R.id.id_recyclerView)).getAdapter().getItemCount() == 3);
        settle();
        System.out.println("COMMENT2 " + screenText(comment));
        row(goods, "发表评价").performClick();
        waitFor("sent", () -> comment.isFinishing());
        System.out.println("SENT " + lastToast() + " " + call("comment/getAll.json?id=104").toJSONString() + call("comment/getAll.json?id=102").toJSONString());
    }
}
