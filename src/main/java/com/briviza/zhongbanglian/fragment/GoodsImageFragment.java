/*
 * Displays a goods item's detail images, fed by EventBus rather than by a request of its own. The
 * fragment registers in onCreate and unregisters in onDestroy, and each posted GoodsData, such as
 * the one GoodsDetailFragment posts after a load, arrives on the main thread in onEventMainThread.
 * An empty detail list swaps the list for an empty-message view; otherwise the adapter's data is
 * replaced and redrawn.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsImageAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.GoodsData;

import de.greenrobot.event.EventBus;

public class GoodsImageFragment extends BaseFragment {
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_message_view)
    RelativeLayout mEmptyMessageView;

    private GoodsImageAdapter mImageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so it spans any recreation of the view.
        EventBus.getDefault().register(this);
        mImageAdapter = new GoodsImageAdapter(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_goods_clown_layout, container, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //提高性能，recyclerView每个item固定大小
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mImageAdapter);
    }

    public void onEventMainThread(GoodsData itemData) {
        // The header is turned off on this adapter instance only; GoodsDetailFragment uses its own
        // GoodsImageAdapter.
        mImageAdapter.setAddHeaderView(false);
        // One flag decides both visibilities, so exactly one of the empty message and the list is
        // shown.
        boolean isEmpty = itemData.getDetail().isEmpty();
        mEmptyMessageView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        // When empty, the adapter keeps its earlier data but the list is hidden.
        if (!isEmpty) {
            mImageAdapter.setDataList(itemData.getDetail());
            mImageAdapter.notifyDataSetChanged();

        }
    }

    //销毁的时候解注册
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
