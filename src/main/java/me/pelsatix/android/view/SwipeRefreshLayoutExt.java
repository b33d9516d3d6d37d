/*
 * Keeps the pull-to-refresh gesture from taking sideways drags. Once a touch sequence moves
 * horizontally by more than the system touch slop, this layout stops intercepting for the rest of
 * that sequence, so its children receive the events.
 */
package me.pelsatix.android.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRefreshLayoutExt extends SwipeRefreshLayout {

    private float mPrevX;
    private boolean mDeclined;
    private int mTouchSlop;

    public SwipeRefreshLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mPrevX = event.getX();
                mDeclined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // mDeclined stays set until the next ACTION_DOWN, so a drag that later turns
                // vertical still passes through. For example, with a slop of 8 px, a 9 px sideways
                // move declines.
                if (mDeclined || xDiff > mTouchSlop) {
                    mDeclined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
