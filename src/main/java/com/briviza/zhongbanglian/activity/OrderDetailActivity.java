/*
 * Shows one order, identified by the order number passed as "_data". A presenter loads the order
 * and calls updateOrderDetailTask, which fills a recycler list of header, goods sections and
 * footer. It also turns the order's actions into bottom-bar buttons that carry their JumpData as
 * view tags. A click either opens another screen through JumpUtils or asks a presenter to confirm
 * receipt or cancel the order, and results come back through the two callBack methods. The
 * GlobalContext local flag is written from the order title before the buttons are parsed, and a
 * managed progress dialog covers a cancel request.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.OrderDetailAdapter;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.dialog.CancelOrderDialog;
import com.briviza.zhongbanglian.model.ActionData;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.OrderDetail;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.presenter.CancelOrderPresenter;
import com.briviza.zhongbanglian.presenter.OrderDetailPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.CancelOrderTask;
import com.briviza.zhongbanglian.view.OrderDetailTask;
import com.briviza.zhongbanglian.widget.UIOrderFooterView;
import com.briviza.zhongbanglian.widget.UIOrderHeaderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

public class OrderDetailActivity extends BaseToolBarActivity implements OrderDetailTask, CancelOrderTask {
    /**
     * Id of the managed progress dialog shown while a cancel request runs; showDialog,
     * onCreateDialog and removeDialog must all use it.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_bottom_bar_itemView)
    LinearLayout mBottomView;
    @BindView(R.id.id_refund_button)
    TextView mRefundButton;
    @BindView(R.id.id_qrcode_button)
    TextView mQrCodeButton;
    @BindView(R.id.id_now_pay_button)
    TextView mNowPayButton;
    @BindView(R.id.id_comment_button)
    TextView mCommentButton;
    @BindView(R.id.id_order_received_button)
    TextView mOrderReceivedButton;
    @BindView(R.id.id_cancel_order_button)
    TextView mCancelorderButton;

    private String mTittle;

    private OrderDetailAdapter mListAdapter;
    private OrderDetailPresenter mPresenter;
    private CancelOrderPresenter mCancelPresenter;

    /**
     * Order number from the intent; it is passed unchecked to the detail, receipt and cancel
     * requests.
     */
    private String mOrderSn;
    private UIOrderHeaderView mHeaderView;
    private UIOrderFooterView mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);

        mOrderSn = getIntent().getStringExtra("_data");
        mCancelPresenter = new CancelOrderPresenter(this, this);
        initializeView();
    }

    private void initializeView() {
        // Rows appear in the order they are added: the header view, then the goods adapter, then
        // the footer view.
        MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(recyclerAdapter);

        mHeaderView = new UIOrderHeaderView(this, mRecyclerView);
        recyclerAdapter.addView(mHeaderView.getContentView());

        mListAdapter = new OrderDetailAdapter(this);
        recyclerAdapter.addAdapter(mListAdapter);

        mFooterView = new UIOrderFooterView(this, mRecyclerView);
        recyclerAdapter.addView(mFooterView.getContentView());

        // The request is sent last so the header, footer and list adapter already exist when its
        // callback updates them.
        mPresenter = new OrderDetailPresenter(this, this);
        mPresenter.obtainOrderDetailTask(mOrderSn);
    }

    @Override
    public void updateOrderDetailTask(OrderDetail orderDetail) {
        if (orderDetail != null) {
            setTitle(orderDetail.getTitle());
            // The title doubles as the local-order marker: an exact match sets the global flag to
            // 1 and any other title sets it to 0. getTitle must not be null here.
            if (orderDetail.getTitle().equals("本地订单")){
                GlobalContext.setIsLocal(1);
            } else {
                GlobalContext.setIsLocal(0);
            }
            // Must follow the flag update, since the received button reads that flag to decide its
            // visibility.
            parseOrderButtonTask(orderDetail.getActions());
            mFooterView.updateOrderDataTask(orderDetail);
            mHeaderView.updateOrderDataTask(orderDetail);

            // Builds one title section, one value section per goods item and one footer section,
            // so two goods items give four entries; the goods list must be non-null.
            List<SectionData> sectionDataList = new ArrayList<>();

            List<GoodsData> dataList = orderDetail.getGoods_list();
            sectionDataList.add(new SectionData("title", orderDetail));
            for (GoodsData goodsData : dataList) {
                sectionDataList.add(new SectionData("value", goodsData));
            }
            sectionDataList.add(new SectionData("footer", orderDetail));
            mListAdapter.setDataList(sectionDataList);
            mListAdapter.notifyDataSetChanged();

            DebugLog.i("888888888",mTittle);
        }
    }

    @Override
    public void callBackOrderReceivedTask() {
        // Posts the "updateOrder" event to EventBus subscribers, shows a success toast, then
        // leaves this screen.
        EventBus.getDefault().post(new EventData("updateOrder"));
        Toaster.show(this, R.string.string_order_confirm_received_success_text);
        onBackPressed();
    }

    private void parseOrderButtonTask(List<ActionData> actionDataList) {
        // Each action whose type matches one of five keys reveals its button and stores its
        // JumpData as the tag that onClick reads, and unknown types are skipped. The bottom bar is
        // shown whenever the list is non-empty, even if no type matched, and is hidden for a null
        // or empty list.
        if (actionDataList != null && actionDataList.size() > 0) {
            for (ActionData actionData : actionDataList) {
                if (TextUtils.equals(actionData.getType(), "refund")) {
                    mRefundButton.setTag(actionData.getJump());
                    mRefundButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(actionData.getType(), "code")) {
                    mQrCodeButton.setTag(actionData.getJump());
                    mQrCodeButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(actionData.getType(), "comment")) {
                    mCommentButton.setTag(actionData.getJump());
                    mCommentButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(actionData.getType(), "gopay")) {
                    mNowPayButton.setTag(actionData.getJump());
                    mNowPayButton.setVisibility(View.VISIBLE);
                    // The cancel button appears together with the pay button and gets no tag,
                    // since its click path never reads one.
                    mCancelorderButton.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(actionData.getType(), "received")) {
                    mOrderReceivedButton.setTag(actionData.getJump());
                    // Local orders keep the received button hidden even though its tag is set.
                    if (GlobalContext.getIsLocal() == 1){
                        mOrderReceivedButton.setVisibility(View.GONE);
                    } else {
                        mOrderReceivedButton.setVisibility(View.VISIBLE);
                    }
                }
            }
            mBottomView.setVisibility(View.VISIBLE);
        } else {
            mBottomView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.id_refund_button, R.id.id_qrcode_button, R.id.id_now_pay_button, R.id.id_comment_button, R.id.id_order_received_button,R.id.id_cancel_order_button})
    public void onClick(View view) {
        // The tag is null for the cancel button and for any button parseOrderButtonTask never
        // tagged; only the refund, code, pay and comment cases dereference it.
        JumpData jumpData = (JumpData) view.getTag();
        switch (view.getId()) {
            case R.id.id_refund_button:
                JumpUtils.startAfterSaleAction(this, jumpData.getJump_value());
                // Refund, pay and comment each start the next screen and then leave this one,
                // while the QR code case keeps this screen open.
                onBackPressed();
                break;
            case R.id.id_qrcode_button:
                JumpUtils.startPayQrCodeAction(this, jumpData.getJump_value());
                break;
            case R.id.id_now_pay_button:
                JumpUtils.startPayOrderAction(this, jumpData.getJump_value(), 0);
                onBackPressed();
                break;
            case R.id.id_comment_button:
                JumpUtils.startCommentAction(this, jumpData.getJump_value());
                onBackPressed();
                break;
            case R.id.id_order_received_button:
                // The presenter was given this activity as its task, and callBackOrderReceivedTask
                // finishes this flow.
                mPresenter.confirmOrderReceivedTask(mOrderSn);
                break;
            case R.id.id_cancel_order_button:
                cancelDialog();
                break;
        }
    }

    /**
     * Created as a field on the main thread, so it handles messages on the main looper. Any
     * message removes the progress dialog, and the only one sent is the delayed message from the
     * confirm click.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };
    private void cancelDialog() {
        final CancelOrderDialog.Builder mBuilder = new CancelOrderDialog.Builder(this);
        mBuilder.setCancelTextView("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        mBuilder.setSureTextView("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String re = mBuilder.getUserRemark();
                DebugLog.i("getUserRemark--->>",re);
                // The progress dialog is shown before the request is sent and is removed in
                // callBackCancelOrderTask, or by the handler after 3000 ms when the cancel fails.
                showDialog(SHOW_UPLOAD_DIALOG);
                // The delayed removal is queued whether or not the request succeeds, so the
                // progress dialog is removed after 3000 ms at the latest.
                handler.sendEmptyMessageDelayed(0, 3000);
                mCancelPresenter.setCancelOrderTask(mOrderSn,mBuilder.getUserRemark());
                dialogInterface.dismiss();
            }
        });
        mBuilder.create().show();
    }

    @Override
    public void callBackCancelOrderTask() {
        Toaster.show(this,"订单取消成功");
        // Removes the progress dialog before the delayed handler message would, then leaves this
        // screen.
        removeDialog(SHOW_UPLOAD_DIALOG);
        onBackPressed();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Runs the first time showDialog uses an id, and removeDialog discards the cached
        // instance, so each cancel builds a fresh dialog. This progress dialog is not cancelable,
        // so back cannot close it, and other ids go to the default, which returns null.
        Dialog dialog;
        switch (id) {
            case SHOW_UPLOAD_DIALOG:
                dialog = new ProgressDialog(this);
                ((ProgressDialog) dialog).setMessage(getText(R.string.string_comment_order_pay_image_text));
                ((ProgressDialog) dialog).setCancelable(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }
}
