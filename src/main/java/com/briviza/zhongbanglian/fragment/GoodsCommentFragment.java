/*
 * Lists the comments for one goods item in a RecyclerView that can be pulled to refresh. Pages are
 * fetched through GoodsDetailPresenter, which reports back through updateGoodsCommentTask. The
 * goods id comes from the "_id" argument. A pull-to-refresh, or the first onActivityCreated,
 * starts again at page 1. The endless scroll listener takes this fragment as its
 * OnLoadMoreListener, and loadMoreData moves on to the next page. A result either fills the
 * adapter or, when empty, shows the empty message view in place of the list.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.CommentListAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.CommentData;
import com.briviza.zhongbanglian.presenter.GoodsDetailPresenter;
import com.briviza.zhongbanglian.view.CommentViewTask;

import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class GoodsCommentFragment extends BaseFragment implements CommentViewTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_message_view)
    RelativeLayout mEmptyMessageView;

    private GoodsDetailPresenter mPresenter;
    private CommentListAdapter mListAdapter;

    private boolean isPullRefresh;

    private int mPageStart = 1;
    private int mGoodsId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before onCreate; if the "_id" key is missing, the id is 0.
        mGoodsId = getArguments().getInt("_id");

        mPresenter = new GoodsDetailPresenter(mActivity, this);
        mPresenter.setmGoodsId(mGoodsId);

        mListAdapter = new CommentListAdapter(mActivity);
        mListAdapter.setAddHeaderView(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_goods_clown_layout, container, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        // Declares that adapter changes do not change the RecyclerView's own size, so it need not
        // lay itself out again on each update.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mListAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, manager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the activity exists.
        onRefresh();
    }

    @Override
    public void updateGoodsCommentTask(List<CommentData> commentDataList) {
        // Stops the refresh indicator on every result, whether empty or not.
        mRefreshLayout.setRefreshing(false);
        // The list passed in must not be null; an empty one hides the RecyclerView, even after
        // earlier pages were shown.
        boolean isEmpty = commentDataList.isEmpty();
        mEmptyMessageView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        if (!isEmpty) {
            mListAdapter.setDataList(commentDataList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Each refresh starts again from page 1 before asking the presenter.
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainGoodsCommentTask(mPageStart);
    }

    @Override
    public void loadMoreData() {
        // Pages count from 1, so the first load-more after a refresh asks for page 2.
        mPageStart++;
        mPresenter.obtainGoodsCommentTask(mPageStart);
    }

    @Override
    public boolean hasNext(int pageStart) {
        return false;
    }
}
