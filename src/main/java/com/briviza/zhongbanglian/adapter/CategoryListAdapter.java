/*
 * Renders category tiles in a vlayout grid section and sends a tap to the category's navigation
 * target. Binding stores each CategoryData as the row view's tag, and the click handler reads it
 * back from there instead of using an adapter position. Before navigating, the handler writes this
 * section's page name and the tapped title into the category's JumpData.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CategoryData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

/**
 * 首页分类宫格（图标+名称）。点击时把页面类型（homepage/_nation/_local）作为 pageName、
 * 分类名称作为 goodsTypeName 写入 JumpData 再跳转。
 */
public class CategoryListAdapter extends BaseLayoutAdapter<CategoryData, CategoryListAdapter.ViewHolder> {

    /**
     * Supplied by the caller and configured in onCreateLayoutHelper.
     */
    private GridLayoutHelper mLayoutHelper;
    private String mPageName;

    public CategoryListAdapter(Context context, GridLayoutHelper layoutHelper, String pageName) {
        super(context);
        mLayoutHelper = layoutHelper;
        mPageName = pageName;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Each call applies the same settings to the same helper, so repeated calls give the same
        // result; 10 dp is converted to pixels and truncated to an int.
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 10));
        mLayoutHelper.setPadding(0, (int) DeviceUtils.dp2px(mContext, 10), 0, (int) DeviceUtils.dp2px(mContext, 10));
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_category_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        CategoryData data = getItem(position);
        // The tag carries the item to the click handler, so the handler still gets the right item
        // after rows are recycled.
        holder.itemView.setTag(data);
        holder.mTitleTextView.setText(data.getTitle());
        // The placeholder drawable is passed together with the image URL and the target view.
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCoverImageView;
        TextView mTitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            mTitleTextView = (TextView) itemView.findViewById(R.id.id_title_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the item bound to this row's view.
            CategoryData data = (CategoryData) view.getTag();
            JumpData jumpData = data.getJump();
            // Changes the JumpData owned by the CategoryData, so the page name and title stay set
            // on that object after navigation.
            jumpData.setPageName(mPageName);
            jumpData.setGoodsTypeName(data.getTitle());
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
