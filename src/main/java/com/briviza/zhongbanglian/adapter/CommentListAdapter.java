/*
 * Feeds a RecyclerView with CommentData rows, optionally preceded by one title header row.
 * getItemCount adds a slot for the header when it is enabled and the list is non-empty, and
 * getItemViewType marks position 0 as the header. getItem shifts positions back by one so that
 * binding reads the right comment. onCreateViewHolder inflates a header or comment layout by view
 * type. onBindViewHolder fills the comment text, the avatar and a nested horizontal image list
 * whose adapter each ViewHolder creates once. The count, the type and the index mapping all read
 * the header flag, so setAddHeaderView belongs before data is shown.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CommentData;

import java.util.List;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

public class CommentListAdapter extends BaseRecyclerAdapter<CommentData, RecyclerView.ViewHolder> {

    /**
     * The header is type 0 and comments are type 1. onCreateViewHolder and onBindViewHolder branch
     * on these same values.
     */
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_HEADER = 0;

    private int mCommentCount;

    /**
     * Defaults to true, so a header row is shown unless setAddHeaderView(false) is called.
     */
    private boolean isAddHeaderView = true;

    public CommentListAdapter(Context context) {
        super(context);
    }

    public void setCommentCount(int count) {
        this.mCommentCount = count;
    }

    public void setAddHeaderView(boolean isAdd) {
        this.isAddHeaderView = isAdd;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // An empty list yields zero rows, so the header never appears alone. For example, 3
        // comments give 4 rows with the header and 3 rows without it.
        if (count == 0) {
            return 0;
        }
        return isAddHeaderView ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, and only while the flag is set. Every other position
        // is a comment.
        if (isAddHeaderView && position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public CommentData getItem(int position) {
        // Undoes the header offset. With the header on, adapter position 1 maps to list index 0
        // and position 3 maps to index 2.
        return super.getItem(isAddHeaderView ? position - 1 : position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater
                                                              layoutInflater, ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderHolder(layoutInflater.inflate(
                    R.layout.adapter_goods_detail_image_title_view, viewGroup, false));
        }
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_goods_detail_comment_item_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(View view, RecyclerView.ViewHolder holder, int position, int viewType) {
        // The holder cast in each branch matches the holder class that onCreateViewHolder built
        // for the same view type.
        if (viewType == ITEM_TYPE_NORMAL) {
            final CommentData commentData = getItem(position);
            final ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.mNickNameTextView.setText(commentData.getNick_name());
            viewHolder.mAddTimeTextView.setText(commentData.getComment_time());

            viewHolder.mContentTextView.setText(commentData.getText());
            viewHolder.mAttrTextView.setText(commentData.getSpec());
            // The buy time is passed as a format argument to a string resource rather than shown
            // raw.
            viewHolder.mBuyTimeTextView.setText(mContext.getString(R.string.string_goods_detail_comment_buy_time_text,
                    commentData.getBuy_time()));


            // The avatar loads into the holder's ImageView, so a rebound row cancels the request of
            // its earlier comment and shows the placeholder until its own avatar arrives.
            ImageLoader.loadImage(Glide.with(mContext), commentData.getFace_img(), R.drawable.ic_avatar,
                    viewHolder.mAvatarImageView);
            List<String> imageList = commentData.getImgs();
            // A null or empty image list hides the nested list. Otherwise the CommentImageAdapter
            // set up in initializeView is reused and given this comment's images, so a recycled
            // row replaces the previous comment's images.
            if (imageList != null && imageList.size() > 0) {
                viewHolder.mRecyclerView.setVisibility(View.VISIBLE);
                CommentImageAdapter mImageAdapter = (CommentImageAdapter) viewHolder.mRecyclerView.getAdapter();
                mImageAdapter.setDataList(imageList);
                // A full refresh is used because the whole image list is swapped at once.
                mImageAdapter.notifyDataSetChanged();
            } else {
                viewHolder.mRecyclerView.setVisibility(View.GONE);
            }
        } else if (viewType == ITEM_TYPE_HEADER) {
            final HeaderHolder viewHolder = (HeaderHolder) holder;
            // The header text comes from a fixed string resource and does not depend on the data.
            viewHolder.mTitleTextView.setText(mContext.getString(R.string.string_order_bottom_comment_text));
        }
    }


    /**
     * Holder for the header row. Its only view is the title that onBindViewHolder fills.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one comment row. Its nested image list is configured once per holder and reused
     * across binds.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_avatar_imageView)
        ImageView mAvatarImageView;
        @BindView(R.id.id_nickName_textView)
        TextView mNickNameTextView;
        @BindView(R.id.id_addTime_textView)
        TextView mAddTimeTextView;
        @BindView(R.id.id_content_textView)
        TextView mContentTextView;
        @BindView(R.id.id_recyclerView)
        RecyclerView mRecyclerView;

        @BindView(R.id.id_attr_textView)
        TextView mAttrTextView;
        @BindView(R.id.id_buyTime_textView)
        TextView mBuyTimeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // initializeView must follow ButterKnife.bind, since it uses mRecyclerView, which
            // binding assigns.
            initializeView(itemView.getContext());
        }

        private void initializeView(Context context) {
            // The nested list scrolls horizontally. setHasFixedSize tells RecyclerView that
            // content changes do not change the list's own size.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(layoutManager);
            // onBindViewHolder casts this adapter back to CommentImageAdapter, so the two must
            // stay the same type.
            mRecyclerView.setAdapter(new CommentImageAdapter(context));

        }
    }
}
