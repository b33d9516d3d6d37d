/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): a web link with its
 * title, description and thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
