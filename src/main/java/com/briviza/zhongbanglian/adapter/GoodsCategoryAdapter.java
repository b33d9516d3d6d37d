/*
 * Binds category entries as a grid of cover-image and name cells, and opens the goods result list
 * for the tapped category. onBindViewHolder stores the bound GroupData as the item view's tag, and
 * the holder's click listener reads it back. Because of that, a click acts on whichever entry was
 * last bound to that recycled view. The page name given at construction is passed unchanged to
 * every jump, along with the entry's id and name.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GroupData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

/**
 * 分类页的子分类宫格（图片+名称）。点击进入该分类的商品列表，分类名称作为列表的类型名。
 */
public class GoodsCategoryAdapter extends BaseRecyclerAdapter<GroupData, GoodsCategoryAdapter.ViewHolder> {

    /**
     * Passed as the page-name argument of every goods-result jump; it is set once in the
     * constructor and never changed.
     */
    private String mPageName;

    public GoodsCategoryAdapter(Context context, String pageName) {
        super(context);
        mPageName = pageName;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_goods_category_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
        GroupData data = getItem(position);
        // The tag is the hand-off to onClick, which casts it back to GroupData to decide where to
        // go.
        itemView.setTag(data);
        holder.mNameTextView.setText(data.getName());
        // The placeholder drawable shows while the cover image loads.
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    /**
     * A non-static inner class, so that onClick can read the adapter's mPageName.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCoverImageView;
        TextView mNameTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            mNameTextView = (TextView) itemView.findViewById(R.id.id_title_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            GroupData data = (GroupData) view.getTag();
            // The first argument is an empty string; the category id, page name and category name
            // follow it.
            JumpUtils.startGoodsResultAction(view.getContext(), "", data.getId(), mPageName, data.getName());
        }
    }
}
