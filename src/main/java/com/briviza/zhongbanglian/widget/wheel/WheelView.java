/*
 * Wheel picker that draws adapter item views straight onto its canvas, never adding them as
 * children. The selected item sits between two lines in the middle of a five-row tall view, with
 * its neighbours drawn above and below and optional fade shadows. Dragging shifts all rows by
 * mScrollOffset; on release the offset is turned into the nearest index, reset, and passed to
 * setCurrentItem, which alone notifies listeners. An adapter must be set first, since
 * setCurrentItem ignores calls without one.
 */
package com.briviza.zhongbanglian.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.briviza.zhongbanglian.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播选择组件: 显示5项, 中间一项为选中项, 上下拖动切换
 */
public class WheelView extends View {

    /**
     * Sets the view height as five rows and the band the selected row is centred in.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter mViewAdapter;
    /**
     * Starts at 0, so setCurrentItem(0) on a fresh wheel notifies nobody.
     */
    private int mCurrentItem;
    private boolean mDrawShadows = true;
    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    // 项的视图按位置缓存, 换适配器时清空
    private SparseArray<View> mItemViews = new SparseArray<>();
    // 测量和绘制项视图用的父布局
    private FrameLayout mItemsParent;
    /**
     * Taken once from item 0 and then reused for every row, so all rows are treated as the same
     * height.
     */
    private int mItemHeight;
    private float mLastY;
    /**
     * Pixels dragged since the last snap; positive when the finger moves down, which shows earlier
     * items.
     */
    private float mScrollOffset;

    private Paint mLinePaint = new Paint();
    private GradientDrawable mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});
    private GradientDrawable mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
            new int[]{0xEEFFFFFF, 0x00FFFFFF});

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsParent = new FrameLayout(context);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        // One density-independent pixel, e.g. 2px on a density 2 screen.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.mViewAdapter = viewAdapter;
        // Cached views came from the old adapter and would show its text.
        mItemViews.clear();
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * 选中第 index 项; 选中项变化时通知监听
     */
    public void setCurrentItem(int index) {
        // Missing adapter or out-of-range index is ignored without notifying.
        if (mViewAdapter == null || index < 0 || index >= mViewAdapter.getItemsCount()) {
            return;
        }
        // Listeners and redraw only on a real change.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, mCurrentItem);
            }
            invalidate();
        }
    }

    public void setDrawShadows(boolean drawShadows) {
        this.mDrawShadows = drawShadows;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private View getItemView(int index) {
        View view = mItemViews.get(index);
        if (view == null) {
            view = mViewAdapter.getItem(index, mItemsParent);
            // Before the first layout getWidth is 0, so the screen width is used for measuring.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Views are never attached, so layout gives them bounds for the manual draw in onDraw.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            mItemViews.put(index, view);
        }
        return view;
    }

    private int getItemHeight() {
        if (mItemHeight == 0 && mViewAdapter != null && mViewAdapter.getItemsCount() > 0) {
            mItemHeight = getItemView(0).getMeasuredHeight();
        }
        // Without an adapter or items, 40dp is used, e.g. 80px at density 2.
        return mItemHeight > 0 ? mItemHeight : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Five rows high, e.g. 80px rows ask for 400px; resolveSize shrinks that to an AT_MOST
        // limit or takes an EXACTLY size.
        setMeasuredDimension(width, resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 宽度变了, 项视图重新测量
        mItemViews.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        // Top of the selected band, e.g. (400 - 80) / 2 = 160.
        float centerTop = (getHeight() - itemHeight) / 2f;
        if (mViewAdapter != null) {
            int count = mViewAdapter.getItemsCount();
            // half is 3, so seven rows are drawn, one beyond each visible edge so rows slide in
            // during a drag.
            int half = VISIBLE_ITEMS / 2 + 1;
            for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
                if (i < 0 || i >= count) {
                    continue;
                }
                View view = getItemView(i);
                canvas.save();
                // Rows are centred horizontally; with current 5 and row 3 at 80px, the top is 160
                // - 160 = 0 plus the drag offset.
                canvas.translate((getWidth() - view.getWidth()) / 2f,
                        centerTop + (i - mCurrentItem) * itemHeight + mScrollOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // 选中项上下的分隔线
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, mLinePaint);
        if (mDrawShadows) {
            // Shadows cover the areas above and below the selected band.
            mTopShadow.setBounds(0, 0, getWidth(), (int) centerTop);
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, (int) centerTop + itemHeight, getWidth(), getHeight());
            mBottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no items leaves the touch to other views.
        if (mViewAdapter == null || mViewAdapter.getItemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over a vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 停在最近的一项上
                int index = mCurrentItem - Math.round(mScrollOffset / getItemHeight());
                index = Math.max(0, Math.min(mViewAdapter.getItemsCount() - 1, index));
                // Offset reset comes before setCurrentItem so the redraw shows the snapped rows.
                mScrollOffset = 0;
                setCurrentItem(index);
                // Needed even when the index is unchanged, because setCurrentItem then skips its
                // own redraw.
                invalidate();
                break;
        }
        return true;
    }
}
