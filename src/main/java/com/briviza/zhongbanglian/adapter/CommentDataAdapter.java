/*
 * Lets the user comment on a list of goods. Each row shows the goods' cover and title, two rating
 * bars, a text field and a five-column image grid, and user edits are written straight into that
 * goods item's CommentTagData. Views find the right CommentTagData through tags set in
 * onBindViewHolder, so a recycled row always writes into the item it currently shows. When the
 * list is non-empty, one footer row follows the goods, and tapping it passes the whole list to
 * AddCommentTask. A tap in a row's image grid passes that row position and image position to the
 * same task.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CommentTagData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.AddCommentTask;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.view.recyclerview.itemclick.ItemClickSupport;
import me.pelsatix.android.view.recyclerview.itemclick.OnItemClickListener;

/**
 * Goods comment Adapter
 */
public class CommentDataAdapter extends BaseRecyclerAdapter<GoodsData,
        RecyclerView.ViewHolder> implements OnItemClickListener {

    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_FOOTER = 1;

    private AddCommentTask mAddCommentTask;
    /**
     * While true and the list is non-empty, one footer row is appended after the goods rows.
     */
    private boolean isAddFooterView = true;

    public CommentDataAdapter(Context context) {
        super(context);
    }

    public void setAddCommentTask(AddCommentTask task) {
        mAddCommentTask = task;
    }

    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();

        // An empty list shows no footer at all. Three goods give four rows, with the footer at
        // position 3.
        if (itemCount == 0) {
            itemCount = 0;
        } else {
            itemCount = isAddFooterView ? ++itemCount : itemCount;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position. With 3 goods getItemCount is 4, so position 3 gets
        // ITEM_TYPE_FOOTER and positions 0 to 2 get ITEM_TYPE_NORMAL.
        return isAddFooterView && position == getItemCount() - 1 ? ITEM_TYPE_FOOTER : ITEM_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        if (viewType == ITEM_TYPE_NORMAL) {
            holder = new CommentDataAdapter.ViewHolder(
                    inflater.inflate(R.layout.adapter_comment_list_item_view, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.adapter_comment_footer_item_view, parent, false);
            // Tapping the footer submits all comment data through mClickListener.
            itemView.setOnClickListener(mClickListener);

            // The footer has no fields to bind, so a bare anonymous holder is enough.
            holder = new RecyclerView.ViewHolder(itemView) {

            };
        }
        // Stays null for any view type other than the two handled above.
        return holder;
    }

    @Override
    public void onBindViewHolder(View itemView, RecyclerView.ViewHolder baseHolder, int position, int type) {
        // Footer rows need no binding.
        if (type == ITEM_TYPE_NORMAL) {
            CommentDataAdapter.ViewHolder holder = (CommentDataAdapter.ViewHolder) baseHolder;

            GoodsData entity = getItem(position);
            CommentTagData commentData = entity.getCommentData();

            // Tags are set before setRating. A recycled bar still carries the listener from its
            // last bind, so any callback that setRating fires writes into the current item's data,
            // not the previous one's.
            holder.mDescriptionRatingBar.setTag(commentData);
            holder.mSellerServiceRatingBar.setTag(commentData);

            holder.mDescriptionRatingBar.setRating(commentData.getRemark_score());
            holder.mSellerServiceRatingBar.setRating(commentData.getService_score());

            holder.mDescriptionRatingBar.setOnRatingBarChangeListener(mChangeListener);
            // Both bars share one listener, which tells them apart by view id.
            holder.mSellerServiceRatingBar.setOnRatingBarChangeListener(mChangeListener);

            // The goods id is copied into the comment data, so the list handed over on submit
            // carries it.
            commentData.setId(entity.getId());
            // ViewHolder.afterTextChanged reads this tag. It is set before setText below, because
            // setText fires the text watcher, and the watcher must write into this item.
            holder.itemView.setTag(commentData);

            holder.mContentEditText.setText(commentData.getText());
            holder.mTitleTextView.setText(entity.getTitle());

            ImageLoader.loadImage(Glide.with(mContext), entity.getCover(),
                    R.drawable.color_placeholder_drawable, holder.mCoverImageView);

            // The row position is stored under the recyclerView id key, so onItemClick can tell
            // which goods row the tapped image belongs to.
            holder.mRecyclerView.setTag(R.id.id_recyclerView, position);
            ItemClickSupport.addTo(holder.mRecyclerView).setOnItemClickListener(this);
            // The cast relies on the ImageListAdapter installed in ViewHolder.initializeView.
            ImageListAdapter adapter = (ImageListAdapter) holder.mRecyclerView.getAdapter();
            // Points the shared grid adapter at this item's image list and redraws it.
            adapter.setDataList(commentData.getImgs());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        if (mAddCommentTask != null) {
            // Reads the row position stored in onBindViewHolder, converting it through its string
            // form.
            String tag = parent.getTag(R.id.id_recyclerView).toString();
            // Passes the tapped view, the goods row position and the image position within that
            // row's grid.
            mAddCommentTask.handleUploadImageTask(view, Integer.valueOf(tag), position);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.id_description_ratingBar)
        RatingBar mDescriptionRatingBar;

        @BindView(R.id.id_seller_service_ratingBar)
        RatingBar mSellerServiceRatingBar;

        @BindView(R.id.id_content_edittext)
        EditText mContentEditText;

        @BindView(R.id.id_recyclerView)
        RecyclerView mRecyclerView;

        /**
         * Kept for showing the toast in afterTextChanged.
         */
        private Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            ButterKnife.bind(this, itemView);
            initializeView(itemView.getContext());
        }

        private void initializeView(Context context) {
            // The image grid shows five images per line.
            GridLayoutManager manager = new GridLayoutManager(context, 5);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(new ImageListAdapter(context));
        }

        @OnTextChanged(R.id.id_content_edittext)
        public void afterTextChanged(Editable s) {
            // Text containing emoji is not stored. The field still shows it, but the comment data
            // keeps the last accepted text.
            if (!UIUtils.containsEmoji(s.toString())) {
                CommentTagData commentData = (CommentTagData) itemView.getTag();
                commentData.setText(s.toString());
            } else {
                // Rejected input only triggers a toast; nothing is written to the data.
                Toaster.show(context, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u5305\u542b\u7279\u6b8a\u5b57\u7b26");
            }
        }
    }

    private RatingBar.OnRatingBarChangeListener mChangeListener = new RatingBar.OnRatingBarChangeListener() {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Tag set in onBindViewHolder to the current row's CommentTagData.
            CommentTagData commentData = (CommentTagData) ratingBar.getTag();

            if (ratingBar.getId() == R.id.id_description_ratingBar) {
                commentData.setRemark_score(rating);
            } else if (ratingBar.getId() == R.id.id_seller_service_ratingBar) {
                commentData.setService_score(rating);
            }
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mAddCommentTask != null) {
                // Hands over the full goods list; each item's comment data is reached through
                // getCommentData.
                mAddCommentTask.handleCommentDataTask(getDataList());
            }
        }
    };
}
