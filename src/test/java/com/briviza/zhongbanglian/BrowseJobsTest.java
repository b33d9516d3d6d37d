/*
 * Drives the app's browsing screens under Robolectric and checks them through the texts their view
 * trees show. Covered screens are the three main tabs, the city list, tap targets, category
 * groups, search history and search results. A test either launches through SplashActivity or
 * starts a screen with JumpUtils, then opens the screen that was asked for with openNext. Long
 * lists are read by scrolling them. Extra server input goes into Backend's static tables or seed
 * before the screen that loads it is opened. Most helpers take intents off Robolectric's queue of
 * started activities, so each nextStarted or started call uses up the intent it reads.
 */
package com.briviza.zhongbanglian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.StrictMode;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.activity.CityListActivity;
import com.briviza.zhongbanglian.activity.GoodsDetailActivity;
import com.briviza.zhongbanglian.activity.GoodsGroupActivity;
import com.briviza.zhongbanglian.activity.MainActivity;
import com.briviza.zhongbanglian.activity.SearchActivity;
import com.briviza.zhongbanglian.activity.SearchGoodsActivity;
import com.briviza.zhongbanglian.activity.SearchStoreActivity;
import com.briviza.zhongbanglian.activity.SplashActivity;
import com.briviza.zhongbanglian.activity.StoreListActivity;
import com.briviza.zhongbanglian.activity.WebViewActivity;
import com.briviza.zhongbanglian.adapter.CityListAdapter;
import com.briviza.zhongbanglian.adapter.HotBusinessNewAdapter;
import com.briviza.zhongbanglian.fragment.BannerItemFragment;
import com.briviza.zhongbanglian.fragment.HomepageFragment;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.NearChunkData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.widget.SlideBar;
import com.tmall.ultraviewpager.UltraViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.pelsatix.android.adapter.TabFragmentAdapter;
import stubserver.Backend;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J10: the home, nationwide and local tabs, city switch, targets, categories, search pages. */
public class BrowseJobsTest extends AppTestBase {

    @Test
    public void homeTabShowsBannersCategoriesAndEveryModuleAndRefreshes() { // J2
        // launch returns only after the splash delay has passed and the main screen it asked for
        // is open.
        final MainActivity main = launch();
        waitFor("home page", () -> screenText(main).contains("精选推荐"));
        // The home tab is the HomepageFragment whose "_type" argument is "homepage"; its
        // RecyclerView holds every floor as adapter items.
        final RecyclerView list = list(page(main, "homepage"));
        // banner, 5 categories, then the cells of title, mod1x1..mod1x4, wapbanner, imgStore, textImg1, textImg2,
        // hotSeller, mod211, falls
        assertEquals(1 + 5 + 1 + 1 + 2 + 3 + 4 + 1 + 2 + 1 + 2 + 2 + 3 + 2, list.getAdapter().getItemCount());
        // The banner is the UltraViewPager inside the list, so it is found only while the first
        // rows are bound.
        assertEquals("banners", 3, ((UltraViewPager) list.findViewById(R.id.ultra_viewpager)).getAdapter().getCount());
        // scrollTexts keeps each text once, in first-seen order, so these checks prove presence
        // only, not counts or positions.
        List<String> texts = scrollTexts(list);
        for (String text : new String[]{"食品生鲜", "全部分类", "精选推荐", "老弄堂面馆", "上海市", "1510人消费",
                "165.71km", "不粘锅炒锅", "获赠积分：0", "￥129.00", "纯棉连衣裙", "招牌葱油拌面", "赣南脐橙 5kg"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }

        // Moving the device first means the refresh below asks the server with the shop's own
        // coordinates, so the expected distance is 0m.
        moveTo(31.2347, 121.4810); // at the noodle shop
        // onRefresh is called directly instead of with a pull gesture; it reloads the page using
        // the new position.
        page(main, "homepage").onRefresh();
        waitFor("distances from the new position", () -> scrollTexts(list).contains("0m"));
        // The same 30 items as before the refresh, so reloading replaces the rows instead of
        // adding to them.
        assertEquals(30, list.getAdapter().getItemCount());
        // The search box is looked up in the fragment's view, which sits outside the RecyclerView.
        click(page(main, "homepage").getView().findViewById(R.id.id_search_editText));
        assertEquals("the search box opens the search page", SearchActivity.class.getName(),
                nextStarted().getComponent().getClassName());
    }

    @Test
    public void nationTabShowsTheNationwidePage() { // J3
        final MainActivity main = launch();
        click(main.findViewById(R.id.id_tab_mall_textView));
        // Clicking the tab label switches the pager, but the page fills asynchronously, so the
        // list is looked up again on every poll.
        waitFor("nationwide page", () -> scrollTexts(list(page(main, "_nation"))).contains("全国好物"));
        RecyclerView list = list(page(main, "_nation"));
        // 1 + 4 + 1 + 2 + 2 = 10 items, fewer than the home tab's 30.
        assertEquals(1 + 4 + 1 + 2 + 2, list.getAdapter().getItemCount());
        List<String> texts = scrollTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("食品生鲜", "服饰鞋包", "家居日用", "全部分类",
                "不粘锅炒锅", "坚果礼盒", "￥89.00")));
        // The nationwide page has no title floor, so the home page's heading text must not appear
        // here.
        assertFalse(texts.contains("精选推荐"));
        // Scrolling back to the top first, because scrollTexts left the list at its end and the
        // category cells are in the first rows.
        toTop(list);
        tap(list, "服饰鞋包");
        // openNext fails unless the last intent the app started names SearchGoodsActivity.
        final SearchGoodsActivity goods = openNext(SearchGoodsActivity.class);
        waitFor("online goods of the category", () -> screenText(goods).contains("纯棉连衣裙"));
        // The joined screen text puts " | " between neighbouring views, so this checks that the
        // category name follows the page title.
        assertTrue(screenText(goods), screenText(goods).contains("线上购物 | 服饰鞋包"));
    }

    @Test
    public void localTabLocatesCityAndListsNearbyBusinessesByType() { // J4
        // This overrides the Hangzhou position that resetServer set, before the app first asks for
        // a position.
        giveLocation(31.2304, 121.4737); // Shanghai
        final MainActivity main = launch();
        click(main.findViewById(R.id.id_tab_info_textView));
        // The city label is filled from the located position, so it changes only after the
        // location answer has reached the page.
        waitFor("located city", () -> cityLabel(main).equals("上海市"));
        final RecyclerView list = list(page(main, "_local"));
        waitFor("nearby businesses", () -> scrollTexts(list).contains("附近商家"));
        List<String> texts = scrollTexts(list);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("美食", "全部分类", "招牌葱油拌面", "洁净洗衣",
                "附近商家", "休闲娱乐", "生活服务")));
        assertFalse("no title floors on this tab", texts.contains("本地精选"));
        // Texts before the "附近商家" header belong to the cells above the nearby tabs, which are the
        // ones that show distances from here.
        assertTrue("the cells' distances from here", texts.subList(0, texts.indexOf("附近商家"))
                .containsAll(Arrays.asList("843m", "268m")));
        assertEquals(Arrays.asList("附近商家", "美食", "休闲娱乐", "生活服务"),
                tabTitles((TabLayout) list.findViewById(R.id.id_tabLayout)));

        final ViewPager tabs = (ViewPager) list.findViewById(R.id.id_viewPager);
        // The first nearby tab fills after the page does, so the test waits until its first row is
        // the nearest shop.
        waitFor("nearest first", () -> nearby(tabs).toString().startsWith("[洁净洗衣"));
        List<String> near = nearby(tabs);
        // titles keeps only the text just before each distance, which gives the shop names in list
        // order.
        assertEquals(Arrays.asList("洁净洗衣", "老弄堂面馆", "星光KTV"), titles(near));
        assertTrue(near.toString(), near.containsAll(Arrays.asList("上海市黄浦区福州路200号", "三十年老字号葱油拌面",
                "1510人消费", "88人消费")));
        // Index 1 is the distance of the first row. For the third shop, the text right after its
        // name is its distance, which must be written in km.
        assertTrue(near.toString(), near.get(1).matches("\\d+m") // metres under 1 km, km beyond
                && near.get(near.indexOf("星光KTV") + 1).matches("[\\d.]+km"));

        ((TabLayout) list.findViewById(R.id.id_tabLayout)).getTabAt(1).select(); // 美食
        waitFor("food", () -> titles(nearby(tabs)).equals(Arrays.asList("老弄堂面馆")));
        ((TabLayout) list.findViewById(R.id.id_tabLayout)).getTabAt(3).select(); // 生活服务
        waitFor("life", () -> titles(nearby(tabs)).equals(Arrays.asList("洁净洗衣")));
        // current(tabs) is the page of the selected tab, so the tap lands on the row shown under
        // "生活服务".
        tap(current(tabs), "洁净洗衣");
        // started returns the "_id" extra of the store screen that was asked for, here shop 4.
        assertEquals(4, started(StoreListActivity.class));
    }

    @Test
    public void nearbyTabsStayFourWhenTheirRowIsBackInView() { // J4
        // Eight copies of the same cell make the local page taller than the screen, so the tab row
        // scrolls out of view and is bound again later.
        JSONArray cells = new JSONArray();
        for (int i = 0; i < 8; i++) { // input: a local page longer than the screen above the tabs
            cells.add(JSONObject.parseObject("{title: '西湖茶社', img: 'shop_5', city: '杭州市', soldCount: '75', "
                    + "jump: {jump_type: 'shop', jump_value: '5'}}"));
        }
        JSONObject store = new JSONObject();
        store.put("type", "imgStore");
        store.put("content", cells);
        // The floor goes into the server's seed object under index.local.list before launch, so
        // the first local page answer already contains it.
        AppTestBase.<JSONObject>serverState("seed").getJSONObject("index").getJSONObject("local")
                .getJSONArray("list").add(store);
        final MainActivity main = launch();
        click(main.findViewById(R.id.id_tab_info_textView));
        final RecyclerView list = list(page(main, "_local"));
        waitFor("nearby businesses", () -> scrollTexts(list).contains("附近商家"));
        // Scrolling back up by half a screen at a time, at most 50 steps, lets the recycled tab
        // row be unbound and rebound along the way.
        for (int i = 0; i < 50 && list.canScrollVertically(-1); i++) { // back up, row by row
            list.scrollBy(0, -list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // scrollTexts jumps to the top first and then walks down to the bottom, which binds the
        // tab row once more before its titles are read.
        scrollTexts(list); // and down again
        // Still exactly four titles, so binding the row again must not add a second set of tabs.
        assertEquals(Arrays.asList("附近商家", "美食", "休闲娱乐", "生活服务"),
                tabTitles((TabLayout) list.findViewById(R.id.id_tabLayout)));
    }

    @Test
    public void nearbyRowBoundAgainShowsItsBusinessDistance() { // J4
        // A bare Activity only provides a context, so the adapter is checked without any screen
        // that owns it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HotBusinessNewAdapter nearby = new HotBusinessNewAdapter(host);
        // The first item has no distance and the second has 356, so binding them one after the
        // other into the same row checks that the distance text follows the data.
        nearby.setDataList(JSON.parseArray("[{content: {title: '甲'}}, {content: {title: '乙', distance: '356'}}]",
                NearChunkData.class));
        // Using the raw Adapter type lets the created holder be passed back to onBindViewHolder
        // without naming the adapter's holder class.
        RecyclerView.Adapter adapter = nearby; // its holder type is the adapter's own
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0); // no distance
        adapter.onBindViewHolder(row, 1);
        // A distance of 356 is below 1000, so it is shown in metres as "356m".
        assertTrue(texts(row.itemView).toString(), texts(row.itemView).contains("356m"));
    }

    @Test
    public void cityPickReloadsTheLocalTab() { // J5
        // Fifteen more 'C' cities (ids 900001 to 900015) push the later letters far down the list,
        // so a letter touch has to scroll it.
        JSONArray more = AppTestBase.<JSONObject>serverState("seed").getJSONArray("cities");
        for (int i = 1; i <= 15; i++) { // input: enough cities for a list longer than the screen
            more.add(JSONObject.parseObject("{regionId: " + (900000 + i) + ", regionName: '常州" + i + "', fChar: 'C', "
                    + "lat: 31.8, lng: 119.9}"));
        }
        // no position yet: the app asks with 0.0,0.0
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        final MainActivity main = launch();
        click(main.findViewById(R.id.id_tab_info_textView));
        waitFor("a city", () -> !cityLabel(main).isEmpty() && scrollTexts(list(page(main, "_local"))).contains("附近商家"));
        // The app has no position yet, so the city it picks must not be Shanghai, whose goods are
        // listed here.
        assertFalse("another city's goods", scrollTexts(list(page(main, "_local"))).contains("招牌葱油拌面"));

        // Tapping the city label opens the city list.
        click(page(main, "_local").getView().findViewById(R.id.id_lbs_textView));
        final CityListActivity cities;
        SlideBar bar;
        // Holding Backend.class stops the server from answering, so the slide-bar touch happens
        // while the city list is still empty.
        synchronized (Backend.class) { // a letter touched before the server answers with the cities
            cities = openNext(CityListActivity.class);
            bar = (SlideBar) cities.findViewById(R.id.id_slideBar);
            // The touch y is 18.5/26 of the bar's height, the middle of the 19th of 26 equal
            // slots, which the assertion below calls S.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, bar.getHeight() * 18.5f / 26, 0));
        }
        waitFor("cities", () -> screenText(cities).contains("北京市"));
        RecyclerView cityList = (RecyclerView) cities.findViewById(R.id.id_recyclerView);
        // Sorted by letter: 北京市 under B comes first, then the added 'C' cities.
        assertEquals(Arrays.asList("北京市", "常州1", "常州2"), texts(cityList).subList(0, 3));
        CityListAdapter letters = (CityListAdapter) cityList.getAdapter();
        StringBuilder headers = new StringBuilder();
        // Position 0 is B, positions 1 to 15 are the fifteen C cities, then positions 16, 17 and
        // 18 are the next three cities.
        for (int position : new int[]{0, 1, 15, 16, 17, 18}) {
            // The header id is read as a character code, for example 66 gives 'B'.
            headers.append((char) letters.getHeaderId(position));
        }
        assertEquals("sticky letter headers", "BCCHNS", headers.toString());
        // The same S touch is made again now that the list is filled, so it has entries to scroll
        // to.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 26, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("S scrolls to its cities", ((LinearLayoutManager) cityList.getLayoutManager())
                .findFirstVisibleItemPosition() > 0);

        tap(cityList, "上海市");
        // Picking a city closes the list and hands the choice back to the main screen.
        assertTrue(cities.isFinishing());
        waitFor("picked city", () -> cityLabel(main).equals("上海市"));
        waitFor("Shanghai's goods", () -> scrollTexts(list(page(main, "_local"))).contains("招牌葱油拌面"));
        // nearbyTabs scrolls the list to its end on every poll, because the tab pager exists only
        // while its row is bound.
        waitFor("nearby in Shanghai", () -> titles(nearby(nearbyTabs(main)))
                .containsAll(Arrays.asList("洁净洗衣", "老弄堂面馆", "星光KTV")));

        // Switching to another city and then back to one shown before checks that a repeated city
        // still reloads its nearby shops.
        pickCity(main, "杭州市");
        waitFor("nearby in Hangzhou", () -> titles(nearby(nearbyTabs(main))).equals(Arrays.asList("西湖茶社")));
        pickCity(main, "上海市"); // a city shown before
        waitFor("nearby in Shanghai again", () -> titles(nearby(nearbyTabs(main)))
                .containsAll(Arrays.asList("洁净洗衣", "老弄堂面馆", "星光KTV")));
    }

    @Test
    public void bannersModulesAndCategoriesOpenTheirTargets() { // J6
        final MainActivity main = launch();
        waitFor("home page", () -> screenText(main).contains("精选推荐"));
        HomepageFragment home = page(main, "homepage");
        List<String> targets = new ArrayList<>();
        Intent web = null;
        // Four turns of 2 s each let the auto-turning banner create and show its pages, and every
        // banner with a view is clicked on each turn.
        for (int turn = 0; turn < 4; turn++) { // the banner turns every 2 s
            for (Fragment banner : home.getChildFragmentManager().getFragments()) {
                if (banner instanceof BannerItemFragment && banner.getView() != null) {
                    click(banner.getView().findViewById(R.id.id_item_container));
                    Intent next = nextStarted();
                    // Only an intent with a "uri" extra replaces web, so web ends up as the last
                    // web target seen.
                    web = next.hasExtra("uri") ? next : web;
                    // Each target is recorded as short class name, "_id" and "uri". For example, a
                    // goods banner gives ".activity.GoodsDetailActivity 102 null" because it has
                    // no uri.
                    String target = next.getComponent().getShortClassName() + " " + next.getIntExtra("_id", 0)
                            + " " + next.getStringExtra("uri");
                    if (!targets.contains(target)) {
                        targets.add(target);
                    }
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
        assertTrue(targets.toString(), targets.containsAll(Arrays.asList(".activity.GoodsDetailActivity 102 null",
                ".activity.StoreListActivity 2 null",
                ".activity.WebViewActivity 0 http://api.service.example/page/about.html")));
        // Clears the banner intents that were not taken, so the nextStarted calls below see only
        // the taps that follow.
        shadowOf(app()).clearNextStartedActivities();

        RecyclerView list = list(home);
        scrollTexts(list);
        // The falls floor is near the end of the list, where scrollTexts left it.
        tap(list, "赣南脐橙 5kg"); // falls
        assertEquals(102, started(GoodsDetailActivity.class));
        toTop(list);
        scrollUntil(list, "老弄堂面馆");
        tap(list, "老弄堂面馆"); // imgStore
        assertEquals(2, started(StoreListActivity.class));
        toTop(list);
        tap(list, "全部分类"); // category groups
        // The "全部分类" cell starts the group screen with the page type "homepage" as its "_data".
        assertEquals("homepage", nextStarted().getStringExtra("_data"));
        tap(list, "食品生鲜"); // category
        final SearchGoodsActivity goods = openNext(SearchGoodsActivity.class);
        waitFor("goods of the category", () -> screenText(goods).contains("坚果礼盒"));
        assertTrue(screenText(goods), screenText(goods).contains("食品生鲜 | ") && screenText(goods).contains("赣南脐橙 5kg"));

        // The web screen is opened from the banner's own intent. It is expected to load the page's
        // path under StubServer.BASE rather than the host named in the extra.
        WebViewActivity page = open(WebViewActivity.class, web);
        assertEquals(StubServer.BASE + "page/about.html",
                shadowOf((WebView) page.findViewById(R.id.id_webView)).getLastLoadedUrl());
    }

    @Test
    public void targetsOfUnknownTypeOrEmptyAddressOpenNothing() { // J6 rules
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpData jump = new JumpData();
        jump.setJump_type("payorder");
        jump.setJump_value("12");
        // A target type that is not known opens nothing, and neither does a web target with an
        // empty address; the single assertNull below covers both calls.
        JumpUtils.startGoodsNavigateAction(from, jump);
        jump.setJump_type("web");
        jump.setJump_value("");
        JumpUtils.startGoodsNavigateAction(from, jump);
        assertNull(nextStarted());
        jump.setJump_type("category_more");
        jump.setJump_value("whole");
        // For category_more the page name becomes the new screen's "_data", so "_nation" is
        // expected back.
        jump.setPageName("_nation");
        JumpUtils.startGoodsNavigateAction(from, jump);
        assertEquals("_nation", nextStarted().getStringExtra("_data"));
        jump.setJump_type("category"); // a target carried in a Parcel keeps its page and type names
        jump.setJump_value("1");
        jump.setGoodsTypeName("食品生鲜");
        // The target goes through a Parcel first, the way it does between screens, so its page and
        // type names have to survive being written and read back.
        JumpUtils.startGoodsNavigateAction(from, parcelled(jump, JumpData.CREATOR));
        Intent category = nextStarted();
        assertEquals("_nation", category.getStringExtra("_pageName"));
        assertEquals("食品生鲜", category.getStringExtra("_goodsTypeName"));
    }

    @Test
    public void categoryGroupsShowOneTabPerGroupWithItsGrid() { // J7
        // From "homepage" the group screen shows six tabs: the three nationwide groups followed by
        // the three local ones, as the next test shows.
        JumpUtils.startGoodsGroupAction(Robolectric.buildActivity(Activity.class).setup().get(), "homepage");
        final GoodsGroupActivity groups = openNext(GoodsGroupActivity.class);
        final TabLayout tabs = (TabLayout) groups.findViewById(R.id.id_tabLayout);
        waitFor("tabs", () -> tabs.getTabCount() == 6);
        assertEquals(Arrays.asList("食品生鲜", "服饰鞋包", "家居日用", "美食", "休闲娱乐", "生活服务"), tabTitles(tabs));
        final ViewPager pager = (ViewPager) groups.findViewById(R.id.id_viewPager);
        // The current tab's grid holds only its group names, so its texts are compared whole.
        waitFor("first group", () -> texts(current(pager)).equals(Arrays.asList("零食坚果", "新鲜水果")));
        tabs.getTabAt(1).select();
        waitFor("second group", () -> texts(current(pager)).equals(Arrays.asList("女装", "男鞋")));
        tap(current(pager), "女装");
        final SearchGoodsActivity goods = openNext(SearchGoodsActivity.class);
        // "_id" 21 is the id of the 女装 group, which the results screen receives.
        assertEquals(21, goods.getIntent().getIntExtra("_id", 0));
        waitFor("goods of the group", () -> screenText(goods).contains("纯棉连衣裙"));
    }

    @Test
    public void categoryTabsFollowThePageType() { // J7 rules
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.startGoodsGroupAction(from, "_nation");
        final TabLayout whole = (TabLayout) openNext(GoodsGroupActivity.class).findViewById(R.id.id_tabLayout);
        waitFor("nationwide groups", () -> tabTitles(whole).equals(Arrays.asList("食品生鲜", "服饰鞋包", "家居日用")));
        JumpUtils.startGoodsGroupAction(from, "_local");
        final TabLayout local = (TabLayout) openNext(GoodsGroupActivity.class).findViewById(R.id.id_tabLayout);
        waitFor("local groups", () -> tabTitles(local).equals(Arrays.asList("美食", "休闲娱乐", "生活服务")));
    }

    @Test
    public void searchPageShowsHotWordsAndKeepsHistory() { // J8
        // Leaked SQLite objects are reported only when they are finalized. The listener runs on
        // the reporting thread and records each message.
        final List<String> leaks = new CopyOnWriteArrayList<>(); // history cursors left open, found when collected
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, v -> leaks.add(v.getMessage())).build());
        // The search screen is started from a bare Activity through JumpUtils.
        JumpUtils.startSearchAction(Robolectric.buildActivity(Activity.class).setup().get());
        final SearchActivity search = openNext(SearchActivity.class);
        waitFor("hot words", () -> texts(search.findViewById(R.id.id_tag_itemView))
                .equals(Arrays.asList("脐橙", "坚果", "连衣裙", "拌面", "KTV")));
        // The "search for related goods" rows appear only once something has been typed.
        assertFalse("nothing to search yet", screenText(search).contains("相关商品"));

        type(search, "坚果");
        tap(search.getWindow().getDecorView(), "搜索“坚果”相关商品");
        Intent goods = nextStarted();
        assertEquals(SearchGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("坚果", goods.getStringExtra("_data"));
        // Cancelling the result brings the search screen back, and the history shown then includes
        // the word just searched.
        shadowOf(search).receiveResult(goods, Activity.RESULT_CANCELED, null);
        // history keeps the header and the clear-all row and drops the "删除" labels.
        assertEquals(Arrays.asList("历史搜索", "坚果", "清空搜索历史"), history(search));

        tap(search.findViewById(R.id.id_tag_itemView), "脐橙");
        assertEquals("脐橙", ((EditText) search.findViewById(R.id.id_search_editText)).getText().toString());
        tap(search.getWindow().getDecorView(), "搜索“脐橙”相关店铺");
        Intent store = nextStarted();
        assertEquals(SearchStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("脐橙", store.getStringExtra("_data"));
        type(search, "坚果");
        tap(search.getWindow().getDecorView(), "搜索“坚果”相关店铺");
        shadowOf(search).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        // 坚果 was searched twice but shows once, and the latest word comes first.
        assertEquals("no duplicates", Arrays.asList("历史搜索", "坚果", "脐橙", "清空搜索历史"), history(search));

        View row = find(search.findViewById(R.id.id_recyclerView), "坚果");
        // The delete icon is a sibling of the word's text, so it is found through the row's
        // parent.
        click(((View) row.getParent()).findViewById(R.id.id_imageView));
        assertEquals(Arrays.asList("历史搜索", "脐橙", "清空搜索历史"), history(search));
        // A fresh SearchActivity reads the history from the device, so the deletion made above has
        // to be stored, not only shown.
        final SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals("kept on the device", Arrays.asList("历史搜索", "脐橙", "清空搜索历史"), history(again));
        tap(again.findViewById(R.id.id_recyclerView), "清空搜索历史");
        assertEquals(new ArrayList<String>(), history(again));
        assertEquals(new ArrayList<String>(), history(Robolectric.buildActivity(SearchActivity.class).setup().get()));
        // Several collect-and-finalize passes give any cursor left open a chance to be finalized
        // and reported.
        for (int i = 0; i < 5; i++) {
            System.gc();
            System.runFinalization();
        }
        // The policy is set back to LAX before asserting, so a failure here does not leave leak
        // detection on for later tests.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        assertEquals(new ArrayList<String>(), leaks);
    }

    @Test
    public void goodsResultsSortSwitchToGridAndPageToTheEnd() { // J9
        for (int i = 1; i <= 12; i++) {
            // Price is 10 + (i*5 % 13): i = 1 gives 15, i = 5 gives the highest at 22, and i = 8
            // gives the lowest at 11. Only i = 7 sells 5000; the others sell i.
            addGoods(900 + i, "测试苹果" + i, 10 + i * 5 % 13, i == 7 ? 5000 : i);
        }
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "苹果");
        tap(search.getWindow().getDecorView(), "搜索“苹果”相关商品");
        final SearchGoodsActivity goods = openNext(SearchGoodsActivity.class);
        final RecyclerView list = (RecyclerView) goods.findViewById(R.id.id_search_goods_recyclerView);
        // The first answer brings ten goods, and scrolling to its last row asks for the second
        // page.
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        // The cloned goods keep 102's other fields, so only the title and the ￥15.00 price come
        // from the loop above.
        assertEquals(Arrays.asList("测试苹果1", "包邮", "￥15.00", "￥59.00", "获取积分：40"), row(list, 0));
        list.smoothScrollToPosition(9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        list.smoothScrollToPosition(11);
        settle();
        // After twelve goods the server marks the end, so scrolling to the last row must not load
        // a third page.
        assertEquals("is_end stops paging", 12, list.getAdapter().getItemCount());

        click(goods.findViewById(R.id.id_sell_radioButton));
        // Goods 7 sold 5000, so it leads when sorted by sales.
        waitFor("by sales", () -> row(list, 0).get(0).equals("测试苹果7"));
        click(goods.findViewById(R.id.id_price_radioButton));
        waitFor("price high to low", () -> row(list, 0).get(0).equals("测试苹果5"));
        // A second tap on the price button reverses the order, so the cheapest goods, 8 at 11,
        // comes first.
        click(goods.findViewById(R.id.id_price_radioButton));
        waitFor("price low to high", () -> row(list, 0).get(0).equals("测试苹果8"));
        click(goods.findViewById(R.id.id_all_radioButton));
        waitFor("default order", () -> row(list, 0).get(0).equals("测试苹果1"));

        // The mode button switches to the grid, where the first two cells sit in one row and so
        // share the same top.
        click(goods.findViewById(R.id.id_mode_imageView));
        settle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("grid: two in a row", first.getTop(), second.getTop());
        tap(second, "测试苹果2");
        assertEquals(902, started(GoodsDetailActivity.class));

        type(goods, "测试苹果1");
        click(goods.findViewById(R.id.id_search_button));
        // "测试苹果1" is contained in titles 1, 10, 11 and 12, which gives 4 results.
        waitFor("new words", () -> list.getAdapter().getItemCount() == 4); // 1, 10, 11, 12

        // "_type" 1 with "_id" 2 and empty words lists shop 2's goods. The apples were added to
        // the nationwide shop, so none of them may show here.
        final SearchGoodsActivity shopGoods = open(SearchGoodsActivity.class, new Intent(app(), SearchGoodsActivity.class)
                .putExtra("_type", 1).putExtra("_id", 2).putExtra("_data", ""));
        waitFor("the shop's goods", () -> screenText(shopGoods).contains("双人面馆套餐"));
        assertFalse(screenText(shopGoods).contains("测试苹果1"));
    }

    @Test
    public void shopSearchShowsShopsWithTheirGoods() { // J10
        addShop();
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        type(search, "KTV");
        tap(search.getWindow().getDecorView(), "搜索“KTV”相关店铺");
        final SearchStoreActivity stores = openNext(SearchStoreActivity.class);
        final RecyclerView list = (RecyclerView) stores.findViewById(R.id.id_recyclerView);
        waitFor("shops", () -> texts(list).contains("星光KTV滨江店"));
        // rows drops the "进店" buttons. Each shop shows its name, goods count and monthly sales,
        // followed by its goods and their two prices.
        assertEquals(Arrays.asList("星光KTV", "全部商品 1", "月销 88", "KTV欢唱3小时", "￥99.00", "￥168.00",
                "星光KTV滨江店", "全部商品 1", "月销 88", "KTV欢唱3小时 滨江", "￥99.00", "￥168.00"), rows(list));
        tap(list, "KTV欢唱3小时");
        assertEquals(301, started(GoodsDetailActivity.class));
        // The assertion expects the enter-store button of adapter position 2 to open the added
        // shop 7.
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.id_enter_store_rl_btn));
        assertEquals(7, started(StoreListActivity.class));

        type(stores, "洗衣");
        click(stores.findViewById(R.id.id_search_button));
        waitFor("new search", () -> texts(list).contains("洁净洗衣"));
        // The new words replace the whole list rather than being appended to the KTV shops.
        assertEquals("a new search replaces the shops", Arrays.asList("洁净洗衣", "全部商品 1", "月销 640", "衬衫干洗",
                "￥15.00", "￥20.00"), rows(list));
    }

    @Test
    public void emptyResultsShowTheirEmptyState() { // J4, J9, J10 rules
        // Beijing has no local shops, so the nearby section shows its empty text.
        giveLocation(39.9042, 116.4074); // Beijing: no local shops
        final MainActivity main = launch();
        click(main.findViewById(R.id.id_tab_info_textView));
        waitFor("located city", () -> cityLabel(main).equals("北京市"));
        final RecyclerView list = list(page(main, "_local"));
        waitFor("no nearby businesses", () -> scrollTexts(list).contains("附近暂无商家"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Words that match nothing must lead to the empty state on the goods results screen.
        JumpUtils.startGoodsForResultAction(from, "没有这种东西", 0, "page_name_normal", "goods_type_normal", 0);
        final SearchGoodsActivity goods = openNext(SearchGoodsActivity.class);
        waitFor("no goods", () -> screenText(goods).contains("暂无数据"));
        JumpUtils.startStoreResultAction(from, "没有这种店", 1);
        final SearchStoreActivity stores = openNext(SearchStoreActivity.class);
        waitFor("no shops", () -> screenText(stores).contains("暂无数据"));
    }

    // ------------------------------------------------------------------ helpers

    private static MainActivity launch() {
        // The splash screen is set up with the launcher intent, and two seconds on the main clock
        // let its delay pass before MainActivity is opened from the intent it started.
        Robolectric.buildActivity(SplashActivity.class, StartTest.launcherIntent()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return openNext(MainActivity.class);
    }

    /** The main screen's tab page of this type ("homepage", "_local", "_nation"). */
    private static HomepageFragment page(MainActivity main, String type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Each tab page carries its type in the "_type" argument, and the first fragment that
            // matches is returned.
            if (f instanceof HomepageFragment && type.equals(f.getArguments().getString("_type"))) {
                return (HomepageFragment) f;
            }
        }
        throw new IllegalStateException("no page " + type);
    }

    private static RecyclerView list(Fragment page) {
        // Throws if the page has no view yet; callers use it only after the main screen has been
        // set up.
        return (RecyclerView) page.getView().findViewById(R.id.id_recyclerView);
    }

    private static void pickCity(MainActivity main, String city) {
        // pickCity first waits for 北京市, which shows that the cities have loaded, and then scrolls
        // until the wanted city is on screen.
        click(page(main, "_local").getView().findViewById(R.id.id_lbs_textView));
        final CityListActivity cities = openNext(CityListActivity.class);
        waitFor("cities", () -> screenText(cities).contains("北京市"));
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.id_recyclerView);
        scrollUntil(list, city);
        tap(list, city);
        // The label on the local page changes only after the city list has closed and the pick has
        // been handled.
        waitFor(city, () -> cityLabel(main).equals(city));
    }

    private static String cityLabel(MainActivity main) {
        return ((TextView) page(main, "_local").getView().findViewById(R.id.id_lbs_textView)).getText().toString();
    }

    /** The view of the pager's current tab. */
    private static View current(ViewPager pager) {
        // The fragment belongs to the current item; its view is null until the pager has created
        // it, which makes the reading helpers throw while waitFor keeps polling.
        return ((TabFragmentAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem()).getView();
    }

    private static List<String> nearby(ViewPager tabs) {
        return texts(current(tabs));
    }

    /** The shop names among the nearby texts (each row starts with its name, then its distance). */
    private static List<String> titles(List<String> nearby) {
        List<String> out = new ArrayList<>();
        // Each text followed by a distance counts as a shop name. For example, "洁净洗衣" followed by
        // "268m" gives "洁净洗衣", while an address followed by "1510人消费" gives nothing.
        for (int i = 0; i + 1 < nearby.size(); i++) {
            // Matches both "843m" and "1.2km", since the k is optional and the digits may contain
            // a dot.
            if (nearby.get(i + 1).matches("[\\d.]+k?m")) {
                out.add(nearby.get(i));
            }
        }
        return out;
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null" instead of throwing.
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    private static void type(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.id_search_editText)).setText(text);
    }

    private static List<String> history(SearchActivity search) {
        // Idling first lets pending history updates reach the list before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> words = texts(search.findViewById(R.id.id_recyclerView));
        words.removeIf("删除"::equals);
        return words;
    }

    private static List<String> row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers scroll to it first.
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Texts of every row of the list in order, without the shop buttons. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position in turn makes sure its holder exists before row reads it.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            out.addAll(row(list, i));
        }
        // removeAll drops every "进店" button text, one for each shop row.
        out.removeAll(Arrays.asList("进店"));
        return out;
    }

    /** The nearby-business tabs at the bottom of the local page. */
    private static ViewPager nearbyTabs(MainActivity main) {
        RecyclerView list = list(page(main, "_local"));
        // The nearby tabs sit in the last item, so the list is scrolled there before their pager
        // is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return (ViewPager) list.findViewById(R.id.id_viewPager);
    }

    /** Moves the device (a later fix than the first one, so the location listeners take it). */
    private static void moveTo(double lat, double lng) {
        giveLocation(lat, lng);
        // Idling lets the location listeners take the new position before anything reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The type is only assumed here: the static field is cast to a map of id to JSON row without
     * any check.
     */
    private static Map<Integer, JSONObject> serverTable(String name) {
        return serverState(name);
    }

    /** Input: one more goods in the nationwide shop, like the oranges. */
    private static void addGoods(int id, String title, double price, int sold) {
        // The clone keeps goods 102's other fields, such as shop and prices, and is stored under
        // its new id so the server's searches find it.
        JSONObject goods = (JSONObject) serverTable("goods").get(102).clone();
        goods.put("id", id);
        goods.put("title", title);
        goods.put("price", price);
        goods.put("sold_count", sold);
        serverTable("goods").put(id, goods);
    }

    /** Input: a second KTV (shop 7) with one goods (302). */
    private static void addShop() {
        // Shop 7 copies shop 3, and its goods 302 copies 301 with shop_id set to 7, so both shops
        // match "KTV".
        JSONObject shop = (JSONObject) serverTable("shops").get(3).clone();
        shop.put("id", 7);
        shop.put("title", "星光KTV滨江店");
        serverTable("shops").put(7, shop);
        JSONObject goods = (JSONObject) serverTable("goods").get(301).clone();
        goods.put("id", 302);
        goods.put("shop_id", 7);
        goods.put("title", "KTV欢唱3小时 滨江");
        serverTable("goods").put(302, goods);
    }

    private static void toTop(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollUntil(RecyclerView list, String text) {
        // Scrolls down a third of the height at a time, at most 50 steps, and stops silently if
        // the text never shows; a later tap then reports it missing.
        for (int i = 0; i < 50 && find(list, text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Texts of the list, scrolled from top to bottom as a user would. */
    private static List<String> scrollTexts(RecyclerView list) {
        List<String> all = new ArrayList<>();
        // The list is always read from the top, whatever the scroll position was before.
        toTop(list);
        for (int i = 0; i < 50; i++) {
            for (String text : texts(list)) {
                if (!all.contains(text)) {
                    all.add(text);
                }
            }
            // The loop stops at the bottom or after 50 half-screen steps, so a longer list is read
            // only in part.
            if (!list.canScrollVertically(1)) {
                break;
            }
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return all;
    }

    /** Taps the visible text (its clickable row or cell). */
    private static void tap(View root, String text) {
        // Visible texts only: a text inside a GONE or INVISIBLE subtree cannot be tapped.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs from the text to the nearest clickable ancestor; if there is none, it clicks the
        // last view it reached.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first exact match and skips hidden subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The id the app sent to the screen it asked for last (checked to be of this class). */
    private static int started(Class<? extends Activity> type) {
        // This takes the next started intent off the queue, so a second call sees a later one. If
        // nothing was started, the component lookup throws.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("_id", 0);
    }

    private static Intent nextStarted() {
        // Returns null when no activity has been started since the last call or since the queue
        // was cleared.
        return shadowOf(app()).getNextStartedActivity();
    }
}
