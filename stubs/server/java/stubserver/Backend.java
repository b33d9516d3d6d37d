package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's backend (api/APIService at Config.BASE_URL, and user/androidsoonList at
 * http://api.example/): the state in memory, seeded from stubs/server/seed.json, and one method per
 * path of the app's calls. Every answer is the HttpResult envelope: code "200" on success, else
 * another code with the reason in msg.
 */
public class Backend {

    static final String OK = "200";
    static final int PAGE_SIZE = 10;

    /** One request: path without the leading "/", query, form fields, raw body, uploaded file. */
    static class Req {
        String path, method, body;
        Map<String, String> q, f;
        byte[] file;
        JSONObject user;

        String p(String key) {
            return f.containsKey(key) ? f.get(key) : q.get(key);
        }

        int i(String key, int def) {
            String v = p(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A failure answer: its code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this("400", msg);
        }
    }

    static final Random RANDOM = new Random();
    static JSONObject seed;
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    static final Map<String, String> auths = new HashMap<>();
    static final Map<Integer, JSONObject> shops = new LinkedHashMap<>();
    static final Map<Integer, JSONObject> goods = new LinkedHashMap<>();
    static final Map<Integer, JSONObject> categories = new LinkedHashMap<>();
    static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    static final Map<String, List<String>> payBatches = new HashMap<>();
    static final List<JSONObject> addresses = new ArrayList<>();
    static final List<JSONObject> cart = new ArrayList<>();
    static final List<JSONObject> comments = new ArrayList<>();
    static final List<JSONObject> collectGoods = new ArrayList<>();
    static final List<JSONObject> collectShops = new ArrayList<>();
    static final List<JSONObject> history = new ArrayList<>();
    static final List<JSONObject> pointsLog = new ArrayList<>();
    static final List<JSONObject> soonLog = new ArrayList<>();
    static final List<JSONObject> coinsLog = new ArrayList<>();
    static final List<JSONObject> events = new ArrayList<>();
    static final Map<String, JSONObject> smsCodes = new HashMap<>();
    static final Map<String, String> verifyTokens = new HashMap<>();
    static final Map<String, String> payTokens = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static int nextId = 1;
    static final String UNION_SECRET = UUID.randomUUID().toString();
    /** The UnionPay gateway stand-in answers "not paid" unless this is on; only tests turn it on. */
    static boolean unionGatewayPays;

    // ------------------------------------------------------------------ seed

    static synchronized void load() throws IOException {
        String file = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        InputStream in = new FileInputStream(new File(file));
        seed = JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8));
        in.close();
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) ((JSONObject) o).clone();
            users.put(u.getString("uid"), u);
        }
        for (Object o : seed.getJSONArray("shops")) {
            shops.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("goods")) {
            goods.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("categories")) {
            categories.put(((JSONObject) o).getInteger("id"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("addresses")) {
            JSONObject a = (JSONObject) o;
            a.put("id", nextId++);
            addresses.add(a);
        }
        for (Object o : seed.getJSONArray("comments")) {
            comments.add((JSONObject) o);
        }
    }

    /** Forgets every change and loads the seed again (tests start each case from the seed). */
    static synchronized void reset() throws IOException {
        for (Map<?, ?> m : Arrays.asList(users, auths, shops, goods, categories, orders, payBatches, smsCodes,
                verifyTokens, payTokens, uploads)) {
            m.clear();
        }
        for (List<?> l : Arrays.asList(addresses, cart, comments, collectGoods, collectShops, history, pointsLog,
                soonLog, coinsLog, events)) {
            l.clear();
        }
        nextId = 1;
        unionGatewayPays = false;
        load();
    }

    static synchronized String smsCode(String phone, String type) {
        JSONObject sms = smsCodes.get(phone + "|" + type);
        return sms == null ? null : sms.getString("code");
    }

    static synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ------------------------------------------------------------------ envelope

    static JSONObject ok(Object data) {
        JSONObject result = new JSONObject(true);
        result.put("code", OK);
        result.put("msg", "成功");
        result.put("data", data);
        result.put("is_end", false);
        return result;
    }

    /** One page of the list, with is_end true on the last page. */
    static JSONObject page(List<?> all, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        List<?> part = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        JSONObject result = ok(new JSONArray(new ArrayList<Object>(part)));
        result.put("is_end", from + size >= all.size());
        return result;
    }

    static synchronized JSONObject call(Req r) {
        try {
            String auth = r.q.get("auth");
            r.user = auth == null ? null : users.get(auths.get(auth));
            return route(r);
        } catch (Fail e) {
            JSONObject result = new JSONObject(true);
            result.put("code", e.code);
            result.put("msg", e.getMessage());
            result.put("data", null);
            return result;
        }
    }

    static JSONObject login(Req r) {
        if (r.user == null) {
            throw new Fail("请重新登录");
        }
        return r.user;
    }

    static JSONObject route(Req r) {
        switch (r.path) {
            // 首页、定位、分类
            case "common/indexDataV11.json": return indexPage("homepage", r);
            case "nationwide/indexData.json": return indexPage("nation", r);
            case "local/indexData.json": return indexPage("local", r);
            case "local/indexNearData.json": return nearShopIndex(r);
            case "local/indexNearDataV11.json":
                // the local page's IndexData call asks for page 1; the nearby tabs ask from page 2
                boolean near = r.q.containsKey("near_shop_type") || r.i("page", 1) > 1;
                return near ? nearBusiness(r) : indexPage("local", r);
            case "common/locationCity.json": return locationCity(r);
            case "common/regionList.json": return regionList();
            case "category/getNavbarV11.json": return navbar(r);
            case "category/getAll.json": return categoryChildren(r);
            // 搜索、商品、评论、分享
            case "search/hotWords.json": return ok(seed.getJSONArray("hot_words"));
            case "search/query.json": return searchGoods(r);
            case "search/queryShop.json": return shopGoods(r);
            case "search/shopV11.json": return searchShops(r);
            case "goods/detail.json": return goodsDetail(r);
            case "goods/specDetail.json": return ok(specDetail(findGoods(r.i("id", 0))));
            case "comment/getAll.json": return goodsComments(r);
            case "goods/collect.json": return collectGoods(r);
            case "common/appShare.json": return share(r);
            case "goods/historyList.json": return historyList(r);
            case "user/delHistory": return clearHistory(r);
            case "goods/collectList.json": return collectGoodsList(r);
            case "shop/collectList.json": return collectShopList(r);
            case "shop/collect.json": return collectShop(r);
            // 购物车、结算
            case "shopcart/add.json": return cartAdd(r);
            case "shopcart/get.json": return ok(cartGroups(login(r), null));
            case "shopcart/setNum.json": return cartSetNum(r);
            case "shopcart/setProduct.json": return cartSetProduct(r);
            case "shopcart/del.json": return cartDelete(r);
            case "order/payFromShopcart.json": return payFromCart(r);
            case "order/payFromGoods.json": return payFromGoods(r);
            case "order/checkPayPassword.json": return checkPayPassword(r);
            case "order/createV11.json": return createOrder(r);
            case "order/createLocalPayV11.json": return createLocalPay(r);
            // 支付
            case "pay/detail.json": return payDetail(r);
            case "pay/alipay.json": return alipay(r);
            case "pay/chinapay.json": return unionPay(r);
            // Every WeChat pay request gets this failure answer here, so no WeChat payment ever
            // starts.
            case "pay/weixin.json": throw new Fail("微信支付暂未开通");
            // 订单
            case "order/getAll.json": return orderList(r);
            case "order/detail.json": return ok(orderOut(myOrder(r)));
            case "order/received": return received(r);
            case "order/cancel.json": return cancelOrder(r);
            case "order/applyRefund.json": return applyRefund(r);
            case "order/getCode.json": return payCode(r);
            case "order/goodsList.json": return orderGoods(r);
            case "order/comment.json": return addComments(r);
            case "order/getShippingInfo.json": return shippingInfo(r);
            case "order/scanCode.json": return scanCode(r);
            case "order/useCode.json": return useCode(r);
            // 账号
            case "user/login.json": return userLogin(r);
            case "common/sendVerify.json": return sendVerify(r);
            case "common/checkVerify.json": return checkVerify(r);
            case "user/register.json": return register(r);
            case "user/forget.json": return forget(r);
            case "agreement/getInfo.json": return agreement();
            case "user/info.json": return userInfo(r);
            case "common/uploadImg.json": return uploadImage(r);
            case "user/updateFaceimg.json": return updateFace(r);
            case "user/updateNickname.json": return updateNickname(r);
            case "user/security.json": return security(r);
            case "user/intro.json": return intro(r);
            case "user/addInviter.json": return addInviter(r);
            case "user/applyCityManager.json": return applyCityManager(r);
            // 地址
            case "address/get.json": return addressList(r);
            case "address/setDefault.json": return setDefaultAddress(r);
            case "address/del.json": return deleteAddress(r);
            case "address/add.json": return saveAddress(r, false);
            case "address/edit.json": return saveAddress(r, true);
            case "address/getAll.json": return ok(regionTree());
            // 积分、E币、其他
            case "user/pointsList.json": return pointsList(r);
            case "user/androidsoonList": return soonList(r);
            case "user/ecoinsLog.json": return coinsList(r);
            case "user/withdraw.json": return withdraw(r);
            case "version/checkVersion.json": return ok(seed.getJSONObject("version"));
            case "log/userEventAdd.json": return userEvent(r);
            default: throw new Fail("404", "接口不存在: " + r.path);
        }
    }

    // ------------------------------------------------------------------ helpers

    static String img(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return name.startsWith("http") ? name : StubServer.BASE + "img/" + name + ".png";
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static double parse(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value.replace(",", ""));
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确");
        }
    }

    static String random(int digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Double coordinate(Req r, String key) {
        String value = r.q.get(key);
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static JSONObject findGoods(int id) {
        JSONObject g = goods.get(id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    static JSONObject findShop(int id) {
        JSONObject s = shops.get(id);
        if (s == null) {
            throw new Fail("店铺不存在");
        }
        return s;
    }

    static boolean isLocal(JSONObject shop) {
        return "local".equals(shop.getString("type"));
    }

    static String cityName(int cityId) {
        for (Object o : seed.getJSONArray("cities")) {
            if (((JSONObject) o).getIntValue("regionId") == cityId) {
                return ((JSONObject) o).getString("regionName");
            }
        }
        return "";
    }

    static JSONObject product(JSONObject g, int productId) {
        JSONArray products = g.getJSONArray("products");
        if (products == null) {
            return null;
        }
        for (Object o : products) {
            if (((JSONObject) o).getIntValue("id") == productId) {
                return (JSONObject) o;
            }
        }
        throw new Fail("请选择商品规格");
    }

    static double price(JSONObject g, JSONObject product) {
        return product != null ? product.getDoubleValue("price") : g.getDoubleValue("price");
    }

    static int stock(JSONObject g, JSONObject product) {
        if (product != null) {
            return product.getIntValue("stock");
        }
        if (g.getJSONArray("products") != null) {
            int sum = 0;
            for (Object o : g.getJSONArray("products")) {
                sum += ((JSONObject) o).getIntValue("stock");
            }
            return sum;
        }
        return g.getIntValue("stock");
    }

    /** The spec values of a product, e.g. "原味 500g". */
    static String specText(JSONObject g, JSONObject product) {
        if (product == null) {
            return "";
        }
        String[] ids = product.getString("key").split("\\|");
        return specValue(g.getJSONArray("spec1_list"), ids[0]) + " " + specValue(g.getJSONArray("spec2_list"), ids[1]);
    }

    static String specValue(JSONArray list, String id) {
        for (Object o : list) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return ((JSONObject) o).getString("spec_value");
            }
        }
        return "";
    }

    // ------------------------------------------------------------------ goods and shops out

    static JSONObject goodsItem(JSONObject g) {
        JSONObject shop = shops.get(g.getIntValue("shop_id"));
        JSONObject item = new JSONObject(true);
        item.put("id", g.getIntValue("id"));
        item.put("goods_id", g.getIntValue("id"));
        item.put("title", g.getString("title"));
        item.put("points", g.getString("points"));
        item.put("price", g.getDoubleValue("price"));
        item.put("original_price", g.getDoubleValue("original_price"));
        item.put("service_type", shop.getString("type"));
        item.put("is_free_shipping", g.getDoubleValue("transport_fee") == 0);
        item.put("cover", img(g.getString("cover")));
        item.put("sold_count", g.getIntValue("sold_count"));
        return item;
    }

    static JSONObject shopOut(JSONObject s, JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.put("id", s.getIntValue("id"));
        out.put("title", s.getString("title"));
        out.put("logo", img(s.getString("logo")));
        out.put("brief", s.getString("brief"));
        out.put("address", s.getString("address"));
        out.put("service_time", s.getString("service_time"));
        out.put("service_phone", s.getString("service_phone"));
        out.put("postion", s.get("lng") == null ? "" : s.getString("lng") + "," + s.getString("lat"));
        out.put("service_type", isLocal(s) ? "本地服务" : "全国商品");
        out.put("shopkeeper_id", s.getString("shopkeeper_id"));
        out.put("is_collected", user != null && findCollect(collectShops, user, "shop_id", s.getIntValue("id")) != null);
        int count = 0;
        int sold = 0;
        for (JSONObject g : goods.values()) {
            if (g.getIntValue("shop_id") == s.getIntValue("id")) {
                count++;
                sold += g.getIntValue("sold_count");
            }
        }
        out.put("goods_count", count);
        out.put("month_sold_count", sold);
        out.put("this_month_sold_count", String.valueOf(sold));
        return out;
    }

    static Map<String, String> specDetail(JSONObject g) {
        Map<String, String> map = new LinkedHashMap<>();
        if (g.getJSONArray("products") == null) {
            return map;
        }
        map.put("spec1_name", g.getString("spec1_name"));
        map.put("spec2_name", g.getString("spec2_name"));
        map.put("spec1_list", specList(g.getJSONArray("spec1_list")));
        map.put("spec2_list", specList(g.getJSONArray("spec2_list")));
        JSONObject products = new JSONObject(true);
        for (Object o : g.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            JSONObject out = new JSONObject(true);
            out.put("id", p.getIntValue("id"));
            out.put("key", p.getString("key"));
            String s1 = p.getString("key").split("\\|")[0];
            String cover = null;
            for (Object a : g.getJSONArray("spec1_list")) {
                if (((JSONObject) a).getString("id").equals(s1)) {
                    cover = img(((JSONObject) a).getString("img"));
                }
            }
            out.put("cover", cover != null ? cover : img(g.getString("cover")));
            out.put("stock", p.getIntValue("stock"));
            out.put("price", p.getDoubleValue("price"));
            products.put(p.getString("key"), out);
        }
        map.put("product_list", products.toJSONString());
        return map;
    }

    static String specList(JSONArray list) {
        JSONArray out = new JSONArray();
        for (Object o : list) {
            JSONObject a = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("id", a.getIntValue("id"));
            item.put("spec_value", a.getString("spec_value"));
            item.put("img", img(a.getString("img")));
            out.add(item);
        }
        return out.toJSONString();
    }

    /** The default product: the first one in stock, else the first one; 0 without specs. */
    static int defaultProduct(JSONObject g) {
        JSONArray products = g.getJSONArray("products");
        if (products == null) {
            return 0;
        }
        for (Object o : products) {
            if (((JSONObject) o).getIntValue("stock") > 0) {
                return ((JSONObject) o).getIntValue("id");
            }
        }
        return products.getJSONObject(0).getIntValue("id");
    }

    // ------------------------------------------------------------------ home, location, categories

    static JSONObject indexPage(String name, Req r) {
        JSONObject index = seed.getJSONObject("index").getJSONObject(name);
        int page = r.i("page", 1);
        Double lat = coordinate(r, "lat");
        Double lng = coordinate(r, "lng");
        JSONArray modules = index.getJSONArray("list");
        // the local page is the city's: only cells whose shop (or goods' shop) is in city_id
        int cityId = "local".equals(name) ? r.i("city_id", 0) : 0;
        JSONArray list = new JSONArray();
        // the home pages only ever ask for page 1 (no load-more there), so one page holds every module
        int size = Math.max(modules.size(), 1);
        int from = (page - 1) * size;
        for (int i = from; i < Math.min(modules.size(), from + size); i++) {
            JSONObject module = modules.getJSONObject(i);
            JSONObject out = new JSONObject(true);
            out.put("type", module.getString("type"));
            Object content = module.get("content");
            if (content instanceof JSONArray) {
                JSONArray children = new JSONArray();
                for (Object o : (JSONArray) content) {
                    if (inCity(((JSONObject) o).getJSONObject("jump"), cityId)) {
                        children.add(child((JSONObject) o, lat, lng));
                    }
                }
                if (children.isEmpty()) {
                    continue;
                }
                out.put("content", children.toJSONString());
            } else {
                out.put("content", content);
            }
            list.add(out);
        }
        JSONObject data = new JSONObject(true);
        data.put("slide", page == 1 ? slides(index.getJSONArray("slide"), cityId) : new JSONArray());
        data.put("category", page == 1 ? categoryGrid(index.getJSONArray("category")) : new JSONArray());
        data.put("list", list);
        JSONObject result = ok(data);
        result.put("is_end", from + size >= modules.size());
        return result;
    }

    /** A module cell, with its image as a URL and the distance to its shop when the caller sent a position. */
    static JSONObject child(JSONObject seedChild, Double lat, Double lng) {
        JSONObject c = (JSONObject) seedChild.clone();
        c.put("img", img(c.getString("img")));
        JSONObject shop = jumpShop(c.getJSONObject("jump"));
        if (shop != null && isLocal(shop) && lat != null && lng != null && (lat != 0 || lng != 0)) {
            c.put("distance", String.valueOf(Math.round(distance(lat, lng, shop.getDoubleValue("lat"), shop.getDoubleValue("lng")))));
        }
        return c;
    }

    /** The shop a shop or goods target leads to, else null. */
    static JSONObject jumpShop(JSONObject jump) {
        if ("shop".equals(jump.getString("jump_type"))) {
            return shops.get(jump.getInteger("jump_value"));
        } else if ("goods".equals(jump.getString("jump_type"))) {
            return shops.get(goods.get(jump.getInteger("jump_value")).getIntValue("shop_id"));
        }
        return null;
    }

    /** cityId 0 takes every target; else a target whose local shop lies in another city is left out. */
    static boolean inCity(JSONObject jump, int cityId) {
        JSONObject shop = cityId == 0 ? null : jumpShop(jump);
        return shop == null || !isLocal(shop) || shop.getIntValue("city_id") == cityId;
    }

    static JSONArray slides(JSONArray seedSlides, int cityId) {
        JSONArray out = new JSONArray();
        for (Object o : seedSlides) {
            if (!inCity(((JSONObject) o).getJSONObject("jump"), cityId)) {
                continue;
            }
            JSONObject s = (JSONObject) ((JSONObject) o).clone();
            s.put("img", img(s.getString("img")));
            out.add(s);
        }
        return out;
    }

    static JSONArray categoryGrid(JSONArray seedCategories) {
        JSONArray out = new JSONArray();
        for (Object o : seedCategories) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put("img", img(c.getString("img")));
            c.put("title", c.getString("name"));
            out.add(c);
        }
        return out;
    }

    /** Local shops of the city, nearest first. */
    static List<JSONObject> nearShops(Req r, String type) {
        int cityId = r.i("city_id", 0);
        final Double lat = coordinate(r, "lat");
        final Double lng = coordinate(r, "lng");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : shops.values()) {
            if (isLocal(s) && !s.getBooleanValue("hidden") && (cityId == 0 || s.getIntValue("city_id") == cityId)
                    && (type == null || type.isEmpty() || type.equals(s.getString("near_shop_type")))) {
                JSONObject copy = (JSONObject) s.clone();
                copy.put("_distance", lat == null || lng == null ? 0 : distance(lat, lng, s.getDoubleValue("lat"), s.getDoubleValue("lng")));
                list.add(copy);
            }
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("_distance"), b.getDoubleValue("_distance"));
            }
        });
        return list;
    }

    static JSONObject shopJump(JSONObject s) {
        JSONObject jump = new JSONObject(true);
        jump.put("jump_type", "shop");
        jump.put("jump_value", s.getString("id"));
        return jump;
    }

    /** Nearby businesses by type; the app's tabs ask from page 2, so pages 1 and 2 are both the first page. */
    static JSONObject nearBusiness(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : nearShops(r, r.q.get("near_shop_type"))) {
            JSONObject out = shopOut(s, null);
            JSONObject content = new JSONObject(true);
            content.put("jump", shopJump(s));
            content.put("title", s.getString("title"));
            content.put("address", s.getString("address"));
            content.put("brief", s.getString("brief"));
            content.put("month_sold_count", out.getString("this_month_sold_count"));
            content.put("distance", String.valueOf(Math.round(s.getDoubleValue("_distance"))));
            content.put("storeImg", img(s.getString("logo")));
            JSONObject chunk = new JSONObject();
            chunk.put("content", content);
            list.add(chunk);
        }
        JSONObject paged = page(list, Math.max(r.i("page", 2) - 1, 1), PAGE_SIZE);
        JSONObject data = new JSONObject();
        data.put("list", paged.get("data"));
        paged.put("data", data);
        return paged;
    }

    static JSONObject nearShopIndex(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : nearShops(r, null)) {
            JSONObject content = new JSONObject(true);
            content.put("title", s.getString("title"));
            content.put("storeImg", img(s.getString("logo")));
            content.put("distance", String.valueOf(Math.round(s.getDoubleValue("_distance"))));
            content.put("jump", shopJump(s));
            JSONObject module = new JSONObject(true);
            module.put("type", "imgStore");
            module.put("content", content.toJSONString());
            list.add(module);
        }
        JSONObject paged = page(list, r.i("page", 1), PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        data.put("slide", new JSONArray());
        data.put("category", new JSONArray());
        data.put("list", paged.get("data"));
        paged.put("data", data);
        return paged;
    }

    static JSONObject cityOut(JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.put("regionId", c.getIntValue("regionId"));
        out.put("regionName", c.getString("regionName"));
        out.put("fChar", c.getString("fChar"));
        out.put("lat", c.getDoubleValue("lat"));
        out.put("lng", c.getDoubleValue("lng"));
        return out;
    }

    static JSONObject locationCity(Req r) {
        Double lat = coordinate(r, "lat");
        Double lng = coordinate(r, "lng");
        if (lat == null || lng == null) {
            throw new Fail("无法定位当前城市");
        }
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (Object o : seed.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            double d = distance(lat, lng, c.getDoubleValue("lat"), c.getDoubleValue("lng"));
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        return ok(cityOut(nearest));
    }

    static JSONObject regionList() {
        Map<String, JSONArray> byLetter = new TreeMap<>();
        for (Object o : seed.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            if (!byLetter.containsKey(c.getString("fChar"))) {
                byLetter.put(c.getString("fChar"), new JSONArray());
            }
            byLetter.get(c.getString("fChar")).add(cityOut(c));
        }
        JSONObject data = new JSONObject(true);
        data.putAll(byLetter);
        return ok(data);
    }

    static JSONObject groupOut(JSONObject c) {
        JSONObject out = new JSONObject(true);
        out.put("id", c.getIntValue("id"));
        out.put("name", c.getString("name"));
        out.put("img", img(c.getString("img")));
        return out;
    }

    static JSONObject navbar(Req r) {
        String type = r.q.get("type");
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            if (c.getIntValue("parent") == 0 && ("index".equals(type) || c.getString("type").equals(type))) {
                list.add(groupOut(c));
            }
        }
        return ok(list);
    }

    static JSONObject categoryChildren(Req r) {
        int id = r.i("id", 0);
        JSONArray list = new JSONArray();
        for (JSONObject c : categories.values()) {
            if (c.getIntValue("parent") == id && id != 0) {
                list.add(groupOut(c));
            }
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ search, goods, comments

    static void sortGoods(List<JSONObject> list, String sortBy) {
        Comparator<JSONObject> comparator = null;
        if ("sales".equals(sortBy)) {
            comparator = new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Integer.compare(b.getIntValue("sold_count"), a.getIntValue("sold_count"));
                }
            };
        } else if ("price_asc".equals(sortBy) || "price_desc".equals(sortBy)) {
            final int sign = "price_asc".equals(sortBy) ? 1 : -1;
            comparator = new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return sign * Double.compare(a.getDoubleValue("price"), b.getDoubleValue("price"));
                }
            };
        }
        if (comparator != null) {
            Collections.sort(list, comparator);
        }
    }

    static boolean inCategory(JSONObject g, int cid) {
        int c = g.getIntValue("cid");
        while (c != 0) {
            if (c == cid) {
                return true;
            }
            c = categories.containsKey(c) ? categories.get(c).getIntValue("parent") : 0;
        }
        return false;
    }

    static List<JSONObject> findGoodsList(String q, int cid, int shopId, String sortBy) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : goods.values()) {
            if (g.getBooleanValue("hidden")) {
                continue;
            }
            if (q != null && !q.isEmpty() && !g.getString("title").contains(q) && !g.getString("brief").contains(q)) {
                continue;
            }
            if (cid != 0 && !inCategory(g, cid)) {
                continue;
            }
            if (shopId != 0 && g.getIntValue("shop_id") != shopId) {
                continue;
            }
            list.add(g);
        }
        sortGoods(list, sortBy);
        return list;
    }

    static JSONArray goodsItems(List<JSONObject> list) {
        JSONArray out = new JSONArray();
        for (JSONObject g : list) {
            out.add(goodsItem(g));
        }
        return out;
    }

    static JSONObject searchGoods(Req r) {
        List<JSONObject> list = findGoodsList(r.q.get("q"), r.i("cid", 0), 0, r.q.get("sort_by"));
        return page(goodsItems(list), r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject shopGoods(Req r) {
        JSONObject shop = findShop(r.i("shop_id", 0));
        List<JSONObject> list = findGoodsList(r.q.get("q"), 0, shop.getIntValue("id"), r.q.get("sort_by"));
        JSONObject paged = page(goodsItems(list), r.i("page", 1), PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        data.put("shop", shopOut(shop, r.user));
        data.put("list", paged.get("data"));
        paged.put("data", data);
        return paged;
    }

    static JSONObject storeOut(JSONObject shop, JSONObject user) {
        JSONObject store = new JSONObject(true);
        store.put("shop", shopOut(shop, user));
        List<JSONObject> list = findGoodsList(null, 0, shop.getIntValue("id"), "sales");
        store.put("list", goodsItems(list.subList(0, Math.min(3, list.size()))));
        return store;
    }

    static JSONObject searchShops(Req r) {
        String q = r.q.get("q");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : shops.values()) {
            if (!s.getBooleanValue("hidden") && (q == null || s.getString("title").contains(q) || s.getString("brief").contains(q))) {
                list.add(storeOut(s, r.user));
            }
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject goodsDetail(Req r) {
        JSONObject g = findGoods(r.i("id", 0));
        JSONObject shop = shops.get(g.getIntValue("shop_id"));
        JSONObject out = goodsItem(g);
        out.put("brief", g.getString("brief"));
        out.put("current_price", g.getDoubleValue("price"));
        out.put("transport_fee", g.getDoubleValue("transport_fee"));
        out.put("stock_count", stock(g, null));
        out.put("city", cityName(shop.getIntValue("city_id")));
        out.put("is_collected", r.user != null && findCollect(collectGoods, r.user, "goods_id", g.getIntValue("id")) != null);
        out.put("comment_count", goodsCommentList(g.getIntValue("id")).size());
        JSONArray detail = new JSONArray();
        for (Object o : g.getJSONArray("detail")) {
            JSONObject image = new JSONObject(true);
            image.put("url", img((String) o));
            image.put("width", 200);
            image.put("height", 200);
            detail.add(image);
        }
        out.put("detail", detail);
        out.put("shop", shopOut(shop, r.user));
        out.put("specDetail", specDetail(g));
        out.put("productId", defaultProduct(g));
        if (r.user != null) {
            // 浏览记录: newest first, one row per goods
            JSONObject seen = findCollect(history, r.user, "goods_id", g.getIntValue("id"));
            history.remove(seen);
            JSONObject row = new JSONObject();
            row.put("uid", r.user.getString("uid"));
            row.put("goods_id", g.getIntValue("id"));
            history.add(0, row);
        }
        return ok(out);
    }

    static List<JSONObject> goodsCommentList(int goodsId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getIntValue("goods_id") == goodsId) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    static JSONObject goodsComments(Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject c : goodsCommentList(r.i("id", 0))) {
            JSONObject user = users.get(c.getString("uid"));
            JSONObject out = new JSONObject(true);
            out.put("nick_name", user.getString("nick_name"));
            out.put("face_img", img(user.getString("face_img")));
            out.put("comment_time", c.getString("comment_time"));
            out.put("text", c.getString("text"));
            out.put("spec", c.getString("spec"));
            out.put("buy_time", c.getString("buy_time"));
            out.put("remark_score", c.getDoubleValue("remark_score"));
            out.put("service_score", c.getDoubleValue("service_score"));
            JSONArray imgs = new JSONArray();
            for (Object o : c.getJSONArray("imgs")) {
                imgs.add(img((String) o));
            }
            out.put("imgs", imgs);
            list.add(out);
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject findCollect(List<JSONObject> rows, JSONObject user, String key, int id) {
        for (JSONObject row : rows) {
            if (row.getString("uid").equals(user.getString("uid")) && row.getIntValue(key) == id) {
                return row;
            }
        }
        return null;
    }

    static JSONObject collectGoods(Req r) {
        JSONObject user = login(r);
        JSONObject g = findGoods(r.i("id", 0));
        JSONObject row = findCollect(collectGoods, user, "goods_id", g.getIntValue("id"));
        JSONObject data = new JSONObject(true);
        if (row != null) {
            collectGoods.remove(row);
            data.put("result_code", "CANCEL");
            data.put("result_msg", "已取消收藏");
        } else {
            row = new JSONObject();
            row.put("uid", user.getString("uid"));
            row.put("goods_id", g.getIntValue("id"));
            collectGoods.add(0, row);
            data.put("result_code", "SUCCESS");
            data.put("result_msg", "收藏成功");
        }
        return ok(data);
    }

    static JSONObject collectShop(Req r) {
        JSONObject user = login(r);
        JSONObject s = findShop(r.i("id", 0));
        JSONObject row = findCollect(collectShops, user, "shop_id", s.getIntValue("id"));
        if (row != null) {
            collectShops.remove(row);
            return ok(false);
        }
        row = new JSONObject();
        row.put("uid", user.getString("uid"));
        row.put("shop_id", s.getIntValue("id"));
        collectShops.add(0, row);
        return ok(true);
    }

    static JSONObject userGoodsRows(Req r, List<JSONObject> rows) {
        JSONObject user = login(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("uid").equals(user.getString("uid"))) {
                list.add(goodsItem(goods.get(row.getIntValue("goods_id"))));
            }
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject historyList(Req r) {
        return userGoodsRows(r, history);
    }

    static JSONObject collectGoodsList(Req r) {
        return userGoodsRows(r, collectGoods);
    }

    static JSONObject clearHistory(Req r) {
        JSONObject user = login(r);
        Iterator<JSONObject> it = history.iterator();
        while (it.hasNext()) {
            if (it.next().getString("uid").equals(user.getString("uid"))) {
                it.remove();
            }
        }
        return ok("");
    }

    static JSONObject collectShopList(Req r) {
        JSONObject user = login(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : collectShops) {
            if (row.getString("uid").equals(user.getString("uid"))) {
                list.add(storeOut(shops.get(row.getIntValue("shop_id")), user));
            }
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject share(Req r) {
        String type = r.q.get("share_type");
        int id = r.i("share_value", 0);
        JSONObject data = new JSONObject(true);
        if ("goods".equals(type)) {
            JSONObject g = findGoods(id);
            data.put("title", g.getString("title"));
            data.put("brief", g.getString("brief"));
            data.put("cover", img(g.getString("cover")));
        } else if ("shop".equals(type)) {
            JSONObject s = findShop(id);
            data.put("title", s.getString("title"));
            data.put("brief", s.getString("brief"));
            data.put("cover", img(s.getString("logo")));
        } else {
            throw new Fail("分享类型错误");
        }
        data.put("share_url", StubServer.BASE + "page/" + type + ".html?id=" + id);
        return ok(data);
    }

    // ------------------------------------------------------------------ cart and checkout

    static JSONObject cartRow(JSONObject user, int id) {
        for (JSONObject row : cart) {
            if (row.getIntValue("id") == id && row.getString("uid").equals(user.getString("uid"))) {
                return row;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    static JSONObject cartAdd(Req r) {
        JSONObject user = login(r);
        JSONObject g = findGoods(r.i("gid", 0));
        int pid = r.i("pid", 0);
        JSONObject product = pid == 0 ? null : product(g, pid);
        if (product == null && g.getJSONArray("products") != null) {
            throw new Fail("请选择商品规格");
        }
        int num = r.i("num", 1);
        if (num < 1) {
            throw new Fail("数量不正确");
        }
        JSONObject row = null;
        for (JSONObject c : cart) {
            if (c.getString("uid").equals(user.getString("uid")) && c.getIntValue("goods_id") == g.getIntValue("id")
                    && c.getIntValue("product_id") == pid) {
                row = c;
            }
        }
        int total = num + (row == null ? 0 : row.getIntValue("num"));
        if (total > stock(g, product)) {
            throw new Fail("库存不足");
        }
        if (row == null) {
            row = new JSONObject();
            row.put("id", nextId++);
            row.put("uid", user.getString("uid"));
            row.put("goods_id", g.getIntValue("id"));
            row.put("product_id", pid);
            cart.add(row);
        }
        row.put("num", total);
        return ok("加入购物车成功");
    }

    static JSONObject cartGoods(int rowId, int goodsId, int productId, int num) {
        JSONObject g = findGoods(goodsId);
        JSONObject product = productId == 0 ? null : product(g, productId);
        JSONObject out = new JSONObject(true);
        out.put("id", rowId);
        out.put("goods_id", goodsId);
        out.put("product_id", productId);
        out.put("title", g.getString("title"));
        out.put("spec", specText(g, product));
        out.put("price", price(g, product));
        out.put("num", num);
        out.put("cover", img(g.getString("cover")));
        out.put("transport_fee", g.getDoubleValue("transport_fee"));
        out.put("points", g.getString("points"));
        return out;
    }

    /** Cart goods grouped by shop; rows null = the user's whole cart, else these items. */
    static JSONArray cartGroups(JSONObject user, List<JSONObject> items) {
        if (items == null) {
            items = new ArrayList<>();
            for (JSONObject row : cart) {
                if (row.getString("uid").equals(user.getString("uid"))) {
                    items.add(cartGoods(row.getIntValue("id"), row.getIntValue("goods_id"), row.getIntValue("product_id"), row.getIntValue("num")));
                }
            }
        }
        Map<Integer, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject item : items) {
            JSONObject shop = shops.get(goods.get(item.getIntValue("goods_id")).getIntValue("shop_id"));
            JSONObject group = groups.get(shop.getIntValue("id"));
            if (group == null) {
                group = new JSONObject(true);
                group.put("shop_id", shop.getIntValue("id"));
                group.put("shop_name", shop.getString("title"));
                group.put("tag", shop.getString("tag"));
                group.put("points", "0");
                group.put("service_type", isLocal(shop) ? "本地服务" : "全国商品");
                group.put("transport_fee", 0.0);
                group.put("list", new JSONArray());
                groups.put(shop.getIntValue("id"), group);
            }
            group.getJSONArray("list").add(item);
            // 运费: each row's fee, summed as the cart (ShopCartActivity) sums it
            group.put("transport_fee", round(group.getDoubleValue("transport_fee") + item.getDoubleValue("transport_fee")));
            int points = 0;
            for (Object o : group.getJSONArray("list")) {
                JSONObject it = (JSONObject) o;
                points += (int) parse(it.getString("points")) * it.getIntValue("num");
            }
            group.put("points", String.valueOf(points));
        }
        return new JSONArray(new ArrayList<Object>(groups.values()));
    }

    static JSONObject cartSetNum(Req r) {
        JSONObject row = cartRow(login(r), r.i("id", 0));
        int num = r.i("num", 0);
        JSONObject g = findGoods(row.getIntValue("goods_id"));
        int pid = row.getIntValue("product_id");
        if (num < 1) {
            throw new Fail("数量不正确");
        }
        if (num > stock(g, pid == 0 ? null : product(g, pid))) {
            throw new Fail("库存不足");
        }
        row.put("num", num);
        return ok("");
    }

    static JSONObject cartSetProduct(Req r) {
        JSONObject row = cartRow(login(r), r.i("id", 0));
        JSONObject g = findGoods(row.getIntValue("goods_id"));
        JSONObject product = product(g, r.i("product_id", 0));
        if (product == null || product.getIntValue("stock") < row.getIntValue("num")) {
            throw new Fail("库存不足");
        }
        row.put("product_id", product.getIntValue("id"));
        return ok("");
    }

    static JSONObject cartDelete(Req r) {
        JSONObject user = login(r);
        String text = r.body != null && !r.body.isEmpty() ? r.body : r.q.get("data");
        JSONArray ids = JSON.parseArray(text);
        for (Object id : ids) {
            cart.remove(cartRow(user, Integer.parseInt(id.toString())));
        }
        return ok("");
    }

    static JSONObject defaultAddress(JSONObject user) {
        JSONObject first = null;
        for (JSONObject a : addresses) {
            if (a.getString("uid").equals(user.getString("uid"))) {
                if (a.getBooleanValue("is_default")) {
                    return a;
                }
                if (first == null) {
                    first = a;
                }
            }
        }
        return first;
    }

    static JSONObject orderPay(JSONObject user, JSONArray groups) {
        double goodsAmount = 0;
        double transport = 0;
        for (Object o : groups) {
            JSONObject group = (JSONObject) o;
            transport += group.getDoubleValue("transport_fee");
            for (Object i : group.getJSONArray("list")) {
                JSONObject item = (JSONObject) i;
                JSONObject g = goods.get(item.getIntValue("goods_id"));
                int pid = item.getIntValue("product_id");
                if (item.getIntValue("num") > stock(g, pid == 0 ? null : product(g, pid))) {
                    throw new Fail(g.getString("title") + " 库存不足");
                }
                goodsAmount += item.getDoubleValue("price") * item.getIntValue("num");
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("total_money", round(goodsAmount));
        data.put("transport_fee", round(transport));
        JSONObject address = defaultAddress(user);
        data.put("address", address == null ? null : addressOut(address));
        data.put("ecoins", round(Math.min(user.getDoubleValue("ecoins"), goodsAmount + transport)));
        data.put("goods_list", groups);
        return ok(data);
    }

    static JSONObject payFromCart(Req r) {
        JSONObject user = login(r);
        String ids = r.p("ids");
        if (ids == null || ids.isEmpty()) {
            throw new Fail("请选择要结算的商品");
        }
        List<JSONObject> items = new ArrayList<>();
        for (String id : ids.split("-")) {
            JSONObject row = cartRow(user, Integer.parseInt(id));
            items.add(cartGoods(row.getIntValue("id"), row.getIntValue("goods_id"), row.getIntValue("product_id"), row.getIntValue("num")));
        }
        return orderPay(user, cartGroups(user, items));
    }

    static JSONObject payFromGoods(Req r) {
        JSONObject user = login(r);
        JSONObject g = findGoods(r.i("gid", 0));
        int pid = r.i("pid", 0);
        if (pid == 0 && g.getJSONArray("products") != null) {
            throw new Fail("请选择商品规格");
        }
        int num = r.i("num", 1);
        if (num < 1) {
            throw new Fail("数量不正确");
        }
        List<JSONObject> items = new ArrayList<>();
        items.add(cartGoods(0, g.getIntValue("id"), pid, num));
        return orderPay(user, cartGroups(user, items));
    }

    /** The pay password is the account's login password; a match gives a one-time token. */
    static JSONObject checkPayPassword(Req r) {
        JSONObject user = login(r);
        if (!user.getString("password").equals(r.p("password"))) {
            throw new Fail("支付密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        payTokens.put(user.getString("uid"), token);
        return ok(token);
    }

    static void useToken(JSONObject user, String token) {
        if (token == null || token.isEmpty() || !token.equals(payTokens.get(user.getString("uid")))) {
            throw new Fail("支付密码验证失败，请重新输入");
        }
        payTokens.remove(user.getString("uid"));
    }

    static String newOrderSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
    }

    static void addCoins(JSONObject user, double change, String origin) {
        double before = user.getDoubleValue("ecoins");
        user.put("ecoins", round(before + change));
        JSONObject log = new JSONObject(true);
        log.put("uid", user.getString("uid"));
        log.put("before", money(before));
        log.put("ecoins", (change >= 0 ? "+" : "") + money(change));
        log.put("balance", money(user.getDoubleValue("ecoins")));
        log.put("origin_text", origin);
        log.put("create_time", now());
        coinsLog.add(0, log);
    }

    static JSONObject jump(String type, String value) {
        JSONObject jump = new JSONObject(true);
        jump.put("jump_type", type);
        jump.put("jump_value", value);
        return jump;
    }

    static JSONObject createOrder(Req r) {
        JSONObject user = login(r);
        JSONObject body = JSON.parseObject(r.body != null && !r.body.isEmpty() ? r.body : r.q.get("data"));
        double ecoins = parse(body.getString("ecoins"));
        if (ecoins < 0) {
            throw new Fail("E币数量不正确");
        }
        if (ecoins > 0) {
            useToken(user, body.getString("token"));
        }
        if (ecoins > user.getDoubleValue("ecoins")) {
            throw new Fail("E币余额不足");
        }
        JSONObject address = null;
        for (JSONObject a : addresses) {
            if (a.getString("uid").equals(user.getString("uid")) && a.getString("id").equals(body.getString("address_id"))) {
                address = a;
            }
        }
        // Check every item first, then create the orders.
        List<JSONObject> newOrders = new ArrayList<>();
        List<JSONObject> usedRows = new ArrayList<>();
        double total = 0;
        for (Object o : body.getJSONArray("data")) {
            JSONObject part = (JSONObject) o;
            JSONObject shop = findShop(part.getIntValue("shop_id"));
            if (!isLocal(shop) && address == null) {
                throw new Fail("请选择收货地址");
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object i : part.getJSONArray("list")) {
                JSONObject line = (JSONObject) i;
                int goodsId = line.getIntValue("goods_id");
                int productId = line.getIntValue("product_id");
                int num = line.getIntValue("num");
                if (line.getIntValue("id") > 0) { // buy now sends the row id 0: no cart row
                    JSONObject row = cartRow(user, line.getIntValue("id"));
                    usedRows.add(row);
                    goodsId = row.getIntValue("goods_id");
                    productId = row.getIntValue("product_id");
                    num = row.getIntValue("num");
                }
                JSONObject g = findGoods(goodsId);
                if (g.getIntValue("shop_id") != shop.getIntValue("id")) {
                    throw new Fail("商品不属于该店铺");
                }
                if (num < 1 || num > stock(g, productId == 0 ? null : product(g, productId))) {
                    throw new Fail(g.getString("title") + " 库存不足");
                }
                items.add(cartGoods(goodsId, goodsId, productId, num));
            }
            if (items.isEmpty()) {
                throw new Fail("订单中没有商品");
            }
            JSONArray groups = cartGroups(user, items);
            JSONObject order = newOrder(user, shop, part.getString("remark"));
            double amount = 0;
            for (JSONObject item : items) {
                amount += item.getDoubleValue("price") * item.getIntValue("num");
            }
            order.put("goods_list", new JSONArray(new ArrayList<Object>(items)));
            order.put("goods_amount", round(amount));
            order.put("transport_fee", groups.getJSONObject(0).getDoubleValue("transport_fee"));
            order.put("total_fee", round(amount + order.getDoubleValue("transport_fee")));
            order.put("address", isLocal(shop) || address == null ? null : addressOut(address));
            total += order.getDoubleValue("total_fee");
            newOrders.add(order);
        }
        if (ecoins > total + 0.001) {
            throw new Fail("E币抵扣不能超过订单金额");
        }
        cart.removeAll(usedRows);
        double left = ecoins;
        for (JSONObject order : newOrders) {
            double use = round(Math.min(left, order.getDoubleValue("total_fee")));
            left = round(left - use);
            order.put("ecoins", use);
            takeStock(order, 1);
            orders.put(order.getString("order_sn"), order);
        }
        if (ecoins > 0) {
            addCoins(user, -ecoins, "订单抵扣");
        }
        return orderJump(user, newOrders);
    }

    static JSONObject newOrder(JSONObject user, JSONObject shop, String remark) {
        JSONObject order = new JSONObject(true);
        order.put("order_sn", newOrderSn());
        order.put("uid", user.getString("uid"));
        order.put("shop_id", shop.getIntValue("id"));
        order.put("shop_name", shop.getString("title"));
        order.put("local", isLocal(shop));
        order.put("user_remark", remark == null ? "" : remark);
        order.put("state", "wait_pay");
        order.put("create_time", now());
        order.put("ecoins", 0.0);
        order.put("transport_fee", 0.0);
        return order;
    }

    /** orderlist when e-coins paid everything, else payorder with the order (or batch) number. */
    static JSONObject orderJump(JSONObject user, List<JSONObject> newOrders) {
        List<String> unpaid = new ArrayList<>();
        for (JSONObject order : newOrders) {
            if (due(order) <= 0.001) {
                paid(order, "E币支付");
            } else {
                unpaid.add(order.getString("order_sn"));
            }
        }
        JSONArray sns = new JSONArray();
        for (JSONObject order : newOrders) {
            sns.add(order.getString("order_sn"));
        }
        JSONObject result = ok(sns);
        if (unpaid.isEmpty()) {
            result.put("jump", jump("orderlist", ""));
        } else if (unpaid.size() == 1) {
            result.put("jump", jump("payorder", unpaid.get(0)));
        } else {
            String batch = "P" + newOrderSn();
            payBatches.put(batch, unpaid);
            result.put("jump", jump("payorder", batch));
        }
        return result;
    }

    static double due(JSONObject order) {
        return round(order.getDoubleValue("total_fee") - order.getDoubleValue("ecoins"));
    }

    /** Stock and sales move with the order: sign 1 takes, -1 gives back. */
    static void takeStock(JSONObject order, int sign) {
        JSONArray items = order.getJSONArray("goods_list");
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject g = goods.get(item.getIntValue("goods_id"));
            int num = item.getIntValue("num") * sign;
            int pid = item.getIntValue("product_id");
            if (pid != 0) {
                JSONObject product = product(g, pid);
                product.put("stock", product.getIntValue("stock") - num);
            } else {
                g.put("stock", g.getIntValue("stock") - num);
            }
            g.put("sold_count", g.getIntValue("sold_count") + num);
        }
    }

    static JSONObject createLocalPay(Req r) {
        JSONObject user = login(r);
        JSONObject body = JSON.parseObject(r.body != null && !r.body.isEmpty() ? r.body : r.q.get("data"));
        JSONObject shop = findShop(body.getIntValue("shop_id"));
        if (!isLocal(shop)) {
            throw new Fail("该店铺不支持到店付款");
        }
        double sum = round(parse(body.getString("sum")));
        double ecoins = round(parse(body.getString("ecoins")));
        if (sum <= 0) {
            throw new Fail("请输入付款金额");
        }
        if (ecoins < 0 || ecoins > sum) {
            throw new Fail("E币抵扣不能超过付款金额");
        }
        if (ecoins > user.getDoubleValue("ecoins")) {
            throw new Fail("E币余额不足");
        }
        JSONObject order = newOrder(user, shop, body.getString("remark"));
        order.put("pay_only", true);
        order.put("goods_list", new JSONArray());
        order.put("goods_amount", sum);
        order.put("total_fee", sum);
        order.put("ecoins", ecoins);
        orders.put(order.getString("order_sn"), order);
        if (ecoins > 0) {
            addCoins(user, -ecoins, "到店付款抵扣");
        }
        List<JSONObject> list = new ArrayList<>();
        list.add(order);
        return orderJump(user, list);
    }

    // ------------------------------------------------------------------ payment

    /** The user's unpaid orders behind a pay number (an order number or a batch number). */
    static List<JSONObject> payOrders(Req r) {
        JSONObject user = login(r);
        String no = r.p("out_trade_no");
        List<String> sns = payBatches.containsKey(no) ? payBatches.get(no) : Collections.singletonList(no);
        List<JSONObject> list = new ArrayList<>();
        for (String sn : sns) {
            JSONObject order = orders.get(sn);
            if (order == null || !order.getString("uid").equals(user.getString("uid"))) {
                throw new Fail("订单不存在");
            }
            if (!"wait_pay".equals(order.getString("state"))) {
                throw new Fail("订单已支付或已关闭");
            }
            list.add(order);
        }
        return list;
    }

    static double dueOf(List<JSONObject> list) {
        double money = 0;
        for (JSONObject order : list) {
            money += due(order);
        }
        return round(money);
    }

    static String payTitle(List<JSONObject> list) {
        JSONObject first = list.get(0);
        JSONArray items = first.getJSONArray("goods_list");
        String title = items.isEmpty() ? first.getString("shop_name") : items.getJSONObject(0).getString("title");
        return list.size() > 1 || items.size() > 1 ? title + "等" : title;
    }

    static JSONObject payDetail(Req r) {
        List<JSONObject> list = payOrders(r);
        JSONObject data = new JSONObject(true);
        data.put("title", payTitle(list));
        data.put("money", dueOf(list));
        return ok(data);
    }

    static JSONObject alipay(Req r) {
        List<JSONObject> list = payOrders(r);
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", r.p("out_trade_no"));
        biz.put("total_amount", money(dueOf(list)));
        biz.put("subject", payTitle(list));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> params = new TreeMap<>();
        // The request is built from fixed values and holds no sign or sign_type field. Alipay
        // checks that signature on a real app payment request, so this order string carries none.
        params.put("app_id", "2016000000000000");
        params.put("biz_content", biz.toJSONString());
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", StubServer.BASE + "pay/alipayNotify");
        params.put("timestamp", now());
        params.put("version", "1.0");
        StringBuilder encoded = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ok(encoded.toString());
    }

    static String unionSign(String no, String amount) {
        // This is a plain String hash of the number, the amount and a secret made once per run,
        // and only the gateway path in page checks it. UnionPay's own gateway works with
        // certificate signatures instead.
        return Integer.toHexString((no + "|" + amount + "|" + UNION_SECRET).hashCode());
    }

    static JSONObject unionPay(Req r) {
        List<JSONObject> list = payOrders(r);
        String no = r.p("out_trade_no");
        String amount = String.valueOf(Math.round(dueOf(list) * 100));
        // The form's action is this server's own pay/unionGateway path, so the web view never
        // reaches UnionPay.
        String html = "<html><head><meta charset=\"utf-8\"/></head><body onload=\"document.forms[0].submit()\">"
                + "<form action=\"" + StubServer.BASE + "pay/unionGateway\" method=\"post\">"
                + "<input type=\"hidden\" name=\"orderId\" value=\"" + no + "\"/>"
                + "<input type=\"hidden\" name=\"txnAmt\" value=\"" + amount + "\"/>"
                + "<input type=\"hidden\" name=\"signature\" value=\"" + unionSign(no, amount) + "\"/>"
                + "<input type=\"submit\" value=\"银联支付\"/></form></body></html>";
        JSONObject data = new JSONObject();
        data.put("html", html);
        return ok(data);
    }

    /** Marks a paid order: local goods get a consumption code, nationwide goods ship at once, direct payments end. */
    static void paid(JSONObject order, String payway) {
        JSONObject user = users.get(order.getString("uid"));
        order.put("payway", payway);
        order.put("pay_time", now());
        if (order.getBooleanValue("pay_only")) {
            order.put("state", "finished");
        } else if (order.getBooleanValue("local")) {
            order.put("state", "wait_received");
            order.put("code", random(12));
            order.put("code_used", false);
        } else {
            JSONObject express = seed.getJSONObject("express");
            order.put("state", "wait_received");
            order.put("delivery_time", now());
            order.put("express_no", express.getString("prefix") + order.getString("order_sn"));
        }
        int points = 0;
        for (Object o : order.getJSONArray("goods_list")) {
            JSONObject item = (JSONObject) o;
            points += (int) parse(item.getString("points")) * item.getIntValue("num");
            if (cityManagerGoods() == item.getIntValue("goods_id")) {
                makeCityManager(user);
            }
        }
        if (points > 0) {
            // 待到账积分: credited when the order is received or its code is used
            JSONObject soon = new JSONObject(true);
            soon.put("uid", user.getString("uid"));
            soon.put("order_sn", order.getString("order_sn"));
            soon.put("type", "购物赠送");
            soon.put("point", "+" + points);
            soon.put("num", points);
            soon.put("before", String.valueOf(user.getIntValue("points")));
            soon.put("balance", String.valueOf(user.getIntValue("points") + points));
            soon.put("origin", "订单" + order.getString("order_sn"));
            soon.put("state", "待到账");
            soon.put("add_time", now());
            soonLog.add(0, soon);
        }
    }

    /** A new city manager starts with one star. */
    static void makeCityManager(JSONObject user) {
        user.put("isCityManager", true);
        user.put("stars", "1");
    }

    static int cityManagerGoods() {
        return seed.getJSONObject("city_manager_goods").getIntValue("goods_id");
    }

    static void creditPoints(JSONObject order) {
        Iterator<JSONObject> it = soonLog.iterator();
        while (it.hasNext()) {
            JSONObject soon = it.next();
            if (soon.getString("order_sn").equals(order.getString("order_sn"))) {
                it.remove();
                JSONObject user = users.get(soon.getString("uid"));
                int before = user.getIntValue("points");
                user.put("points", before + soon.getIntValue("num"));
                JSONObject log = new JSONObject(true);
                log.put("uid", user.getString("uid"));
                log.put("point_type_text", "收入");
                log.put("num", "+" + soon.getIntValue("num"));
                log.put("origin_text", soon.getString("origin"));
                log.put("before", String.valueOf(before));
                log.put("balance", String.valueOf(user.getIntValue("points")));
                log.put("create_time", now());
                log.put("state_text", "已到账");
                pointsLog.add(0, log);
            }
        }
    }

    /** The UnionPay gateway stand-in: the form from pay/chinapay.json posts here; it pays the orders when switched on. */
    static synchronized String page(String path, Map<String, String> query, Map<String, String> form) {
        if (path.equals("/pay/unionGateway")) {
            String no = form.get("orderId");
            String amount = form.get("txnAmt");
            if (no == null || amount == null || !unionSign(no, amount).equals(form.get("signature"))) {
                return html("支付失败", "签名错误");
            }
            List<String> sns = payBatches.containsKey(no) ? payBatches.get(no) : Collections.singletonList(no);
            for (String sn : sns) {
                JSONObject order = orders.get(sn);
                if (order == null || !"wait_pay".equals(order.getString("state"))) {
                    return html("支付失败", "订单不存在或已支付");
                }
            }
            if (!unionGatewayPays) {
                return html("未支付", "订单 " + no + " 未支付");
            }
            for (String sn : sns) {
                paid(orders.get(sn), "银联支付");
            }
            return html("支付成功", "订单 " + no + " 已支付 ￥" + money(Long.parseLong(amount) / 100.0));
        }
        String name = path.substring("/page/".length());
        String id = query.get("id");
        if (name.startsWith("goods") && id != null && goods.containsKey(Integer.valueOf(id))) {
            JSONObject g = goods.get(Integer.valueOf(id));
            return html(g.getString("title"), g.getString("brief"));
        }
        if (name.startsWith("shop") && id != null && shops.containsKey(Integer.valueOf(id))) {
            JSONObject s = shops.get(Integer.valueOf(id));
            return html(s.getString("title"), s.getString("brief"));
        }
        if (name.startsWith("invite")) {
            return html("邀请好友", "邀请码 " + query.get("code"));
        }
        return html("众邦联", name);
    }

    static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"/><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    // ------------------------------------------------------------------ orders

    static final Map<String, String> STATE_TEXT = new HashMap<>();

    static {
        STATE_TEXT.put("wait_pay", "待支付");
        STATE_TEXT.put("wait_send", "待发货");
        STATE_TEXT.put("wait_received", "待确认收货");
        STATE_TEXT.put("wait_comment", "待评价");
        STATE_TEXT.put("finished", "已完成");
        STATE_TEXT.put("cancelled", "已取消");
        STATE_TEXT.put("refund", "退款中");
    }

    static String stateText(JSONObject order) {
        if (order.getBooleanValue("local") && "wait_received".equals(order.getString("state"))) {
            return "待消费";
        }
        return STATE_TEXT.get(order.getString("state"));
    }

    static JSONObject myOrder(Req r) {
        JSONObject user = login(r);
        JSONObject order = orders.get(r.p("order_sn"));
        if (order == null || !order.getString("uid").equals(user.getString("uid"))) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    static JSONArray actions(JSONObject order) {
        List<String> types = new ArrayList<>();
        String state = order.getString("state");
        boolean local = order.getBooleanValue("local");
        if ("wait_pay".equals(state)) {
            types.add("gopay");
        } else if ("wait_send".equals(state)) {
            types.add("refund");
        } else if ("wait_received".equals(state) && local && !order.getBooleanValue("pay_only")) {
            types.add("code");
            types.add("refund");
        } else if ("wait_received".equals(state)) {
            types.add("received");
        } else if ("wait_comment".equals(state)) {
            types.add("comment");
        }
        JSONArray list = new JSONArray();
        for (String type : types) {
            JSONObject action = new JSONObject(true);
            action.put("type", type);
            action.put("name", type);
            action.put("jump", jump(type, order.getString("order_sn")));
            list.add(action);
        }
        return list;
    }

    static JSONObject orderOut(JSONObject order) {
        JSONObject out = new JSONObject(true);
        boolean local = order.getBooleanValue("local");
        out.put("order_sn", order.getString("order_sn"));
        out.put("title", local ? "本地订单" : "全国订单");
        out.put("shop_type_text", local ? "本地商品" : "全国商品");
        out.put("state", order.getString("state"));
        out.put("state_text", stateText(order));
        out.put("shop_id", order.getIntValue("shop_id"));
        out.put("shop_name", order.getString("shop_name"));
        out.put("user_remark", order.getString("user_remark"));
        out.put("goods_list", order.getBooleanValue("pay_only") ? payOnlyRow(order) : order.getJSONArray("goods_list"));
        out.put("create_time", order.getString("create_time"));
        out.put("delivery_time", order.getString("delivery_time") == null ? "" : order.getString("delivery_time"));
        out.put("payway", order.getString("payway") == null ? "" : order.getString("payway"));
        out.put("goods_amount", money(order.getDoubleValue("goods_amount")));
        out.put("transport_fee", money(order.getDoubleValue("transport_fee")));
        out.put("total_fee", money(order.getDoubleValue("total_fee")));
        out.put("ecoins", money(order.getDoubleValue("ecoins")));
        JSONObject address = order.getJSONObject("address");
        if (address == null) {
            out.put("address", "[]");
        } else {
            JSONObject a = new JSONObject(true);
            a.put("consignee", address.getString("consignee"));
            a.put("mobile", address.getString("mobile"));
            a.put("full_address", address.getString("full_address"));
            out.put("address", a.toJSONString());
        }
        if (order.getString("express_no") != null) {
            JSONObject shipping = new JSONObject(true);
            shipping.put("name", seed.getJSONObject("express").getString("name") + " " + order.getString("express_no"));
            shipping.put("type", "express");
            out.put("shipping", shipping);
        } else {
            out.put("shipping", null);
        }
        out.put("actions", actions(order));
        return out;
    }

    /** A direct payment holds no goods; its one row for the order screens is the shop and the amount paid. */
    static JSONArray payOnlyRow(JSONObject order) {
        JSONObject shop = shops.get(order.getIntValue("shop_id"));
        JSONObject row = new JSONObject(true);
        row.put("title", shop.getString("title"));
        row.put("price", order.getDoubleValue("total_fee"));
        row.put("num", 1);
        row.put("cover", img(shop.getString("logo")));
        return new JSONArray().fluentAdd(row);
    }

    static JSONObject orderList(Req r) {
        JSONObject user = login(r);
        String type = r.q.get("type");
        List<JSONObject> list = new ArrayList<>();
        List<JSONObject> all = new ArrayList<>(orders.values());
        Collections.reverse(all);
        for (JSONObject order : all) {
            if (order.getString("uid").equals(user.getString("uid"))
                    && (type == null || type.isEmpty() || "all".equals(type) || type.equals(order.getString("state")))) {
                list.add(orderOut(order));
            }
        }
        return page(list, r.i("page", 1), PAGE_SIZE);
    }

    static JSONObject received(Req r) {
        JSONObject order = myOrder(r);
        if (!"wait_received".equals(order.getString("state")) || order.getBooleanValue("local")) {
            throw new Fail("该订单不能确认收货");
        }
        order.put("state", "wait_comment");
        order.put("received_time", now());
        creditPoints(order);
        return ok(orderOut(order));
    }

    static JSONObject cancelOrder(Req r) {
        JSONObject order = myOrder(r);
        if (!"wait_pay".equals(order.getString("state"))) {
            throw new Fail("该订单不能取消");
        }
        order.put("state", "cancelled");
        order.put("cancel_reason", r.p("user_remark"));
        takeStock(order, -1);
        if (order.getDoubleValue("ecoins") > 0) {
            addCoins(users.get(order.getString("uid")), order.getDoubleValue("ecoins"), "取消订单退回");
        }
        return ok("");
    }

    static JSONObject applyRefund(Req r) {
        JSONObject order = myOrder(r);
        boolean canRefund = "wait_send".equals(order.getString("state"))
                || ("wait_received".equals(order.getString("state")) && order.getBooleanValue("local")
                && !order.getBooleanValue("pay_only") && !order.getBooleanValue("code_used"));
        if (!canRefund) {
            throw new Fail("该订单不能申请退款");
        }
        order.put("state", "refund");
        order.put("refund_remark", r.p("remark"));
        order.put("refund_time", now());
        return ok(orderOut(order));
    }

    static JSONObject payCode(Req r) {
        JSONObject order = myOrder(r);
        if (order.getString("code") == null || !"wait_received".equals(order.getString("state"))) {
            throw new Fail("该订单没有可用的消费码");
        }
        String code = order.getString("code");
        JSONObject shop = shops.get(order.getIntValue("shop_id"));
        JSONObject data = new JSONObject(true);
        data.put("password", code.substring(0, 4) + " " + code.substring(4, 8) + " " + code.substring(8));
        data.put("qrcode_url", qr(code));
        JSONArray info = new JSONArray();
        for (Object o : order.getJSONArray("goods_list")) {
            JSONObject item = (JSONObject) o;
            info.add(item.getString("title") + " x" + item.getIntValue("num"));
        }
        info.add("订单号：" + order.getString("order_sn"));
        data.put("info", info);
        JSONObject address = new JSONObject(true);
        address.put("name", shop.getString("title"));
        address.put("contact", shop.getString("service_phone"));
        address.put("address", shop.getString("address"));
        data.put("address", address);
        return ok(data);
    }

    static String qr(String text) {
        try {
            return StubServer.BASE + "qr.png?text=" + URLEncoder.encode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject orderGoods(Req r) {
        JSONObject order = myOrder(r);
        JSONArray list = new JSONArray();
        JSONArray items = order.getJSONArray("goods_list");
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject out = new JSONObject(true);
            out.put("id", i + 1);
            out.put("goods_id", item.getIntValue("goods_id"));
            out.put("title", item.getString("title"));
            out.put("spec", item.getString("spec"));
            out.put("cover", item.getString("cover"));
            list.add(out);
        }
        return ok(list);
    }

    static JSONObject addComments(Req r) {
        JSONObject user = login(r);
        JSONObject body = JSON.parseObject(r.body != null && !r.body.isEmpty() ? r.body : r.q.get("data"));
        r.f.put("order_sn", body.getString("order_sn"));
        JSONObject order = myOrder(r);
        if (!"wait_comment".equals(order.getString("state"))) {
            throw new Fail("该订单不能评价");
        }
        JSONArray items = order.getJSONArray("goods_list");
        for (Object o : body.getJSONArray("data")) {
            JSONObject c = (JSONObject) o;
            int index = c.getIntValue("id") - 1;
            if (index < 0 || index >= items.size()) {
                throw new Fail("评价的商品不在订单中");
            }
            if (c.getString("text") == null || c.getString("text").trim().isEmpty()) {
                throw new Fail("请填写评价内容");
            }
        }
        for (Object o : body.getJSONArray("data")) {
            JSONObject c = (JSONObject) o;
            JSONObject item = items.getJSONObject(c.getIntValue("id") - 1);
            JSONObject comment = new JSONObject(true);
            comment.put("goods_id", item.getIntValue("goods_id"));
            comment.put("uid", user.getString("uid"));
            comment.put("text", c.getString("text"));
            comment.put("spec", item.getString("spec"));
            comment.put("remark_score", c.getDoubleValue("remark_score"));
            comment.put("service_score", c.getDoubleValue("service_score"));
            JSONArray imgs = new JSONArray();
            if (c.getJSONArray("imgs") != null) {
                for (Object i : c.getJSONArray("imgs")) {
                    imgs.add(i instanceof JSONObject ? ((JSONObject) i).getString("url") : String.valueOf(i));
                }
            }
            comment.put("imgs", imgs);
            comment.put("comment_time", now());
            comment.put("buy_time", order.getString("create_time"));
            comments.add(comment);
        }
        order.put("state", "finished");
        return ok("");
    }

    static JSONObject shippingInfo(Req r) {
        JSONObject order = myOrder(r);
        if (order.getString("express_no") == null) {
            throw new Fail("该订单暂无物流信息");
        }
        JSONObject express = seed.getJSONObject("express");
        JSONArray logs = new JSONArray();
        long start;
        try {
            start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.getString("delivery_time")).getTime();
        } catch (Exception e) {
            start = System.currentTimeMillis();
        }
        JSONArray texts = express.getJSONArray("logs");
        for (int i = 0; i < texts.size(); i++) {
            JSONObject log = new JSONObject(true);
            log.put("time", time(start + i * 60000L));
            log.put("text", texts.getString(i));
            logs.add(0, log);
        }
        boolean signed = order.getString("received_time") != null;
        if (signed) {
            JSONObject log = new JSONObject(true);
            log.put("time", order.getString("received_time"));
            log.put("text", "已签收");
            logs.add(0, log);
        }
        JSONObject data = new JSONObject(true);
        data.put("name", express.getString("name"));
        data.put("number", order.getString("express_no"));
        data.put("status", signed ? "已签收" : "运输中");
        data.put("icon", img(express.getString("icon")));
        data.put("logs", logs);
        return ok(data);
    }

    /** The merchant's order behind a consumption code, or null when no such code exists in the merchant's shops. */
    static JSONObject codeOrder(JSONObject merchant, String code) {
        String plain = code == null ? "" : code.replace(" ", "");
        for (JSONObject order : orders.values()) {
            if (plain.equals(order.getString("code"))
                    && shops.get(order.getIntValue("shop_id")).getString("shopkeeper_id").equals(merchant.getString("uid"))) {
                return order;
            }
        }
        return null;
    }

    static JSONObject scanCode(Req r) {
        JSONObject merchant = login(r);
        JSONObject order = codeOrder(merchant, r.q.get("code"));
        JSONObject data = new JSONObject(true);
        if (order == null) {
            data.put("action", "fail");
            data.put("result_msg", "无效的消费码");
            // the app shows these fields and lists the goods of every answer
            data.put("order_sn", "");
            data.put("create_time", "");
            data.put("use_time", "");
            data.put("goods_list", new JSONArray());
            return ok(data);
        }
        boolean usable = "wait_received".equals(order.getString("state")) && !order.getBooleanValue("code_used");
        data.put("action", usable ? "success" : "fail");
        data.put("result_msg", usable ? "消费码有效" : order.getBooleanValue("code_used") ? "消费码已使用" : "订单状态不可消费");
        data.put("order_sn", order.getString("order_sn"));
        data.put("state", stateText(order));
        data.put("create_time", order.getString("create_time"));
        data.put("use_time", order.getString("use_time") == null ? "" : order.getString("use_time"));
        data.put("shop_name", order.getString("shop_name"));
        data.put("user_remark", order.getString("user_remark"));
        data.put("transport_fee", order.getDoubleValue("transport_fee"));
        data.put("goods_amount", order.getDoubleValue("goods_amount"));
        data.put("total_fee", order.getDoubleValue("total_fee"));
        data.put("payway", order.getString("payway"));
        data.put("goods_list", order.getJSONArray("goods_list"));
        return ok(data);
    }

    static JSONObject useCode(Req r) {
        JSONObject merchant = login(r);
        JSONObject order = orders.get(r.q.get("order_sn"));
        if (order == null || order.getString("code") == null
                || !shops.get(order.getIntValue("shop_id")).getString("shopkeeper_id").equals(merchant.getString("uid"))) {
            throw new Fail("订单不存在");
        }
        if (order.getBooleanValue("code_used") || !"wait_received".equals(order.getString("state"))) {
            throw new Fail("消费码已使用或订单不可消费");
        }
        order.put("code_used", true);
        order.put("use_time", now());
        order.put("state", "wait_comment");
        creditPoints(order);
        return ok("");
    }

    // ------------------------------------------------------------------ account

    static JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (u.getString("phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    static JSONObject userOut(JSONObject u) {
        JSONObject out = new JSONObject(true);
        out.put("auth", u.getString("auth"));
        out.put("uid", u.getString("uid"));
        out.put("phone", u.getString("phone"));
        out.put("nick_name", u.getString("nick_name"));
        out.put("face_img", img(u.getString("face_img")));
        out.put("points", String.valueOf(u.getIntValue("points")));
        out.put("ecoins", money(u.getDoubleValue("ecoins")));
        out.put("stars", u.getString("stars"));
        out.put("isCityManager", u.getBooleanValue("isCityManager"));
        String parentId = u.getString("parentId");
        out.put("parentId", parentId);
        JSONObject parent = users.get(parentId);
        out.put("parentNickName", parent == null ? "" : parent.getString("nick_name"));
        out.put("parentPhone", parent == null ? "" : parent.getString("phone"));
        return out;
    }

    static JSONObject userInfo(Req r) {
        JSONObject out = userOut(login(r));
        out.put("auth", r.q.get("auth"));
        return ok(out);
    }

    /** A new session: the auth later calls carry. */
    static JSONObject signIn(JSONObject u) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        auths.put(auth, u.getString("uid"));
        u.put("auth", auth);
        return ok(userOut(u));
    }

    static JSONObject userLogin(Req r) {
        JSONObject u = userByPhone(r.p("phone"));
        if (u == null) {
            throw new Fail("6000", "该手机号未注册");
        }
        if (!u.getString("password").equals(r.p("password"))) {
            throw new Fail("6001", "密码错误");
        }
        return signIn(u);
    }

    static JSONObject sendVerify(Req r) {
        String phone = r.p("phone");
        String type = r.p("type");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        if ("app_register".equals(type) && userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        if ("app_forget".equals(type) && userByPhone(phone) == null) {
            throw new Fail("该手机号未注册");
        }
        if (!"app_register".equals(type) && !"app_forget".equals(type)) {
            throw new Fail("验证码类型错误");
        }
        JSONObject sms = new JSONObject();
        sms.put("code", random(6));
        sms.put("time", System.currentTimeMillis());
        smsCodes.put(phone + "|" + type, sms);
        // No SMS is sent. The code is only printed to standard output and kept in smsCodes, from
        // which smsCode reads it back.
        System.out.println("[stubserver] SMS code " + sms.getString("code") + " to " + phone + " (" + type + ")");
        return ok("验证码已发送");
    }

    static JSONObject checkVerify(Req r) {
        String key = r.p("phone") + "|" + r.p("type");
        JSONObject sms = smsCodes.get(key);
        if (sms == null) {
            throw new Fail("6000", "请先获取验证码");
        }
        if (!sms.getString("code").equals(r.p("verify"))) {
            throw new Fail("6001", "验证码错误");
        }
        if (System.currentTimeMillis() - sms.getLongValue("time") > 10 * 60 * 1000) {
            throw new Fail("6002", "验证码已过期，请重新获取");
        }
        smsCodes.remove(key);
        String token = UUID.randomUUID().toString().replace("-", "");
        verifyTokens.put(key, token);
        JSONObject result = ok("");
        result.put("token", token);
        return result;
    }

    static void checkToken(String phone, String type, String token) {
        String key = phone + "|" + type;
        if (token == null || !token.equals(verifyTokens.get(key))) {
            throw new Fail("验证已失效，请重新获取验证码");
        }
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Fail("密码不能少于6位");
        }
    }

    static JSONObject register(Req r) {
        String phone = r.p("phone");
        checkToken(phone, "app_register", r.p("token"));
        checkPassword(r.p("password"));
        if (userByPhone(phone) != null) {
            throw new Fail("该手机号已注册");
        }
        JSONObject old = null;
        for (Object o : seed.getJSONArray("old_accounts")) {
            if (((JSONObject) o).getString("phone").equals(phone)) {
                old = (JSONObject) o;
            }
        }
        if (old != null && !"Zbl".equals(r.p("user_type"))) {
            JSONObject data = new JSONObject(true);
            JSONObject oldList = new JSONObject(true);
            oldList.put("name", old.getString("name"));
            oldList.put("phone", old.getString("phone"));
            oldList.put("parent_phone", old.getString("parent_phone"));
            oldList.put("city_manager", old.getString("city_manager"));
            data.put("old_list", oldList);
            JSONObject result = new JSONObject(true);
            result.put("code", "6003");
            result.put("msg", "该手机号在原平台已有账号");
            result.put("data", data);
            return result;
        }
        String parentId = "0";
        String intro = r.p("intro_code");
        if (intro != null && !intro.isEmpty()) {
            JSONObject inviter = users.containsKey(intro) ? users.get(intro) : userByPhone(intro);
            if (inviter == null) {
                throw new Fail("邀请码不存在");
            }
            parentId = inviter.getString("uid");
        }
        JSONObject u = new JSONObject(true);
        u.put("uid", String.valueOf(2000 + nextId++));
        u.put("phone", phone);
        u.put("password", r.p("password"));
        u.put("nick_name", "用户" + phone.substring(phone.length() - 4));
        u.put("face_img", "avatar_default");
        u.put("points", 0);
        u.put("ecoins", 0.0);
        u.put("isCityManager", false);
        if (old != null && "1".equals(r.p("is_agree"))) {
            // 原平台账号迁移: keep the old inviter ("1" when the inviter has no account here)
            u.put("nick_name", old.getString("name"));
            JSONObject parent = userByPhone(old.getString("parent_phone"));
            parentId = parent == null ? "1" : parent.getString("uid");
            if ("是".equals(old.getString("city_manager"))) {
                makeCityManager(u);
            }
        }
        u.put("parentId", parentId);
        users.put(u.getString("uid"), u);
        verifyTokens.remove(phone + "|app_register");
        return signIn(u);
    }

    static JSONObject forget(Req r) {
        String phone = r.p("phone");
        checkToken(phone, "app_forget", r.p("token"));
        checkPassword(r.p("password"));
        JSONObject u = userByPhone(phone);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        u.put("password", r.p("password"));
        verifyTokens.remove(phone + "|app_forget");
        return ok("密码已重置");
    }

    static JSONObject agreement() {
        JSONObject data = new JSONObject();
        data.put("regContent", seed.getString("agreement"));
        return ok(data);
    }

    static JSONObject uploadImage(Req r) {
        if (r.file == null || r.file.length == 0) {
            throw new Fail("请选择图片");
        }
        if (!"user".equals(r.q.get("type"))) {
            login(r);
        }
        int width = 0;
        int height = 0;
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(r.file));
            if (image == null) {
                throw new Fail("图片格式不支持");
            }
            width = image.getWidth();
            height = image.getHeight();
        } catch (IOException e) {
            throw new Fail("图片格式不支持");
        }
        String name = "u" + (nextId++) + ".png";
        uploads.put(name, r.file);
        JSONObject data = new JSONObject(true);
        data.put("url", StubServer.BASE + "upload/" + name);
        data.put("width", width);
        data.put("height", height);
        return ok(data);
    }

    static JSONObject updateFace(Req r) {
        JSONObject user = login(r);
        String url = r.p("face_img");
        if (url == null || url.isEmpty()) {
            throw new Fail("请上传头像");
        }
        user.put("face_img", url);
        return ok(true);
    }

    static JSONObject updateNickname(Req r) {
        JSONObject user = login(r);
        String name = r.p("nick_name");
        if (name == null || name.trim().isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        user.put("nick_name", name.trim());
        return ok(true);
    }

    static JSONObject security(Req r) {
        JSONObject user = login(r);
        String phone = user.getString("phone");
        JSONObject data = new JSONObject(true);
        data.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
        data.put("pay_password", "登录密码");
        return ok(data);
    }

    static JSONObject intro(Req r) {
        JSONObject user = login(r);
        String url = seed.getString("invite_url") + user.getString("phone");
        JSONObject data = new JSONObject(true);
        data.put("url", url);
        data.put("qrcode", qr(url));
        return ok(data);
    }

    static JSONObject addInviter(Req r) {
        JSONObject user = login(r);
        if (!"0".equals(user.getString("parentId"))) {
            throw new Fail("您已有邀请人");
        }
        JSONObject inviter = userByPhone(r.p("inviter_phone"));
        if (inviter == null) {
            throw new Fail("邀请人不存在");
        }
        if (inviter == user) {
            throw new Fail("不能邀请自己");
        }
        user.put("parentId", inviter.getString("uid"));
        return ok(userOut(user));
    }

    static JSONObject applyCityManager(Req r) {
        JSONObject user = login(r);
        if (user.getBooleanValue("isCityManager")) {
            throw new Fail("您已是城市经理");
        }
        JSONObject g = findGoods(cityManagerGoods());
        JSONObject data = new JSONObject(true);
        data.put("shop_id", g.getIntValue("shop_id"));
        data.put("goods_id", g.getIntValue("id"));
        data.put("product_id", defaultProduct(g));
        data.put("num", seed.getJSONObject("city_manager_goods").getIntValue("num"));
        return ok(data);
    }

    // ------------------------------------------------------------------ addresses and regions

    static JSONObject region(int id) {
        for (Object p : seed.getJSONArray("regions")) {
            JSONObject province = (JSONObject) p;
            if (province.getIntValue("region_id") == id) {
                return province;
            }
            for (Object c : province.getJSONArray("list")) {
                JSONObject city = (JSONObject) c;
                if (city.getIntValue("region_id") == id) {
                    return city;
                }
                for (Object d : city.getJSONArray("list")) {
                    if (((JSONObject) d).getIntValue("region_id") == id) {
                        return (JSONObject) d;
                    }
                }
            }
        }
        return null;
    }

    static JSONArray regionTree() {
        return seed.getJSONArray("regions");
    }

    static JSONObject addressOut(JSONObject a) {
        JSONObject out = new JSONObject(true);
        out.put("id", a.getIntValue("id"));
        out.put("consignee", a.getString("consignee"));
        out.put("mobile", a.getString("mobile"));
        String province = region(a.getIntValue("province_id")).getString("region_name");
        String city = region(a.getIntValue("city_id")).getString("region_name");
        String district = region(a.getIntValue("district_id")).getString("region_name");
        out.put("province_id", a.getIntValue("province_id"));
        out.put("province_name", province);
        out.put("city_id", a.getIntValue("city_id"));
        out.put("city_name", city);
        out.put("district_id", a.getIntValue("district_id"));
        out.put("district_name", district);
        out.put("address", a.getString("address"));
        out.put("address_name", a.getString("address_name"));
        out.put("full_address", province + city + district + a.getString("address"));
        out.put("is_default", a.getBooleanValue("is_default"));
        return out;
    }

    static JSONObject myAddress(Req r) {
        JSONObject user = login(r);
        for (JSONObject a : addresses) {
            if (a.getString("uid").equals(user.getString("uid")) && a.getIntValue("id") == r.i("id", 0)) {
                return a;
            }
        }
        throw new Fail("地址不存在");
    }

    static JSONObject addressList(Req r) {
        JSONObject user = login(r);
        JSONArray list = new JSONArray();
        for (JSONObject a : addresses) {
            if (a.getString("uid").equals(user.getString("uid"))) {
                list.add(addressOut(a));
            }
        }
        return ok(list);
    }

    static void makeDefault(JSONObject address) {
        for (JSONObject a : addresses) {
            if (a.getString("uid").equals(address.getString("uid"))) {
                a.put("is_default", a == address);
            }
        }
    }

    static JSONObject setDefaultAddress(Req r) {
        makeDefault(myAddress(r));
        return ok("");
    }

    static JSONObject deleteAddress(Req r) {
        JSONObject address = myAddress(r);
        addresses.remove(address);
        if (address.getBooleanValue("is_default")) {
            JSONObject next = defaultAddress(users.get(address.getString("uid")));
            if (next != null) {
                makeDefault(next);
            }
        }
        return ok("");
    }

    static JSONObject saveAddress(Req r, boolean edit) {
        JSONObject user = login(r);
        JSONObject address = edit ? myAddress(r) : new JSONObject(true);
        String consignee = r.p("consignee");
        String mobile = r.p("mobile");
        if (consignee == null || consignee.trim().isEmpty()) {
            throw new Fail("请填写收货人");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        if (r.p("address") == null || r.p("address").trim().isEmpty()) {
            throw new Fail("请填写详细地址");
        }
        JSONObject province = region(r.i("province_id", 0));
        JSONObject city = region(r.i("city_id", 0));
        JSONObject district = region(r.i("district_id", 0));
        if (province == null || city == null || district == null || !province.getJSONArray("list").contains(city)
                || !city.getJSONArray("list").contains(district)) {
            throw new Fail("请选择所在地区");
        }
        address.put("uid", user.getString("uid"));
        address.put("consignee", consignee.trim());
        address.put("mobile", mobile);
        address.put("province_id", province.getIntValue("region_id"));
        address.put("city_id", city.getIntValue("region_id"));
        address.put("district_id", district.getIntValue("region_id"));
        address.put("address", r.p("address").trim());
        address.put("address_name", r.p("address_name"));
        if (!edit) {
            address.put("id", nextId++);
            address.put("is_default", defaultAddress(user) == null);
            addresses.add(address);
        }
        return ok(addressOut(address));
    }

    // ------------------------------------------------------------------ points, e-coins, misc

    static List<JSONObject> mine(List<JSONObject> rows, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.getString("uid").equals(user.getString("uid"))) {
                list.add(row);
            }
        }
        return list;
    }

    static JSONObject pointsList(Req r) {
        JSONObject user = login(r);
        JSONObject paged = page(mine(pointsLog, user), r.i("page", 1), PAGE_SIZE);
        int frozen = 0;
        for (JSONObject soon : mine(soonLog, user)) {
            frozen += soon.getIntValue("num");
        }
        JSONObject points = new JSONObject(true);
        points.put("common", user.getIntValue("points"));
        points.put("frozen", frozen);
        JSONObject data = new JSONObject(true);
        data.put("list", paged.get("data"));
        data.put("points", points);
        paged.put("data", data);
        return paged;
    }

    static JSONObject soonList(Req r) {
        JSONObject user = login(r);
        JSONObject paged = page(mine(soonLog, user), r.i("page", 1), PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        data.put("list", paged.get("data"));
        paged.put("data", data);
        return paged;
    }

    static JSONObject coinsList(Req r) {
        JSONObject user = login(r);
        JSONObject paged = page(mine(coinsLog, user), r.i("page", 1), PAGE_SIZE);
        JSONObject data = new JSONObject(true);
        data.put("list", paged.get("data"));
        data.put("ecoins", money(user.getDoubleValue("ecoins")));
        paged.put("data", data);
        return paged;
    }

    static JSONObject withdraw(Req r) {
        JSONObject user = login(r);
        useToken(user, r.p("token"));
        double amount = round(parse(r.p("money")));
        if (amount <= 0) {
            throw new Fail("请输入提现金额");
        }
        if (amount > user.getDoubleValue("ecoins")) {
            throw new Fail("E币余额不足");
        }
        addCoins(user, -amount, "提现");
        return ok("提现申请已提交");
    }

    static JSONObject userEvent(Req r) {
        JSONObject event = new JSONObject(true);
        event.put("source", r.q.get("source"));
        event.put("type", r.q.get("type"));
        event.put("uid", r.q.get("uid"));
        event.put("uuid", r.q.get("uuid"));
        event.put("imei", r.q.get("imei"));
        event.put("time", now());
        events.add(event);
        return ok("");
    }
}
