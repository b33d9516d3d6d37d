/*
 * Lists search words with an optional title header at position 0 and a footer at the last
 * position. Both flags start true and nothing here changes them. Counting, view types and getItem
 * all map adapter positions to data indices by subtracting the header. When the data list is
 * empty, neither header nor footer is shown. Taps go to an optional SearchViewTask: the footer
 * clears all history, a word tap reports the word, and the clear view reports the word to remove,
 * with the word taken from tags set in onBindViewHolder.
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
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.view.SearchViewTask;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

public class SearchWordAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_HEADER = 0;
    private static final int ITEM_TYPE_FOOTER = 1;
    private static final int ITEM_TYPE_NORMAL = 2;

    private boolean mAddHeaderView = true;
    private boolean mAddFooterView = true;

    /**
     * Checked for null at every use, so the adapter works without callbacks and taps then do
     * nothing. Set it before rows are created, because each item holder copies it when built.
     */
    private SearchViewTask mSearchViewTask;

    public SearchWordAdapter(Context context) {
        super(context);
    }

    public void setmSearchViewTask(SearchViewTask mSearchViewTask) {
        this.mSearchViewTask = mSearchViewTask;
    }

    @Override
    public int getItemCount() {
        // For example, three words with both flags on give 5 rows: header, three words, footer.
        // Zero words give 0 rows, so an empty history shows no header or footer either.
        int totalCount = super.getItemCount();
        if (totalCount == 0) {
            totalCount = 0;
        } else {
            if (mAddHeaderView) {
                totalCount++;
            }

            if (mAddFooterView) {
                totalCount++;
            }
        }
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first at position 0. In the 5-row example, position 4 is the
        // footer and positions 1 to 3 are words.
        return mAddHeaderView && position == 0 ? ITEM_TYPE_HEADER :
                mAddFooterView && (position == getItemCount() - 1) ?
                        ITEM_TYPE_FOOTER : ITEM_TYPE_NORMAL;
    }

    @Override
    public String getItem(int position) {
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_NORMAL) {
            // Steps back past the header, so adapter position 1 reads data index 0. Header and
            // footer positions return null.
            return mAddHeaderView ? super.getItem(position - 1) : super.getItem(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            viewHolder = new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.widget_search_keyword_title_view,
                    viewGroup, false)) {
            };
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View view = layoutInflater.inflate(R.layout.widget_search_keyword_footer_view, viewGroup, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole-history clear goes through the same optional task as the per-word
                    // callbacks.
                    onRemoveHistoryClickEvent();
                }
            });
            viewHolder = new RecyclerView.ViewHolder(view) {};
        } else if (viewType == ITEM_TYPE_NORMAL) {
            // The holder keeps the task that was set when it was created. Calling
            // setmSearchViewTask later does not reach holders that already exist.
            viewHolder = new ViewHolder(layoutInflater.inflate(R.layout.widget_search_keyword_item_view,
                    viewGroup, false), mSearchViewTask) {
            };
        }
        return viewHolder;
    }

    private void onRemoveHistoryClickEvent() {
        if (mSearchViewTask != null) {
            mSearchViewTask.callBackClearAllHistoryTask();
        }
    }

    @Override
    public void onBindViewHolder(View view, RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == ITEM_TYPE_NORMAL) {
            // Tags both clickable views with the word so their click handlers can read it without
            // going back to the adapter.
            String wordString = getItem(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            itemHolder.mClearImageView.setTag(wordString);
            itemHolder.mWordTextView.setTag(wordString);
            itemHolder.mWordTextView.setText(wordString);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_imageView)
        TextView mClearImageView;

        @BindView(R.id.id_textView)
        TextView mWordTextView;

        private SearchViewTask mViewTask;

        public ViewHolder(View itemView, SearchViewTask viewTask) {
            super(itemView);
            mViewTask = viewTask;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_textView)
        public void onWordClickEvent(View v) {
            if (mViewTask != null) {
                // Reads the word that onBindViewHolder stored in the clicked view's tag.
                mViewTask.callBackWordClickEventTask(v.getTag().toString());
            }
        }

        @OnClick(R.id.id_imageView)
        public void onRemoveWordEvent(View v) {
            if (mViewTask != null) {
                // Reads the word from the clear view's tag, which was set in the same bind as the
                // word view's tag.
                mViewTask.callBackClearHistoryTask(v.getTag().toString());
            }
        }
    }
}
