/*
 * Shows ChildData items as grid cells inside a vlayout list, using a RangeGridLayoutHelper
 * supplied by the caller. onCreateLayoutHelper sets that helper's gaps and expansion and hands it
 * back. onBindViewHolder writes the title, distance, city, sold count and image into each cell,
 * and stores the item's JumpData as the row tag. A click runs ViewHolder.onClick, which reads that
 * tag back and passes it to JumpUtils, so the tag must be set on bind before any click can work.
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
import butterknife.OnClick;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.RangeGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ChildData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.util.UIUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

public class DownBusinessAdapter extends BaseLayoutAdapter<ChildData, DownBusinessAdapter.ViewHolder> {
   /**
    * Holds the last computed kilometre value. It is rewritten on each bind that formats a distance
    * of 1000 or more.
    */
   private double mDistance = 0;
   /**
    * Threshold in metres: smaller values are shown in metres, and all others are converted to
    * kilometres.
    */
   private double DISTANCE = 1000;

   private RangeGridLayoutHelper mLayoutHelper;

    public DownBusinessAdapter(Context context, RangeGridLayoutHelper helper) {
        super(context);
        // The helper comes from the caller and is only configured later, in onCreateLayoutHelper.
        mLayoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        mLayoutHelper.setAutoExpand(false);
        // Both gaps are 2dp, converted to pixels for the current screen density.
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, int viewType) {
        ChildData itemData = getItem(position);
        // The tag carries the JumpData that onClick reads back. It is replaced on every bind, so a
        // recycled row jumps to its new item.
        viewHolder.itemView.setTag(itemData.getJump());

        viewHolder.mTittletextView.setText(itemData.getTitle());

        // A null distance hides the label. Any other value shows it, in a format chosen below.
        if (itemData.getDistance() != null){
            viewHolder.mDistanceTextView.setVisibility(View.VISIBLE);
            String distance = itemData.getDistance();
            // For example, "850" shows as "850m" and "1234" shows as "1.23km". A string that
            // UIUtils.isDouble rejects is shown unchanged.
            if (UIUtils.isDouble(distance)) {
                if (Double.parseDouble(distance) < DISTANCE) {
                    viewHolder.mDistanceTextView.setText(itemData.getDistance() + "m");
                } else {
                    // metres to kilometres, rounded to two decimals
                    mDistance = Math.round(Double.parseDouble(distance)/10.0) / 100.0;
                    viewHolder.mDistanceTextView.setText(mDistance + "km");
                }
            } else {
                viewHolder.mDistanceTextView.setText(distance);
            }
        }else {
            viewHolder.mDistanceTextView.setVisibility(View.GONE);
        }



        viewHolder.mCityTextView.setText(itemData.getCity());
        // The sold count is shown with a fixed text suffix appended.
        viewHolder.mSureTextView.setText(itemData.getSoldCount() + "人消费");
        ImageLoader.loadImage(Glide.with(mContext), itemData.getImg(), R.drawable.color_placeholder_drawable, viewHolder.mImangeView);
    }

    @Override
    public  ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_homepage_down_business_item_view, viewGroup, false));
    }


    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.id_down_business_imageView)
        ImageView mImangeView;
        @BindView(R.id.id_down_business_tittle_textView)
        TextView mTittletextView;
        @BindView(R.id.id_down_business_distance_textView)
        TextView mDistanceTextView;
        @BindView(R.id.id_down_business_city_textView)
        TextView mCityTextView;
        @BindView(R.id.id_down_business_sure_textView)
        TextView mSureTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.id_item_view)
        public void onClick(View view){
            // The tag set in onBindViewHolder is cast back to JumpData. The page and goods type
            // names are then fixed on that same tagged object before it goes to JumpUtils.
            JumpData jumpData = (JumpData) view.getTag();
            jumpData.setPageName("page_name_normal");
            jumpData.setGoodsTypeName("goods_type_normal");
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
