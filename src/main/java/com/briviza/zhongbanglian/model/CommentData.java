/*
 * Holds one buyer comment for display: who wrote it, their avatar, when it was written and bought,
 * the text, the chosen spec and any image strings. It stores and returns values only.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * A buyer's comment on a goods item.
 */
public class CommentData {

    private String nick_name;
    private String face_img;
    /**
     * Both times are plain strings; nothing here parses or compares them.
     */
    private String comment_time;
    private String text;
    private String spec;
    private String buy_time;
    /**
     * Null until set. Unlike CommentTagData's imgs, it has no empty default.
     */
    private List<String> imgs;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFace_img() {
        return face_img;
    }

    public void setFace_img(String face_img) {
        this.face_img = face_img;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBuy_time() {
        return buy_time;
    }

    public void setBuy_time(String buy_time) {
        this.buy_time = buy_time;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
