/*
 * Shows IntegralData records in a RecyclerView, one row per record. onCreateViewHolder inflates
 * the row layout and wraps it in a ViewHolder, whose constructor binds the seven TextViews through
 * ButterKnife. onBindViewHolder then fills those views from the record at the bound position.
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

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.IntegralData;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

public class IntegralSoonAdapter extends BaseRecyclerAdapter<IntegralData, IntegralSoonAdapter.ViewHolder> {

    public IntegralSoonAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Passing false leaves the inflated row unattached, because the RecyclerView attaches it
        // itself; every viewType gets this same layout.
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_coins_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View row, ViewHolder holder, int position, int viewType) {

        IntegralData data = getItem(position);
        // The record is kept on the row view, so code that holds only the view can get it back.
        holder.itemView.setTag(data);

        holder.mTitleTextView.setText(data.getType());
        holder.mCoinsTextView.setText(data.getPoint());
        // The before and after values follow fixed labels, so a before value of 120 shows as
        // 操作前积分:120.
        holder.mBeforeTextView.setText("操作前积分:"+data.getBefore());
        holder.mBalanceTextView.setText("操作后积分:"+data.getBalance());

        holder.mOriginTextView.setText(data.getOrigin());
        holder.mStateTextView.setText(data.getState());
        holder.mCreateTimeTextView.setText(data.getAdd_time());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_coins_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_coins_textView)
        TextView mCoinsTextView;
        @BindView(R.id.id_coins_origin_text_textView)
        TextView mOriginTextView;
        @BindView(R.id.id_coins_before_textView)
        TextView mBeforeTextView;
        @BindView(R.id.id_coins_balance_textView)
        TextView mBalanceTextView;
        @BindView(R.id.id_coins_state_text_textView)
        TextView mStateTextView;
        @BindView(R.id.id_coins_create_time_textView)
        TextView mCreateTimeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views must be bound here, before any bind call, because onBindViewHolder uses
            // the fields directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
