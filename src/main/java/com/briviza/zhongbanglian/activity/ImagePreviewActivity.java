/*
 * Shows a swipeable, full-screen gallery of image URLs passed in the intent, starting at the page
 * given by the intent's position extra. The pager adapter builds one ImageView per page and loads
 * it with Glide, and any tap on an image finishes the activity. A page-change listener and an
 * explicit initial call keep the "current/total" label in step with the visible page.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseActivity;

import java.util.ArrayList;

/**
 * 图片预览: 从 "_position" 开始左右翻看 "_data" 里的图片
 */
public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.id_preview_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.id_preview_index_textView)
    TextView mIndexTextView;

    private ArrayList<String> mImageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        ButterKnife.bind(this);
        // Null when the extra is absent; getCount and the label both call size() on it.
        mImageList = getIntent().getStringArrayListExtra("_data");
        // Defaults to the first image when no position is supplied.
        int position = getIntent().getIntExtra("_position", 0);

        mViewPager.setAdapter(new PreviewAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndexText(position);
            }
        });
        // The listener is added before this call, so a jump to a nonzero page also updates the
        // label through onPageSelected.
        mViewPager.setCurrentItem(position);
        // Needed for position 0, because selecting the page already shown fires no onPageSelected
        // callback.
        updateIndexText(position);
    }

    private void updateIndexText(int position) {
        // Converts the zero-based page to one-based, e.g. position 2 of a five-image list shows
        // "3/5".
        mIndexTextView.setText((position + 1) + "/" + mImageList.size());
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePreviewActivity.this);
            // 点击图片关闭预览
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view is added to the container before loading, and Glide's fitCenter scales the
            // image to fit inside it without cropping.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePreviewActivity.this).load(mImageList.get(position)).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the ImageView, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
