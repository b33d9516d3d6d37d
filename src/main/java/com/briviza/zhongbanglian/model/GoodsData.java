/*
 * Holds a goods item that is used in lists, on the detail page and as an order row. Each use fills
 * only some fields, and the rest stay at 0, null or false. It exposes goods_id, title, spec,
 * cover, price and num through IGoodsData. A comment draft is created lazily by getCommentData and
 * then kept on the object.
 */
package com.briviza.zhongbanglian.model;

import com.briviza.zhongbanglian.model.iface.IGoodsData;

import java.util.List;
import java.util.Map;

/**
 * A goods item: in lists, in the detail page and as a goods row of an order.
 */
public class GoodsData implements IGoodsData {

    /**
     * id and goods_id are separate values. Only goods_id is exposed through IGoodsData.
     */
    private int id;
    private int goods_id;
    private int productId;
    private String title;
    private String brief;
    private String cover;
    private String city;
    private String points;
    /**
     * There are three independent prices. Only price is returned by the IGoodsData getPrice.
     */
    private float price;
    private float original_price;
    private float current_price;
    private float transport_fee;
    private int sold_count;
    private int stock_count;
    private String service_type;
    private int comment_count;
    /**
     * detail is null until set; the field has no empty default.
     */
    private List<ImageData> detail;
    private ShopData shop;
    /**
     * specDetail maps strings to strings and is null until set.
     */
    private Map<String, String> specDetail;
    private String spec;
    private int num;
    /**
     * Both flags default to false. Their getters are is_free_shipping() and is_collected().
     */
    private boolean is_free_shipping;
    private boolean is_collected;
    /**
     * The comment written for this goods on the comment page; not sent by the server.
     */
    private CommentTagData commentData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    @Override
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @Override
    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(float original_price) {
        this.original_price = original_price;
    }

    public float getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(float current_price) {
        this.current_price = current_price;
    }

    public float getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(float transport_fee) {
        this.transport_fee = transport_fee;
    }

    public int getSold_count() {
        return sold_count;
    }

    public void setSold_count(int sold_count) {
        this.sold_count = sold_count;
    }

    public int getStock_count() {
        return stock_count;
    }

    public void setStock_count(int stock_count) {
        this.stock_count = stock_count;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public List<ImageData> getDetail() {
        return detail;
    }

    public void setDetail(List<ImageData> detail) {
        this.detail = detail;
    }

    public ShopData getShop() {
        return shop;
    }

    public void setShop(ShopData shop) {
        this.shop = shop;
    }

    public Map<String, String> getSpecDetail() {
        return specDetail;
    }

    public void setSpecDetail(Map<String, String> specDetail) {
        this.specDetail = specDetail;
    }

    @Override
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    @Override
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean is_free_shipping() {
        return is_free_shipping;
    }

    public void setIs_free_shipping(boolean is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public boolean is_collected() {
        return is_collected;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    /**
     * Made on first use, so every goods on the comment page has one to fill in.
     */
    public CommentTagData getCommentData() {
        // Later calls return the same instance, so the scores, text and images written into it
        // stay with this goods. The first call gives zero scores, null text and an empty image
        // list.
        if (commentData == null) {
            commentData = new CommentTagData();
        }
        return commentData;
    }
}
