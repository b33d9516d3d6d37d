/*
 * Holds what an order's consumption code screen needs: the password text, the QR code image
 * address, note lines and the shop address as key-value text.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;
import java.util.Map;

/**
 * The consumption code of an order: service password, QR code image, notes and the shop's address.
 */
public class PayCodeData {

    private String password;
    private String qrcode_url;
    private List<String> info;
    /**
     * The class defines no keys; readers must use whatever keys the response sends, and a missing
     * key gives null.
     */
    private Map<String, String> address;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getQrcode_url() {
        return qrcode_url;
    }

    public void setQrcode_url(String qrcode_url) {
        this.qrcode_url = qrcode_url;
    }

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }

    public Map<String, String> getAddress() {
        return address;
    }

    public void setAddress(Map<String, String> address) {
        this.address = address;
    }
}
