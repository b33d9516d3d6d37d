/*
 * Base fragment that reports each resume and pause to Umeng's MobclickAgent, as session events on
 * the host activity and as page start and end under the superclass TAG; errors passed to onError
 * are ignored.
 */
package com.briviza.zhongbanglian.base;

import com.briviza.zhongbanglian.constant.IntentConstants;
import com.briviza.zhongbanglian.view.BaseView;
import com.umeng.analytics.MobclickAgent;

import me.pelsatix.android.base.DRBaseFragment;

public class BaseFragment extends DRBaseFragment implements BaseView, IntentConstants {
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause mirrors resume so that each onPageStart is closed by a matching onPageEnd.
        MobclickAgent.onPause(mActivity);
        MobclickAgent.onPageEnd(TAG);
    }


    @Override
    public void onError(Throwable ex) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
