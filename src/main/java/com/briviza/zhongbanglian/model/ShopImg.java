package com.briviza.zhongbanglian.model;

import java.io.Serializable;

/**
 * The image data of a shop (ShopData.shop_img). Nothing reads its fields yet.
 */
public class ShopImg implements Serializable {

}
