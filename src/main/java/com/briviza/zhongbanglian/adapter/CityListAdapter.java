/*
 * Shows cities as a RecyclerView list grouped under sticky headers, where each header stands for a
 * run of cities sharing the first character of their fChar value. Header grouping, header text and
 * row text all come from the CityData at each position. A tap on a row sends that row's CityData
 * to the CityListTask given to the constructor.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.view.CityListTask;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

/**
 * City list Adapter
 */
public class CityListAdapter extends BaseRecyclerAdapter<CityData,
        CityListAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<CityListAdapter.HeaderHolder> {

    /**
     * Callback for row taps. It may be null, in which case taps are ignored.
     */
    private CityListTask mCityListTask;

    public CityListAdapter(Context context, CityListTask task) {
        super(context);

        mCityListTask = task;
    }

    /**************************************************************************
     * StickyHeader implements
     **************************************************************************/
    @Override
    public long getHeaderId(int position) {
        // Rows whose fChar starts with the same character get the same header id, so the
        // sticky-header library gives them one shared header; for example, "B" gives id 66. fChar
        // must be non-empty, or charAt(0) throws.
        return getItem(position).getfChar().charAt(0);
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // The header layout's root view must be a TextView, because HeaderHolder casts itemView to
        // it.
        return new HeaderHolder(inflater.inflate(R.layout
                .adapter_city_list_header_view, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        // The header shows the full fChar of the first row in its group, not only the first
        // character used for the id.
        holder.textView.setText(getItem(position).getfChar());
    }

    /**************************************************************************
     * RecyclerView implements
     **************************************************************************/
    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        final View view = inflater.inflate(R.layout.adapter_city_list_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder holder, int position, int type) {
        // The bound CityData is stored on the row view, so the one shared listener can tell which
        // city was tapped even after the row is recycled.
        holder.textView.setTag(getItem(position));
        holder.textView.setText(getItem(position).getRegionName());

        // Every row shares this single listener instance, and the listener identifies the row only
        // by the view's tag.
        holder.textView.setOnClickListener(mClickListener);
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mCityListTask != null) {
                // Reads back the CityData tag set in onBindViewHolder.
                mCityListTask.callBackClickItemTask((CityData) view.getTag());
            }
        }
    };

    static class HeaderHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public HeaderHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = (TextView) itemView;
        }
    }
}
