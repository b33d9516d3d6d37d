/*
 * An A–Z index strip. onDraw splits the height into 26 equal rows and draws each letter centred,
 * highlighting the chosen one. onTouchEvent maps the touch y to a row and reports each change of
 * letter to the listener. The two share choose, which is set to the row under the finger and reset
 * to -1 on lift or cancel, while isShown darkens the background for the length of the touch.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.pelsatix.android.util.DeviceUtils;

/**
 * 描述：自定义SlideBar
 */
public class SlideBar extends View {

    private OnLetterChangedListener onLetterChangedListener;

    /**
     * Index of the highlighted letter, or -1 when no touch is in progress.
     */
    private int choose = -1;

    private Paint paint = new Paint();

    private boolean isShown;

    /**
     * Filled by the initializer below with the single letters 'A' to 'Z'.
     */
    private final String[] LETTERS = new String[26];
    {
        for (int i = 0; i < 26; i++) {
            LETTERS[i] = String.valueOf((char) ('A' + i));
        }
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        paint.setAntiAlias(true);
        paint.setTextSize(DeviceUtils.dp2px(context, 12));
        setFocusableInTouchMode(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShown) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 520, each row is 20 px and letter i gets baseline
        // 20*(i+1), so Z sits at 520; any remainder of height/26 stays empty at the bottom.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor("#7E7E7E"));
            if (i == choose) {
                paint.setColor(Color.parseColor("#3399ff"));
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        final int oldChoose = choose;
        // Scales y to a row: at height 520, y = 95 gives 95/520*26 = 4.75, truncated to 4, the
        // letter E; indices outside 0..25 are skipped by the range checks below.
        final int position = (int) (y / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isShown = true;
                // Only a change of row triggers the callback, so sliding within one letter reports
                // it once; without a listener, choose is not updated and nothing is highlighted.
                if (oldChoose != position && onLetterChangedListener != null) {

                    if (position >= 0 && position < LETTERS.length) {
                        onLetterChangedListener.onLetterChanged(LETTERS[position]);
                        choose = position;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isShown = false;
                // Clears both the highlight and the dark background once the finger leaves.
                choose = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != position && onLetterChangedListener != null) {
                    if (position >= 0 && position < LETTERS.length) {
                        onLetterChangedListener.onLetterChanged(LETTERS[position]);
                        choose = position;
                        invalidate();
                    }
                }
                break;

            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture, including MOVE and UP, coming to
        // this view.
        return true;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    public interface OnLetterChangedListener {

        void onLetterChanged(String letter);
    }
}
