package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ChildData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;

/**
 * mod211：左边一张大图，右边上下两张小图，点击按 JumpData 跳转。
 */
public class ThreeViewAdapter extends BaseLayoutAdapter<ChildData, ThreeViewAdapter.ViewHolder> {

    public ThreeViewAdapter(Context context) {
        super(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        OnePlusNLayoutHelper layoutHelper = new OnePlusNLayoutHelper();
        // 整块宽高比 2:1
        layoutHelper.setAspectRatio(2.0f);
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_three_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        ChildData data = getItem(position);
        holder.itemView.setTag(data.getJump());
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCoverImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            JumpData jumpData = (JumpData) view.getTag();
            jumpData.setPageName(JumpData.PAGE_NAME_NORMAL);
            jumpData.setGoodsTypeName(JumpData.GOODS_TYPE_NORMAL);
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
