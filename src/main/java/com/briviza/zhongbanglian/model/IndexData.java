package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * Groups the home page payload into three lists: banner slides, categories and content modules.
 * Each list is null until its setter is called.
 */
public class IndexData {

    private List<BannerData> slide;

    public List<BannerData> getSlide() {
        return slide;
    }

    public void setSlide(List<BannerData> slide) {
        this.slide = slide;
    }

    private List<CategoryData> category;

    public List<CategoryData> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryData> category) {
        this.category = category;
    }

    private List<ModuleData> list;

    public List<ModuleData> getList() {
        return list;
    }

    public void setList(List<ModuleData> list) {
        this.list = list;
    }
}
