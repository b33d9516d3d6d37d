/*
 * Collects a comment as it is being written: the target id, two scores, the text and a growing
 * image list. addImageList appends images to that list.
 */
package com.briviza.zhongbanglian.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment a buyer writes for one goods item of an order: ratings, text and uploaded images.
 */
public class CommentTagData {

    private int id;
    /**
     * Plain floats with no range check here.
     */
    private float remark_score;
    private float service_score;
    private String text;
    /**
     * Starts as an empty list, so addImageList works before setImgs is ever called.
     */
    private List<ImageData> imgs = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getRemark_score() {
        return remark_score;
    }

    public void setRemark_score(float remark_score) {
        this.remark_score = remark_score;
    }

    public float getService_score() {
        return service_score;
    }

    public void setService_score(float service_score) {
        this.service_score = service_score;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ImageData> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageData> imgs) {
        this.imgs = imgs;
    }

    /**
     * Appends in order and keeps duplicates. For example, 2 images already present plus 3 added
     * gives 5. After setImgs, it appends to the list that was passed in.
     */
    public void addImageList(List<ImageData> imageList) {
        imgs.addAll(imageList);
    }
}
