/*
 * A one-item section in a vlayout list that shows a fixed title string. It always reports one
 * item, laid out by a SingleLayoutHelper. It writes the title in onBindViewHolderWithOffset and
 * leaves the plain onBindViewHolder empty.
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

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.briviza.zhongbanglian.R;

public class FloorViewAdapter extends BaseLayoutAdapter<String,FloorViewAdapter.ViewHolder> {

    /**
     * Set once by the constructor and written into the row on every bind. Nothing in this class
     * changes it later.
     */
    private String mHeaderText;

    public FloorViewAdapter(Context context, String title) {
        super(context);
        mHeaderText = title;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_homepage_header_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {

    }

    /**
     * The title is written here and not in onBindViewHolder, which does nothing, so binding
     * depends on this offset variant being called.
     */
    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {
        holder.mTitleTextView.setText(mHeaderText);
    }

    @Override
    public int getItemCount() {
        // Fixed at one whatever the base data list holds, so the section always shows exactly one
        // header row.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_textView)
        TextView mTitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
