/*
 * Shows a row of chosen photos, followed by an upload tile, capped at mMaxCount cells.
 * getItemCount adds one cell after the data for the upload tile until the data reach the cap.
 * onBindViewHolder shows the upload tile wherever getItem gives null, and a photo with its delete
 * view otherwise. Photos are loaded through Glide at a square size of 80 dp.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ImageData;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.util.DeviceUtils;

public class ImageListAdapter extends BaseRecyclerAdapter<ImageData, ImageListAdapter.ViewHolder> {

    /**
     * The default cap is five cells. setmMaxCount only assigns the new cap and does not refresh
     * the list.
     */
    private int mMaxCount = 5;

    private int mBitmapWidth;

    public ImageListAdapter(Context context) {
        super(context);
        mBitmapWidth = (int) DeviceUtils.dp2px(context, 80);
    }

    public void setmMaxCount(int count) {
        mMaxCount = count;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example with a cap of 5: three photos give 4 cells (3 plus the tile), five or more give
        // exactly 5 with no tile, and an empty list gives 1 cell, the tile alone.
        if (count >= mMaxCount) {
            return mMaxCount;
        }
        return count + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_comment_image_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder holder, int position, int viewType) {
        ImageData data = getItem(position);
        if (data == null) {
            // The selected state is reset in the other branch, so a recycled tile holder does not
            // keep it when it shows a photo.
            view.setSelected(true);
            holder.deleteView.setVisibility(View.GONE);
            holder.wordView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.drawable.ic_upload_comment);
        } else {
            view.setSelected(false);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.wordView.setVisibility(View.GONE);
            // The memory cache is skipped and the source is cached on disk. A 20% thumbnail
            // appears first, and the full image is decoded at mBitmapWidth square.
            Glide.with(view.getContext())
                    .load(data.getUrl())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .thumbnail(0.2f)
                    .override(mBitmapWidth, mBitmapWidth)
                    .into(holder.imageView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_photo_imageView)
        ImageView imageView;
        @BindView(R.id.id_photo_deleteView)
        TextView deleteView;
        @BindView(R.id.id_photo_textView)
        TextView wordView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
