/*
 * Lists a goods item's detail images, optionally with one title row in front. With the header on,
 * the count is one more than the data size, but it stays zero for empty data. Position 0 is the
 * header type, and getItem maps each position to data index position − 1. Only normal rows are
 * bound: each first sizes its WrapImageView from the image's width and height, then loads the
 * image bytes through Glide. Nothing is bound to the header row.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.widget.WrapImageView;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

public class GoodsImageAdapter extends BaseRecyclerAdapter<ImageData,RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    /**
     * The count, view types and getItem all read this flag, so changing it shifts every normal
     * row's position by one.
     */
    private boolean isAddHeaderView = true;

    public GoodsImageAdapter(Context context) {
        super(context);
    }

    public void setAddHeaderView(boolean addHeaderView) {
        isAddHeaderView = addHeaderView;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        // Empty data gives no rows at all, not a lone header. For example, 3 images with the
        // header on give 4 rows, and with it off give 3.
        if (itemCount == 0) {
            itemCount = 0;
        } else {
            if (isAddHeaderView) {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With the header off, every position, including 0, is a normal row.
        return isAddHeaderView && position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_NORMAL;
    }

    @Override
    public ImageData getItem(int position) {
        // With the header on, position 3 maps to data index 2. Here it is called only for normal
        // rows, which start at position 1 when the header is on.
        return super.getItem(isAddHeaderView ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return viewType == ITEM_TYPE_HEADER ?
                new HeaderHolder(inflater.inflate(R.layout.adapter_goods_detail_image_title_view, parent, false)) :
                new ViewHolder(inflater.inflate(R.layout.adapter_goods_detail_image_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View convertView, RecyclerView.ViewHolder holder, int position, int viewType) {
        // Header rows get no data and skip binding entirely.
        if (viewType == ITEM_TYPE_NORMAL) {
            final ImageData data = getItem(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // 提前设置imageview的宽高
            viewHolder.mCoverImageView.setImageSize(data.getWidth(), data.getHeight());
            // The image arrives as raw bytes and is handed to WrapImageView when ready. The row
            // keeps the size set above until then. The target is the view, so a rebound row
            // cancels the request of its earlier image.
            ImageLoader.loadImageByByteData(mContext, Glide.with(mContext), data.getUrl(), new ViewTarget<WrapImageView, byte[]>(viewHolder.mCoverImageView) {
                @Override
                public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> animation) {
                    // The loaded bytes go to WrapImageView, which displays them in the space sized
                    // above.
                    view.setImageByteData(resource);
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_imageView)
        WrapImageView mCoverImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
