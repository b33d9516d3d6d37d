/*
 * Wraps one page of nearby-business entries; list stays null if the response omits it.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * A page of nearby businesses.
 */
public class NearBusinessData {

    private List<NearChunkData> list;

    public List<NearChunkData> getList() {
        return list;
    }

    public void setList(List<NearChunkData> list) {
        this.list = list;
    }
}
