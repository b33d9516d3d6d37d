/*
 * Image view forced square from its measured width, which can also show encoded image bytes
 * decoded into a bitmap.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 正方形图片: 高度等于宽度
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Super runs first so the width is resolved; copying it into the height turns a 300px-wide
        // slot into 300x300.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    /**
     * 显示图片的原始数据
     */
    public void setImageByteData(byte[] data) {
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
