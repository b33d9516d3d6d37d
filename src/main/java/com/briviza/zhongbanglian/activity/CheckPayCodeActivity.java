/*
 * Shows the order behind a scanned pay code and lets the user confirm using it. The code string
 * arrives in the launching intent's "_data" extra and goes to CheckPayCodePresenter, which answers
 * through updateScanCodeDataTask. That callback fills a header view, the goods list adapter and a
 * footer view, all stacked in one MergeRecyclerAdapter, and saves the order number.
 * handleUsePayCodeTask later sends that order number to the presenter; the success callback shows
 * a toast and closes the screen, while callBackScanQrCodTask opens the scanner again before
 * closing.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.OrderDetailAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.CartGoodsData;
import com.briviza.zhongbanglian.model.CheckCodeData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.presenter.CheckPayCodePresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.CheckPayCodeTask;
import com.briviza.zhongbanglian.widget.UIPayCodeFooterView;
import com.briviza.zhongbanglian.widget.UIPayCodeView;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

public class CheckPayCodeActivity extends BaseToolBarActivity implements CheckPayCodeTask {

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private CheckPayCodePresenter mPresenter;

    private UIPayCodeView mPayCodeView;
    private UIPayCodeFooterView mFooterView;

    private OrderDetailAdapter mListAdapter;

    private String mPayCode;
    /**
     * Set only when updateScanCodeDataTask receives non-null data, so handleUsePayCodeTask sends
     * null if it runs before such an update.
     */
    private String mOrderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);

        mPayCode = getIntent().getStringExtra("_data");
        initializeView();
    }

    private void initializeView() {
        // The shared layout wraps the list in a refresh layout, but this screen loads only once,
        // so pull-to-refresh is turned off.
        mRefreshLayout.setEnabled(false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        // Pieces are added in display order: the pay code view is the top row, then the adapter's
        // rows, then the footer as the last row.
        MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();
        mRecyclerView.setAdapter(recyclerAdapter);

        mPayCodeView = new UIPayCodeView(this, mRecyclerView);
        recyclerAdapter.addView(mPayCodeView.getContentView());

        mListAdapter = new OrderDetailAdapter(this);
        recyclerAdapter.addAdapter(mListAdapter);

        mFooterView = new UIPayCodeFooterView(this, mRecyclerView);
        mFooterView.setCheckPayCodeTask(this);
        recyclerAdapter.addView(mFooterView.getContentView());

        mPresenter = new CheckPayCodePresenter(this, this);
        // The request is started last, so every view and adapter it updates already exists when
        // the callback arrives.
        mPresenter.handleScanCodeTask(mPayCode);
    }

    @Override
    public void updateScanCodeDataTask(CheckCodeData checkCodeData) {
        // Both views get the data before the null check, so they also see a null result; only the
        // list and the order number need real data.
        mPayCodeView.updateOrderDataTask(checkCodeData);
        mFooterView.updateOrderDataTask(checkCodeData);

        if (checkCodeData != null) {
            this.mOrderSn = checkCodeData.getOrder_sn();

            List<SectionData> sectionDataList = new ArrayList<>();
            List<CartGoodsData> dataList = checkCodeData.getGoods_list();

            // Rows are one "title" row, one "value" row per goods item, then one "footer" row; an
            // order with 3 goods gives 5 rows.
            sectionDataList.add(new SectionData("title", checkCodeData));
            for (CartGoodsData goodsData : dataList) {
                sectionDataList.add(new SectionData("value", goodsData));
            }
            sectionDataList.add(new SectionData("footer", checkCodeData));

            // The adapter's list is replaced as a whole, so a full notifyDataSetChanged follows.
            mListAdapter.setDataList(sectionDataList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleUsePayCodeTask() {
        mPresenter.handleUseCodeTask(mOrderSn);
    }

    @Override
    public void callBackScanQrCodTask() {
        JumpUtils.startScanQrCodeAction(this);
        // Closing after the scanner is launched keeps this screen from staying underneath the
        // scanner.
        onBackPressed();
    }

    @Override
    public void callBackPayCodeDataTask() {
        Toaster.show(this, R.string.string_check_order_confirm_success_text);
        onBackPressed();
    }
}
