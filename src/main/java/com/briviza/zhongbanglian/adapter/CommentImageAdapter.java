/*
 * Shows a list of image URI strings loaded through Glide with a placeholder drawable. Tapping an
 * image opens a preview of the whole list, starting at the tapped image's index.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

/**
 * Adapter (comment image)
 */
public class CommentImageAdapter extends BaseRecyclerAdapter<String, CommentImageAdapter.ViewHolder> {

    public CommentImageAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(
                inflater.inflate(R.layout.adapter_goods_detail_comment_image_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int type) {
        String uriString = getItem(position);
        // The row position is stored as the item view's tag.
        holder.itemView.setTag(position);
        // All rows share one click listener, which identifies the image only by the tag.
        holder.mImageView.setOnClickListener(mOnItemClickEvent);
        // The placeholder is shown until the image at uriString loads.
        ImageLoader.loadImage(Glide.with(mContext), uriString, R.drawable.color_placeholder_drawable, holder.mImageView);
    }

    private View.OnClickListener mOnItemClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<String> imageList = getDataList();
            // Parses the clicked view's tag as the starting index for the preview.
            int index = Integer.valueOf(view.getTag().toString());
            // The whole data list is passed, so the preview can page across every image. The cast
            // requires the adapter's list to be an ArrayList.
            JumpUtils.startImagePreviewAction(mContext, index, (ArrayList<String>) imageList);
        }
    };

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_imageView)
        ImageView mImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
