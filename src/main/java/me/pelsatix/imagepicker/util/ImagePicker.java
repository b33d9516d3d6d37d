/*
 * Holds the options for one image-picking session and launches the picker screen with them. The
 * nested Builder collects options on top of its defaults. build() copies them into an ImagePicker
 * that exposes them only through getters, and start() hands that instance to ImagePickerActivity,
 * which reads the settings back.
 */
package me.pelsatix.imagepicker.util;

import android.app.Activity;

import com.isseiaoki.simplecropview.CropImageView;

import me.pelsatix.imagepicker.view.ImagePickerActivity;

/**
 * Choose Picture Prepare
 */

public class ImagePicker {

    /**
     * The activity the picker screen is started from.
     */
    private Activity mActivity;
    /**
     * Set only by maxSelectNum, with no range check here, so zero or negative values pass through.
     */
    private int mMaxSelectNum;
    private boolean mMultiSelect;
    private boolean mShowCamera;
    private boolean mEnableCrop;
    private boolean mEnablePreview;
    /**
     * Null is kept as is. ImageCropActivity turns a null mode into RATIO_1_1.
     */
    private CropImageView.CropMode mCropMode;

    /**
     * Copies each builder field once, so later builder changes do not affect this picker.
     */
    private ImagePicker(Builder builder) {
        this.mActivity = builder.activity;
        this.mMultiSelect = builder.mMultiSelect;
        this.mMaxSelectNum = builder.mMaxSelectNum;
        this.mShowCamera = builder.mShowCamera;
        this.mEnableCrop = builder.mEnableCrop;
        this.mCropMode = builder.mCropMode;
        this.mEnablePreview = builder.mEnablePreview;
    }

    /**
     * Setters can be chained in any order, since each one just overwrites one field and returns
     * the builder. A setter called twice keeps its last value.
     */
    public static class Builder {
        private Activity activity;
        // default is single select.
        private boolean mMultiSelect;
        // default is 9.
        private int mMaxSelectNum = 9;
        // default is true
        private boolean mShowCamera = true;
        // default is true
        private boolean mEnableCrop = true;
        // default is true
        private boolean mEnablePreview = true;
        // null means 1:1 when cropping
        private CropImageView.CropMode mCropMode;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Show camera
         */
        public Builder showCamera(boolean isShowCamera) {
            this.mShowCamera = isShowCamera;
            return this;
        }

        /**
         * Multi select
         */
        public Builder multiSelect(boolean isMultiSelect) {
            this.mMultiSelect = isMultiSelect;
            return this;
        }

        /**
         * Max select num
         */
        public Builder maxSelectNum(int maxSelectNum) {
            this.mMaxSelectNum = maxSelectNum;
            return this;
        }

        /**
         * Enable Crop
         */
        public Builder enableCrop(boolean enableCrop) {
            this.mEnableCrop = enableCrop;
            return this;
        }

        /**
         * Crop Mode
         */
        public Builder cropMode(CropImageView.CropMode cropMode) {
            this.mCropMode = cropMode;
            return this;
        }

        /**
         * Enable preview
         */
        public Builder enablePreview(boolean enablePreview) {
            this.mEnablePreview = enablePreview;
            return this;
        }

        public ImagePicker build() {
            return new ImagePicker(this);
        }

        /**
         * Each call builds a fresh ImagePicker from the current settings before starting.
         */
        public void start() {
            build().start();
        }
    }

    public int getMaxSelectNum() {
        return mMaxSelectNum;
    }

    public boolean isMultiSelect() {
        return mMultiSelect;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public boolean isEnableCrop() {
        return mEnableCrop;
    }

    public CropImageView.CropMode getCropMode() {
        return mCropMode;
    }

    public boolean isEnablePreview() {
        return mEnablePreview;
    }

    public void start() {
        ImagePickerActivity.start(mActivity, this);
    }


}
