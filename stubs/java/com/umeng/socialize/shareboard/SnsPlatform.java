/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry): one entry of the
 * share board.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
