/*
 * Manages a loading/empty/error overlay for an existing content view without being a view itself.
 * setTargetView inflates the overlay layout and inserts it into the content view's parent, in the
 * content view's slot. Each show method sets a state and calls changeViewState, which toggles
 * visibility among the content, the spinner and the message. showLoading also posts a 20-second
 * timeout through a weak-referenced handler; if content has not been shown by then, the timeout
 * switches to error. A target must be set before any show call, because changeViewState uses the
 * views it finds.
 */
package com.briviza.zhongbanglian.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 加载内容视图
 */
public class XEmptyView implements View.OnClickListener {
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    public static final int TYPE_COMPLETE = 4;
    /**
     * Created on the constructing thread, so the timeout is delivered on that thread's looper.
     */
    private MyHandler handler;
    private View mContentView;
    private View mLoadingView;
    private View mEmptyView;
    private View mEmptyLayout;
    private TextView mEmptyTextView;
    /**
     * Starts as loading, but nothing is shown until a show or setEmptyType call.
     */
    private int mEmptyType = TYPE_LOADING;
    private OnLoadDataListener mOnLoadDataListener;
    private final int MESSAGE_WHAT = 0;

    public XEmptyView() {
        handler = new MyHandler(this);
    }

    /**
     * 设置被加载状态视图覆盖的内容视图
     *
     * @param activity 取其主内容视图
     */
    public void setTarget(Activity activity) {
        setTargetView(activity.findViewById(android.R.id.content));
    }

    /**
     * 设置被加载状态视图覆盖的内容视图
     *
     * @param fragment 取其根视图
     */
    public void setTarget(Fragment fragment) {
        // getView can return null before the fragment has a view; setTargetView then does nothing.
        setTargetView(fragment.getView());
    }

    /**
     * 设置被加载状态视图覆盖的内容视图
     *
     * @param topView 内容视图
     */
    public void setTargetView(View topView) {
        // A null view leaves every view field unset, so a later state change would fail.
        if (topView != null) {
            if (topView.getParent() == null) {
                // The overlay must be placed in the same parent, so a content view with no parent
                // is rejected.
                throw new NullPointerException("ParentView is needed");
            }
            ViewGroup parentView = (ViewGroup) topView.getParent();
            int index = parentView.indexOfChild(topView);
            mEmptyLayout = LayoutInflater.from(parentView.getContext()).inflate(R.layout.empty_view_layout,
                    parentView, false);
            // Inserted at the content view's index with its layout params, so the overlay takes
            // that slot and the content moves one place later. For example, content at index 0
            // puts the overlay at 0 and the content at 1.
            parentView.addView(mEmptyLayout, index, topView.getLayoutParams());
            mContentView = topView;
            mLoadingView = mEmptyLayout.findViewById(R.id.viewLoading);
            mEmptyView = mEmptyLayout.findViewById(R.id.empty_message_view);
            mEmptyTextView = (TextView) mEmptyLayout.findViewById(R.id.empty_message_textView);
            // Only the message area is clickable, which lets empty and error states offer a retry
            // through onClick.
            mEmptyView.setOnClickListener(this);
        }
    }

    /**
     * 显示空数据内容
     */
    public void showEmpty() {
        mEmptyType = TYPE_EMPTY;
        // The text is set before the views switch, so the message never shows stale text.
        changeEmptyMessage(R.string.empty_message);
        changeViewState();
    }

    public boolean isShowContentView() {
        return mEmptyType == TYPE_COMPLETE;
    }

    /**
     * 显示加载内容
     */
    public void showLoading() {
        mEmptyType = TYPE_LOADING;
        changeViewState();
        // changeViewState has already cancelled any earlier timeout. Calling showLoading twice
        // therefore restarts the 20000 ms countdown.
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, 20 * 1000);
    }

    /**
     * 显示空加载错误内容
     */
    public void showError() {
        mEmptyType = TYPE_ERROR;
        changeEmptyMessage(R.string.error_message);
        changeViewState();
    }

    public void showContent() {
        mEmptyType = TYPE_COMPLETE;
        changeViewState();
    }

    private void changeViewState() {
        // Every state change cancels a pending timeout. A timeout can only fire while loading is
        // shown and nothing has replaced it.
        handler.removeMessages(MESSAGE_WHAT);
        switch (mEmptyType) {
            case TYPE_EMPTY:
                mContentView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_LOADING:
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_ERROR:
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_COMPLETE:
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.GONE);
                break;
            // An unknown type changes no visibility, but the pending timeout is still cancelled.
            default:
                break;
        }
    }

    public void setContentView(View contentView) {
        // Replaces only the view whose visibility is toggled; the overlay stays where
        // setTargetView put it.
        this.mContentView = contentView;
    }

    public void setEmptyType(int emptyType) {
        // Unlike showEmpty and showError, this keeps the current message text.
        this.mEmptyType = emptyType;
        changeViewState();
    }

    public void changeEmptyMessage(@StringRes int resId) {
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(resId);
        }
    }

    public void changeEmptyMessage(CharSequence message) {
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(message);
        }
    }

    public void setCallback(OnLoadDataListener callback) {
        this.mOnLoadDataListener = callback;
    }

    @Override
    public void onClick(View v) {
        if (mOnLoadDataListener != null) {
            // Passes the current state so the listener can tell an empty result from an error.
            mOnLoadDataListener.onLoadData(v, mEmptyType);
        }
    }

    public interface OnLoadDataListener {
        public void onLoadData(View view, int emptyType);
    }

    /**
     * Source-retained, so it serves only for compile-time checks on the type constants.
     */
    @IntDef({TYPE_EMPTY, TYPE_LOADING, TYPE_ERROR, TYPE_COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {

    }

    /**
     * Holds the owner weakly, so a queued timeout does not keep the XEmptyView alive.
     */
    private static class MyHandler extends Handler {
        private WeakReference<XEmptyView> emptyViewRefer;

        public MyHandler(XEmptyView emptyView) {
            emptyViewRefer = new WeakReference<XEmptyView>(emptyView);
        }

        @Override
        public void handleMessage(Message msg) {
            XEmptyView emptyView = emptyViewRefer.get();
            // A timeout that arrives after content is shown, or after the owner is collected, is
            // ignored.
            if (emptyView != null && emptyView.mEmptyType != TYPE_COMPLETE) {
                emptyView.showError();
            }
        }
    }
}
