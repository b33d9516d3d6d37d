package com.briviza.zhongbanglian.model;

/**
 * One entry of a nearby business page.
 */
public class NearChunkData {

    private NearContentData content;

    public NearContentData getContent() {
        return content;
    }

    public void setContent(NearContentData content) {
        this.content = content;
    }
}
