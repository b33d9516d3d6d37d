/*
 * Draws a six-box PIN entry over an EditText and reports the PIN once it reaches full length.
 * onTextChanged records the current text length, schedules a redraw 150 ms later, and calls the
 * listener when the length is exactly six. onDraw then paints a white background, six outlined
 * rounded boxes across the width, and one filled dot per typed character. Box width and dot
 * positions are recomputed from the view's current size on every draw.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import me.pelsatix.android.util.DeviceUtils;

/**
 * 密码输入框
 */
public class UIPwdEditText extends AppCompatEditText {

    /**
     * Used both as the dot radius in pixels and as the number of gaps subtracted when sizing the
     * boxes.
     */
    private final int PWD_SIZE = 5; //密码圆点大小
    private final int PWD_LENGTH = 6; //密码长度
    private final int PWD_SPACING;
    private Paint mPwdPaint; //密码画笔
    private Paint mRectPaint; //边框画笔
    private int mWidth; //宽度
    private int mHeight; //高度
    private int mInputLength; //输入长度
    private RectF mRect; // 密码框区域
    /**
     * A 3dp strip left unpainted at the bottom; onDraw subtracts it from the height.
     */
    private int mOffset;
    private Runnable mUpdateInput = new Runnable() {
        @Override public void run() {
            invalidate();
        }
    };
    private OnInputFinishListener mOnInputFinishListener;

    public UIPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOffset = (int) DeviceUtils.dp2px(context, 3);
        PWD_SPACING = (int) DeviceUtils.dp2px(context, 10);

        mPwdPaint = new Paint();
        mPwdPaint.setColor(Color.BLACK);
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);     //设置描边
        mRectPaint.setColor(Color.LTGRAY);     //设置画笔颜色
        mRectPaint.setAntiAlias(true);         //设置抗锯齿
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        // The background and boxes stop mOffset pixels above the bottom edge.
        mHeight = getHeight() - mOffset;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, mWidth, mHeight, paint);
        // Six boxes share the width after the five gaps are removed. For example, width 600 and
        // spacing 30 give (600 - 150) / 6 = 75, so box i spans 105 * i to 105 * i + 75, and the
        // last box ends at 600.
        int rectWidth = (mWidth - PWD_SPACING * PWD_SIZE) / PWD_LENGTH;
        for (int i = 0; i < PWD_LENGTH; i++) {
            int left = (rectWidth + PWD_SPACING) * i;
            int top = 2;
            int right = left + rectWidth;
            int bottom = mHeight - top;
            mRect = new RectF(left, top, right, bottom);
            canvas.drawRoundRect(mRect, 10, 10, mRectPaint);
        }
        // Dots follow mInputLength, not PWD_LENGTH, so their count tracks whatever length the text
        // currently has.
        for (int i = 0; i < mInputLength; i++) {
            // Centres the dot in box i. With the figures above, i = 2 gives 75 / 2 + 105 * 2 = 37
            // + 210 = 247.
            int cx = rectWidth / 2 + (rectWidth + PWD_SPACING) * i;
            int cy = mHeight / 2;
            canvas.drawCircle(cx, cy, PWD_SIZE, mPwdPaint);
        }
    }

    @Override protected void onTextChanged(CharSequence text, int start, int lengthBefore,
            int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        mInputLength = text.toString().length();
        // The redraw is posted rather than done at once, so the dot appears about 150 ms after the
        // keystroke.
        postDelayed(mUpdateInput, 150L);
        // Fires on every change that leaves the length at exactly six. Deleting a character and
        // retyping it calls the listener again.
        if (mInputLength == PWD_LENGTH && mOnInputFinishListener != null) {
            mOnInputFinishListener.onInputFinish(text.toString());
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener onInputFinishListener) {
        this.mOnInputFinishListener = onInputFinishListener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
