/*
 * Shows shipping tracking for an order. The order identifier comes from the intent extra "_data",
 * and ExpressPresenter fetches its ExpressData. updateExpressDataTask then fills in the carrier
 * name, tracking number, status, carrier icon and the list of tracking log entries.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.ExpressListAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.ExpressData;
import com.briviza.zhongbanglian.presenter.ExpressPresenter;
import com.briviza.zhongbanglian.view.ExpressViewTask;

import me.pelsatix.android.glide.ImageLoader;

public class ExpressActivity
        extends BaseToolBarActivity implements ExpressViewTask {
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_item_view)
    LinearLayout mContentView;
    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;
    @BindView(R.id.id_express_no_textView)
    TextView mExpressNoTextView;
    @BindView(R.id.id_cover_imageView)
    ImageView mCoverImageView;
    @BindView(R.id.id_express_state_textView)
    TextView mExpressStateTextView;

    private ExpressListAdapter mListAdapter;
    private ExpressPresenter mPresenter;
    private String mOrderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        ButterKnife.bind(this);

        // Null if the extra is absent; it is passed unchanged to the presenter.
        mOrderSn = getIntent().getStringExtra("_data");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mListAdapter = new ExpressListAdapter(this);
        mRecyclerView.setAdapter(mListAdapter);

        mPresenter = new ExpressPresenter(this, this);
        mPresenter.obtainExpressDataTask(mOrderSn);

    }

    @Override
    public void updateExpressDataTask(ExpressData expressData) {
        // A null answer leaves the screen as it is; in the shown code, the content view is made
        // visible only from this branch.
        if (expressData != null) {
            mTitleTextView.setText(expressData.getName());
            // The number and the status are inserted into format strings from resources rather
            // than shown raw.
            mExpressNoTextView.setText(getString(R.string.string_express_no_text, expressData.getNumber()));
            mExpressStateTextView.setText(getString(R.string.string_express_state_text, expressData.getStatus()));

            // Loads the icon with Glide through ImageLoader, passing the placeholder drawable.
            ImageLoader.loadImage(Glide.with(this), expressData.getIcon(), R.drawable.color_placeholder_drawable, mCoverImageView);
            mListAdapter.setDataList(expressData.getLogs());
            mListAdapter.notifyDataSetChanged();
            mContentView.setVisibility(View.VISIBLE);
        }
    }
}
