/*
 * Holds one category grid entry: a title, an image string and the JumpData that a tap leads to.
 */
package com.briviza.zhongbanglian.model;

/**
 * One entry of the home page category grid.
 */
public class CategoryData {

    private String title;
    private String img;
    /**
     * Null until set; without it the entry has no target.
     */
    private JumpData jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public JumpData getJump() {
        return jump;
    }

    public void setJump(JumpData jump) {
        this.jump = jump;
    }
}
