/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): options of the
 * share board.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    boolean mIndicatorVisibility = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        this.mIndicatorVisibility = visibility;
        return this;
    }
}
