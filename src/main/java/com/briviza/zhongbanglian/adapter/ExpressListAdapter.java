/*
 * Shows a shipment's log entries as a vertical timeline, one row per ExpressData.ExpressLog. A
 * row's view type is a timeline marker type worked out from its position and the item count. The
 * holder built for that type draws its marker line once, in its constructor. Binding then fills
 * the date and text and picks the row background, with plain white for the last row.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.vipulasri.timelineview.TimelineView;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ExpressData;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

public class ExpressListAdapter extends BaseRecyclerAdapter<ExpressData.ExpressLog,ExpressListAdapter.ViewHolder> {

    public ExpressListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on both position and count, so rows at different places can get
        // different types. Recycling reuses a holder only for a row of the same type, and that
        // holder's marker was drawn for that type.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_express_list_item_view, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(View convertView, ViewHolder holder, int position, int viewType) {
        ExpressData.ExpressLog model = getItem(position);
        holder.mDate.setText(model.getTime());
        holder.mMessage.setText(model.getText());
        // For example, with 5 entries only position 4 gets white, and positions 0 to 3 get the
        // shaped background. Both branches set a background, so a recycled row never keeps the
        // previous one.
        if (position == getItemCount() - 1) {
            holder.mContentView.setBackgroundColor(Color.WHITE);
        } else {
            holder.mContentView.setBackgroundResource(R.drawable.bg_express_item_shape);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_express_date)
        TextView mDate;
        @BindView(R.id.text_express_title)
        TextView mMessage;
        @BindView(R.id.time_marker)
        TimelineView mTimelineView;
        @BindView(R.id.id_express_content_view)
        LinearLayout mContentView;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The marker line is set up once, from the type given at creation, and is never
            // redrawn in onBindViewHolder.
            mTimelineView.initLine(viewType);
        }
    }
}
