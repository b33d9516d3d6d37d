/*
 * Stand-in for Umeng share (com.umeng.socialize, not served by any registry). The share board is
 * a plain dialog listing the platforms given to setDisplayList. WeChat, QQ and Weibo are not
 * installed here, so a share starts and then fails for its platform.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private AlertDialog mBoard;

    public ShareAction(Activity activity) {
        this.mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.mBoardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        // The media is dropped here, while the library's ShareAction keeps it as the content to
        // share.
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 打开分享面板
     */
    public void open(ShareBoardConfig config) {
        // The config argument is not used here; in the library it styles the share board.
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < mDisplayList.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        mBoard = new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA platform = mDisplayList[which];
                        if (mBoardListener != null) {
                            // A new, empty SnsPlatform is passed here rather than one describing
                            // the tapped entry.
                            mBoardListener.onclick(new SnsPlatform(), platform);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mBoard.show();
    }

    public void close() {
        if (mBoard != null && mBoard.isShowing()) {
            mBoard.dismiss();
        }
    }

    /**
     * 分享到 mPlatform: 本机没有安装该平台的应用, 分享失败
     */
    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable(mPlatform + " 未安装"));
    }
}
