/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): options of the
 * share board.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public ShareBoardConfig setIndicatorVisibility(boolean visibility) {
        return this;
    }
}
