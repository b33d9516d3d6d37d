/*
 * Opens the Umeng share board with WeChat, WeChat Moments, Sina, QQ and QZone. When a platform is
 * picked, the click callback builds a web link card from the captured arguments and shares it to
 * that platform. A single listener reports progress: it shows the wait dialog on start, and on
 * result, error or cancel it closes the dialog and shows a toast. The dialog is read from the
 * field each time a callback fires, so setDialog affects any share that starts after it is called.
 */
package com.briviza.zhongbanglian.share;

import android.app.Activity;
import android.widget.Toast;

import com.briviza.zhongbanglian.dialog.WaitDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.SocializeUtils;

public class UmengShare {

    /**
     * Shared with umShareListener. It stays null until setDialog is called or openWebShare creates
     * a default one.
     */
    private WaitDialog mDialog;
    private Activity mActivity;
    private ShareAction mShareAction;

    public UmengShare(Activity activity) {
        this.mActivity = activity;
    }

    public void setDialog(WaitDialog mDialog) {
        this.mDialog = mDialog;
    }

    public ShareAction openWebShare(final String shareUrl, final String title, final String brief,
                                    final String coverUrl) {
        // A default dialog is made only when the caller has not supplied one through setDialog.
        if (mDialog == null) {
            mDialog = new WaitDialog(mActivity);
            mDialog.setMessage("请稍等...");
        }
        // The display list order sets the board order. The click callback replaces default
        // handling, so sharing starts only when a platform is picked.
        mShareAction = new ShareAction(mActivity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The content is built when the user clicks, from the final parameters
                        // captured by this closure.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(title);
                        web.setDescription(brief);
                        web.setThumb(new UMImage(mActivity, coverUrl));
                        // A separate ShareAction performs the share; mShareAction only drives the
                        // board.
                        new ShareAction(mActivity).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(umShareListener).share();
                    }
                });
        ShareBoardConfig config = new ShareBoardConfig();
        // Hides the page indicator on the board.
        config.setIndicatorVisibility(false);
        mShareAction.open(config);
        return mShareAction;
    }

    /**
     * Field initializer. It runs at construction and is referenced later by each share started
     * from the board.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(mDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mDialog);
            // Compares the enum name as a string. Favorites get a "saved" wording, and every other
            // platform gets a "shared" wording.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mActivity, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every terminal callback closes the dialog, so none of them leaves it showing.
            SocializeUtils.safeCloseDialog(mDialog);
            Toast.makeText(mActivity, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(mDialog);
            Toast.makeText(mActivity, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
}
