/*
 * Stand-in for TimelineView (com.github.vipulasri.timelineview, not served by any registry): a
 * round marker with a line above and below it. A row at either end of the list leaves out the
 * line it has no neighbour for.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    private static final int NORMAL = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    private static final int ONLYONE = 3;

    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mMarkerSize;
    private boolean mDrawStartLine = true;
    private boolean mDrawEndLine = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Size and colours are fixed here, and the attrs are only passed on to View. The library's
        // TimelineView reads its marker and line settings from layout attributes.
        mMarkerSize = 12 * density;
        mMarkerPaint.setColor(Color.parseColor("#FF5000"));
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(2 * density);
    }

    /**
     * 根据位置和总数区分首行、中间行、末行和唯一一行
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        mDrawStartLine = viewType != BEGIN && viewType != ONLYONE;
        mDrawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) mMarkerSize + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize((int) mMarkerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = mMarkerSize / 2;
        if (mDrawStartLine) {
            canvas.drawLine(cx, 0, cx, cy - radius, mLinePaint);
        }
        if (mDrawEndLine) {
            canvas.drawLine(cx, cy + radius, cx, getHeight(), mLinePaint);
        }
        canvas.drawCircle(cx, cy, radius, mMarkerPaint);
    }
}
