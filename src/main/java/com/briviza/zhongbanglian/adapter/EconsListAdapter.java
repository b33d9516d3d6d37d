/*
 * Lists CoinsData records in a RecyclerView, one row per record in the base adapter's data list,
 * all using a single layout and holder class. Binding writes the title, coin amount, time and the
 * balances before and after, and hides two labels on every row.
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
import com.briviza.zhongbanglian.model.CoinsData;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

public class EconsListAdapter extends BaseRecyclerAdapter<CoinsData, EconsListAdapter.ViewHolder> {


    public EconsListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_coins_list_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(View view, ViewHolder viewHolder, int position, int viewType) {
        final CoinsData itemData = getItem(position);

        // The whole record is stored as the row tag, so code holding the row view can read it
        // back.
        viewHolder.itemView.setTag(itemData);
        // The title label shows the origin text, while the separate origin label is hidden below.
        viewHolder.mTitleTextView.setText(itemData.getOrigin_text());
        viewHolder.mCoinsTextView.setText(itemData.getEcoins());
        viewHolder.mCreateTimeTextView.setText(itemData.getCreate_time());
        // Both balance labels put a fixed caption in front of the raw value.
        viewHolder.mBalanceTextView.setText("操作后电子币:" + itemData.getBalance());
        viewHolder.mBeforeTextView.setText("操作前电子币:" + itemData.getBefore());

        // Both labels are hidden on every bind and never given text here, so a recycled row never
        // shows them.
        viewHolder.mStateTextView.setVisibility(View.GONE);
        viewHolder.mOriginTextView.setVisibility(View.GONE);
    }


    /**
     * Holds the seven labels of one coin record row, bound by ButterKnife when the holder is
     * created.
     */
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
            ButterKnife.bind(this, itemView);
        }
    }
}
