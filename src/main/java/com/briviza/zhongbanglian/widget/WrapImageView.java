/*
 * Image view whose height follows the width by a preset image aspect ratio, so space is reserved
 * before the picture arrives; it can also show decoded image bytes.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 高度按图片宽高比随宽度变化的图片
 */
public class WrapImageView extends AppCompatImageView {

    private int mImageWidth;
    private int mImageHeight;

    public WrapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 提前设置图片的宽高, 图片加载前就占好位置
     */
    public void setImageSize(int width, int height) {
        this.mImageWidth = width;
        this.mImageHeight = height;
        // The new size only takes effect on the next measure, which requestLayout triggers.
        requestLayout();
    }

    public void setImageByteData(byte[] data) {
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sizes must be positive; until setImageSize is called the normal measure stands and
        // no division by zero happens.
        if (mImageWidth > 0 && mImageHeight > 0) {
            int width = getMeasuredWidth();
            // Integer math: a 800x400 image at width 360 gives 360*400/800 = 180; fractions are
            // truncated.
            setMeasuredDimension(width, width * mImageHeight / mImageWidth);
        }
    }
}
