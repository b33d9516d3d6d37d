/*
 * Lists nearby businesses, each with a cover image, name, address, brief, monthly customer count
 * and distance label. Tapping an entry opens its jump target. Each list item is a NearChunkData,
 * and getContent() supplies every field shown. onBindViewHolder decides the distance text: it is
 * hidden when absent, shown in metres below DISTANCE, shown in kilometres with two decimals at or
 * above it, and shown as is when it is not numeric. Clicks go through the JumpData tag set at bind
 * time, which the holder's onClick reads back and passes on.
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

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.NearChunkData;
import com.briviza.zhongbanglian.model.NearContentData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.util.UIUtils;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

public class HotBusinessNewAdapter extends BaseRecyclerAdapter<NearChunkData, HotBusinessNewAdapter.ViewHolder> {


    /**
     * Shared by all binds, this field holds only the last kilometre value computed. Each bind that
     * uses it overwrites it first.
     */
    private double mDistance=0; //商家距离,保留两个小数点
    /**
     * The threshold in metres that the parsed distance is compared against.
     */
    private double DISTANCE=1000;   //在这个距离之内，单位是米，显示@{value}m，否则以km显示

    public HotBusinessNewAdapter(Context context) {
        super(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.adapter_homepage_hot_business_new_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, HotBusinessNewAdapter.ViewHolder holder, int position, int viewType) {
        NearContentData data = getItem(position).getContent();
        holder.itemView.setTag(data.getJump());

        holder.mNameTextView.setText(data.getTitle());
        holder.mLocationTextView.setText(data.getAddress());
        holder.mDetailsTextView.setText(data.getBrief());
        holder.tvCustomerNumber.setText(data.getMonth_sold_count()+"人消费");
        //商家距离
        if(data.getDistance()!=null) {
            holder.tvDistance.setVisibility(View.VISIBLE);
            String str = data.getDistance();
         if(UIUtils.isDouble(str)){
                // The comparison is strictly less than. For example, "850" shows as "850m" using
                // the original text, while exactly 1000 goes to the kilometre branch.
                if (Double.parseDouble(str)<DISTANCE) {
                    holder.tvDistance.setText(data.getDistance()+"m");
                }else{
                    // Example: 1234 / 10 = 123.4, Math.round gives 123, and / 100.0 gives 1.23,
                    // shown as "1.23km". For 2000, double-to-text gives "2.0km", with one decimal,
                    // not two.
                    mDistance= Math.round(Double.parseDouble(str)/10)/100.0;//换算为km，保留两位小数
                    holder.tvDistance.setText(mDistance+"km");
                }
        }else{
             // Distance text that isn't numeric is shown unchanged, with no unit added.
             holder.tvDistance.setText(str);
            }
        }else{
            // The label must be hidden explicitly here, because a recycled holder may still be
            // showing it from an earlier item.
            holder.tvDistance.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(Glide.with(mContext), data.getStoreImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_name_textview)
        TextView mNameTextView;
        @BindView(R.id.id_business_distance_textview)
        TextView tvDistance;
        @BindView(R.id.id_location_textview)
        TextView mLocationTextView;
        @BindView(R.id.id_details_textview)
        TextView mDetailsTextView;

        //消费者次数
        @BindView(R.id.id_customer_number_textview)
        TextView tvCustomerNumber;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // The cast depends on onBindViewHolder having tagged this view with the item's
            // JumpData.
            JumpData data = (JumpData) view.getTag();
            data.setPageName("page_name_normal");
            data.setGoodsTypeName("goods_type_normal");
            JumpUtils.startGoodsNavigateAction(view.getContext(), data);
        }

    }
}
