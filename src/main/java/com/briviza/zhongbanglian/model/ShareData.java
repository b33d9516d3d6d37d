/*
 * Holds the four values a share needs: title, short text, cover image and the link to share. It
 * only stores them; nothing here checks that any is set, so a missing one stays null.
 */
package com.briviza.zhongbanglian.model;

/**
 * What to share for a goods item or a shop.
 */
public class ShareData {

    private String title;
    private String brief;
    private String cover;
    private String share_url;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
