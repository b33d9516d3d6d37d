/*
 * Shows an order confirmation screen built from an OrderPayData passed in the intent, and submits
 * it as a new order. onCreate reads the order and fills a RecyclerView that merges an address row,
 * per-shop goods sections and a form view, then shows the totals in the bottom bar. Tapping pay
 * runs startPayOrderTask, which checks any e-coin deduction and the pay password before it calls
 * the presenter; callBackCheckPayPwdTask then builds the order JSON and submits it. mButtonIsOk
 * blocks double submission and is reset on each failure path, on callBackError and on success,
 * while a delayed handler message also drops the progress dialog.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.AddressPickAdapter;
import com.briviza.zhongbanglian.adapter.OrderDetailAdapter;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.CartGoodsData;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.model.ShopCartData;
import com.briviza.zhongbanglian.presenter.AddOrderPresenter;
import com.briviza.zhongbanglian.presenter.MainViewPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddOrderTask;
import com.briviza.zhongbanglian.view.MainViewTask;
import com.briviza.zhongbanglian.widget.UIAddOrderView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;
import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

/**
 * 订单详情
 */
public class AddOrderActivity extends BaseToolBarActivity implements AddOrderTask, MainViewTask {

    /**
     * Id of the managed progress dialog shown while an order is being submitted; onCreateDialog
     * builds it, and the handler, the failure paths and the callbacks close it.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_bottom_bar_itemView)
    LinearLayout mBottomView;
    @BindView(R.id.id_total_price_textView)
    TextView mTotalPriceTextView;
    @BindView(R.id.id_transport_fee_textView)
    TextView mTransportFeeTextView;
    /**
     * User's e-coin balance as text, read from the app's user data in onCreate; startPayOrderTask
     * strips commas before parsing, so "1,250.5" becomes 1250.5.
     */
    public String ecoins;

    private UIAddOrderView mAddOrderView;
    private OrderPayData mOrderPayData;

    private AddOrderPresenter mPresenter;//支付订单Presenter
    private AddressPickAdapter mPickAdapter;//收货地址Adapter
    private OrderDetailAdapter mListAdapter;//订单商品Adapter

    private AddressData mAddressData;
    /**
     * E-coin amount to deduct, set only by updateTotalPriceTask; it stays 0 until that runs and is
     * sent as the order's "ecoins" value.
     */
    private float mEcoinsDeduction = 0.000f;
    /**
     * False while a submission is in flight; startPayOrderTask refuses another tap until a failure
     * path, callBackError or callBackAddOrderSuccessTask sets it back to true.
     */
    private boolean mButtonIsOk = true;
    private MainViewPresenter mMainPresenter;

    /**
     * Any message removes the progress dialog, and both submit paths post one with a 4000 ms delay
     * so the non-cancelable dialog cannot stay up forever; mButtonIsOk is not reset here, so
     * resubmission stays blocked until a callback arrives.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            removeDialog(SHOW_UPLOAD_DIALOG);
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        ButterKnife.bind(this);
        // The intent must carry an OrderPayData under "_data"; its address is the initial delivery
        // address, and onActivityResult may replace it.
        mOrderPayData = getIntent().getParcelableExtra("_data");
        mAddressData = mOrderPayData.getAddress();
        mMainPresenter = new MainViewPresenter(this, this);
        mMainPresenter.obtainUserDataTask();
        ecoins = ApplicationModule.getInstance().getUserData().getEcoins();
        initializeView();
        updateOrderDetailTask();
    }

    private void initializeView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        // The order in which adapters are added sets the row order: the address row at position 0,
        // then the goods sections, then the UIAddOrderView form; notifyItemChanged(0) elsewhere
        // relies on the address row being first.
        MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();
        mRecyclerView.setAdapter(recyclerAdapter);

        mPickAdapter = new AddressPickAdapter(this);
        recyclerAdapter.addAdapter(mPickAdapter);
        mListAdapter = new OrderDetailAdapter(this);
        mListAdapter.setAddOrderView(true);
        recyclerAdapter.addAdapter(mListAdapter);

        mAddOrderView = new UIAddOrderView(this, mRecyclerView);
        recyclerAdapter.addView(mAddOrderView.getContentView());
        mPresenter = new AddOrderPresenter(this, this);
    }

    /**
     * 更新视图
     */
    private void updateOrderDetailTask() {
        mPickAdapter.setmAddressData(mOrderPayData.getAddress());
        mPickAdapter.notifyItemChanged(0);

        mAddOrderView.updateOrderDetailTask(mOrderPayData);//填充数据
        // The bottom-bar total is goods plus transport fee with no e-coin deduction;
        // updateTotalPriceTask rewrites it later.
        mTotalPriceTextView.setText(getString(R.string.string_shop_cart_total_price_text,
                mOrderPayData.getTotal_money() + mOrderPayData.getTransport_fee()));
        mTransportFeeTextView.setText(getString(R.string.string_shop_cart_transport_fee_text,
                mOrderPayData.getTransport_fee()));

        //转换数据
        List<SectionData> sectionDataList = new ArrayList<>();
        List<ShopCartData> dataList = mOrderPayData.getGoods_list();
        for (ShopCartData cartData : dataList) {
            sectionDataList.add(new SectionData("title", cartData));
            for (CartGoodsData cartGoodsData : cartData.getList()) {
                sectionDataList.add(new SectionData("value", cartGoodsData));
            }
            sectionDataList.add(new SectionData("footer", cartData));
        }

        mListAdapter.setDataList(sectionDataList);
        mListAdapter.notifyDataSetChanged();
        mBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * 更新总价
     */
    @Override
    public void updateTotalPriceTask(float pointPrice, float editText) {
        // A positive pointPrice overrides the typed amount; with goods 100 and fee 10, pointPrice
        // 0 and editText 5 show 105, while pointPrice 8 shows 102.
        editText = pointPrice > 0 ? pointPrice : editText;
        mEcoinsDeduction = editText;
        float price = mOrderPayData.getTotal_money() + mOrderPayData.getTransport_fee() - editText;
        mTotalPriceTextView.setText(getString(R.string.string_shop_cart_total_price_text, price));
    }

    /**
     * 开始支付订单
     */
    @OnClick(R.id.id_waitPay_textView)
    public void startPayOrderTask() {
        if (mButtonIsOk) {
            // The dialog is shown and the button locked before validation, so each rejection path
            // below must dismiss the dialog and restore mButtonIsOk.
            showDialog(SHOW_UPLOAD_DIALOG);
            mButtonIsOk = false;
            // Parsed on every tap, so ecoins must be a numeric string once its commas are removed.
            float userEcoins = Float.parseFloat(ecoins.replace(",", ""));
            float total = mOrderPayData.getTotal_money() + mOrderPayData.getTransport_fee();
            handler.sendEmptyMessageDelayed(0, 4000);
            DebugLog.i("jumpData--->", String.valueOf(mEcoinsDeduction));
            // The deduction limit, the balance and the pay password are checked only when the
            // e-coin option is chosen; otherwise the order is created at once with an empty token.
            if (mAddOrderView.isElectToken()) {
                // The deduction may not exceed goods plus fee; with a total of 110, 120 is
                // rejected and 110 passes.
                if (mEcoinsDeduction > total) {
                    mButtonIsOk = true;
                    dismissDialog(SHOW_UPLOAD_DIALOG);
                    Toaster.show(this, "电子币最多抵扣" + total + "元！");
                } else {
                    if (userEcoins >= mEcoinsDeduction) {
                        Utils.hideSoftInputFromWindow(getCurrentFocus());
                        String password = mAddOrderView.getPayPasswordTask();
                        if (TextUtils.isEmpty(password)) {
                            dismissDialog(SHOW_UPLOAD_DIALOG);
                            mButtonIsOk = true;
                            Toaster.show(this, R.string.string_order_confirm_electric_token_valid_text);
                        } else {
                            // The presenter checks the password; the token parameter of
                            // callBackCheckPayPwdTask is documented as the token this check
                            // returns.
                            mPresenter.checkPayPasswordTask(password);
                        }
                    } else {
                        mButtonIsOk = true;
                        dismissDialog(SHOW_UPLOAD_DIALOG);
                        Toaster.show(this, "你的电子币不够了！");
                    }

                }
            } else {
                callBackCheckPayPwdTask("");
            }
        } else {
            Toaster.show(this, "您已经提交过订单，不要重复提交");
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == SHOW_UPLOAD_DIALOG) {// loading dialog.
            ProgressDialog d = new ProgressDialog(this);
            d.setMessage(getText(R.string.string_comment_order_pay_image_text));
            // Not cancelable, so the back key cannot close it; only the removeDialog and
            // dismissDialog calls in this class do.
            d.setCancelable(false);
            dialog = d;
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * 创建订单
     *
     * @param token 支付密码校验返回的token
     */
    @Override
    public void callBackCheckPayPwdTask(String token) {
        // With no address the order is not sent, and the flag is reset so the user can pick one
        // and tap again.
        if (mAddressData == null) {
            mButtonIsOk = true;
            removeDialog(SHOW_UPLOAD_DIALOG);
            Toaster.show(this, R.string.string_address_select_default_text);
        } else {
            List<ShopCartData> dataList = mOrderPayData.getGoods_list();
            // Request body: address_id, ecoins and token at the top level, then "data" holding one
            // object per shop with shop_id, remark and a "list" of items, each with id, goods_id,
            // product_id and num.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("address_id", mAddressData.getId());
            jsonObject.put("ecoins", mEcoinsDeduction);
            jsonObject.put("token", token);

            JSONArray jsonArray = new JSONArray();
            for (ShopCartData cartData : dataList) {
                JSONObject json = new JSONObject();
                json.put("shop_id", cartData.getShop_id());
                json.put("remark", cartData.getUser_remark());
                JSONArray array = new JSONArray();
                for (CartGoodsData cartGoodsData : cartData.getList()) {
                    JSONObject element = new JSONObject();
                    element.put("id", cartGoodsData.getId());
                    element.put("goods_id", cartGoodsData.getGoods_id());
                    element.put("product_id", cartGoodsData.getProduct_id());
                    element.put("num", cartGoodsData.getNum());
                    array.add(element);
                }
                json.put("list", array);
                jsonArray.add(json);
            }
            jsonObject.put("data", jsonArray);
            DebugLog.d("创建订单：" + jsonObject.toJSONString());
            showDialog(SHOW_UPLOAD_DIALOG);
            // Each submission queues its own 4000 ms removal message next to the presenter
            // request.
            handler.sendEmptyMessageDelayed(0, 4000);
            mPresenter.createGoodsOrderTask(jsonObject.toJSONString());
        }
    }

    /**
     * 下单成功
     */
    @Override
    public void callBackAddOrderSuccessTask(JumpData jumpData) {
        removeDialog(SHOW_UPLOAD_DIALOG);
        mButtonIsOk = true;
        DebugLog.i("jumpData--->", jumpData.getJump_type());
        // A "payorder" jump opens payment for the returned value; "orderlist" opens the success
        // screen and posts a "userUpdate" event; any other type does nothing here.
        switch (jumpData.getJump_type()) {
            case "payorder":
                JumpUtils.startPayOrderAction(this, jumpData.getJump_value(), 0);
                break;
            case "orderlist":
                JumpUtils.startPaySuccessAction(this);
                EventBus.getDefault().post(new EventData("userUpdate"));
                break;
        }
        // Runs for every jump type, so this screen closes after any successful order.
        onBackPressed();
    }

    @Override
    public void callBackError() {
        mButtonIsOk = true;
        removeDialog(SHOW_UPLOAD_DIALOG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any OK result is read as a new address from "_data"
        // and shown in row 0.
        if (resultCode == Activity.RESULT_OK) {
            mAddressData = data.getParcelableExtra("_data");
            mPickAdapter.setmAddressData(mAddressData);
            mPickAdapter.notifyItemChanged(0);
            DebugLog.d("更改送货地址：" + mAddressData);
        }
    }
}
