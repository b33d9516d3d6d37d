/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): an image given by
 * its URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }
}
