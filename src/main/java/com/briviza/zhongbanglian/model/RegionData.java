/*
 * Forms a tree of regions, each node linking to its children through list, so a picker can go down
 * one level at a time.
 */
package com.briviza.zhongbanglian.model;

import java.util.List;

/**
 * A province, city or district; list holds the regions under it.
 */
public class RegionData {

    private int region_id;
    private String region_name;
    /**
     * Null for a node without children or when the server sends none; check before going down.
     */
    private List<RegionData> list;

    public RegionData() {
    }

    /**
     * Builds a node from id and name only; list stays null.
     */
    public RegionData(int region_id, String region_name) {
        this.region_id = region_id;
        this.region_name = region_name;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public List<RegionData> getList() {
        return list;
    }

    public void setList(List<RegionData> list) {
        this.list = list;
    }

    /**
     * The region wheel shows this text.
     */
    @Override
    public String toString() {
        // Returns null when no name is set.
        return region_name;
    }
}
