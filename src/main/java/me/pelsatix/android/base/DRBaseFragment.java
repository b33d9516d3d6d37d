package me.pelsatix.android.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类：提供宿主 Activity（mActivity）和以类名为值的 TAG。
 */
public abstract class DRBaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * The host activity, set in onAttach, so it is already there in onCreate.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }
}
