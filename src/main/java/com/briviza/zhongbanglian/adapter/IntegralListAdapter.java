/*
 * Lists points records, one card per IntegralData, showing the type, amount, source, balance
 * before and after, state and creation time. The adapter only maps record fields to text views and
 * has no click handling. The holder's views are found once through ButterKnife when the holder is
 * created.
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

public class IntegralListAdapter extends BaseRecyclerAdapter<IntegralData, IntegralListAdapter.ViewHolder> {

    public IntegralListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_coins_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
        // The result of getItem is used without a null check, so every position must map to a
        // record.
        IntegralData data = getItem(position);
        holder.itemView.setTag(data);
        //操作类型
        holder.mTitleTextView.setText(data.getPoint_type_text());
        //数量
        holder.mCoinsTextView.setText(data.getNum());
        //来源
        holder.mOriginTextView.setText(data.getOrigin_text());
        //操作后
        holder.mBalanceTextView.setText("操作后积分:"+data.getBalance());
        //操作前
        holder.mBforeTextView.setText("操作前积分:"+data.getBefore());
        //日期
        holder.mCreateTimeTextView.setText(data.getCreate_time());
        //状态
        holder.mStateTextView.setText(data.getState_text());
    }

    /**
     * ButterKnife binding runs in the constructor, so every field is set before the first bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        //类型
        @BindView(R.id.id_coins_title_textView)
        TextView mTitleTextView;
        //数量
        @BindView(R.id.id_coins_textView)
        TextView mCoinsTextView;
        //来源
        @BindView(R.id.id_coins_origin_text_textView)
        TextView mOriginTextView;
        //操作前积分
        @BindView(R.id.id_coins_before_textView)
        TextView mBforeTextView;
        //操作后积分
        @BindView(R.id.id_coins_balance_textView)
        TextView mBalanceTextView;
        //积分状态
        @BindView(R.id.id_coins_state_text_textView)
        TextView mStateTextView;
        //积分时间
        @BindView(R.id.id_coins_create_time_textView)
        TextView mCreateTimeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
