package com.briviza.zhongbanglian.model;

/**
 * The image data of a shop (ShopData.shop_img). Nothing reads its fields yet.
 */
public class ShopImg {

}
