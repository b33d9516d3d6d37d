package com.briviza.zhongbanglian.constant;

/**
 * 网络层相关配置
 */
public class Config {
    /**
     * BASE_URL
     */
    public static final String BASE_URL = "http://api.service.example/";
}
