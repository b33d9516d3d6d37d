/*
 * Stand-in for SimpleCropView (com.isseiaoki.simplecropview, not served by any registry): shows
 * the image with a centred crop frame of the chosen ratio, and crops the image to that frame.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        /**
         * Only the 1:1 mode exists here. The library's CropMode also offers other ratios and a
         * free frame.
         */
        RATIO_1_1(1, 1);

        private final int ratioX;
        private final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CropMode mCropMode = CropMode.RATIO_1_1;
    private float mHandleSize;
    private Bitmap mBitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mHandlePaint.setColor(Color.WHITE);
        mHandleSize = 14 * getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        this.mCropMode = mode;
        invalidate();
    }

    public void setHandleSizeInDp(int handleSizeInDp) {
        this.mHandleSize = handleSizeInDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    /**
     * 按裁剪比例从图片中心裁出最大的区域
     */
    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        // The frame is always the largest centred one, and touch cannot move or resize it. In the
        // library, getCroppedBitmap returns the area the user framed.
        RectF rect = centerRect(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap((int) rect.width(), (int) rect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(mBitmap, -rect.left, -rect.top, null);
        return cropped;
    }

    private RectF centerRect(float width, float height) {
        float cropWidth = width;
        float cropHeight = width * mCropMode.ratioY / mCropMode.ratioX;
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * mCropMode.ratioX / mCropMode.ratioY;
        }
        float left = (int) ((width - cropWidth) / 2);
        float top = (int) ((height - cropHeight) / 2);
        return new RectF(left, top, left + (int) cropWidth, top + (int) cropHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        // 裁剪框画在图片显示的位置上
        RectF frame = centerRect(mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, mFramePaint);
        float half = mHandleSize / 2;
        float[] corners = {frame.left, frame.top, frame.right, frame.top,
                frame.left, frame.bottom, frame.right, frame.bottom};
        for (int i = 0; i < corners.length; i += 2) {
            canvas.drawRect(corners[i] - half, corners[i + 1] - half,
                    corners[i] + half, corners[i + 1] + half, mHandlePaint);
        }
    }
}
