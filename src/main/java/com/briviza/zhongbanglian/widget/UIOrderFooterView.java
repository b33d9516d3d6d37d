/*
 * Shows the footer of an order's detail page. The constructor inflates and binds the layout;
 * updateOrderDataTask then fills the times, the payment method, the amounts, an electronic-coin
 * notice and the transport-fee row from one OrderDetail. getContentView hands back the unattached
 * root for the caller to add to a parent.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.OrderDetail;

import me.pelsatix.android.log.DebugLog;

public class UIOrderFooterView {

    @BindView(R.id.id_buy_time_textView)
    TextView mBuyTimeTextView;
    @BindView(R.id.id_send_time_textView)
    TextView mSendTimeTextView;
    @BindView(R.id.id_delive_time_itemView)
    View mDeliverTimeView;
    @BindView(R.id.id_payway_textView)
    TextView mPayWayTextView;
    @BindView(R.id.id_payway_itemView)
    View mPayWayItemView;
    @BindView(R.id.id_price_textView)
    TextView mPriceTextView;
    @BindView(R.id.id_total_price_textView)
    TextView mTotalPriceTextView;
    @BindView(R.id.id_transport_fee_textView)
    TextView mTransportFeeTextView;
    @BindView(R.id.id_transport_fee_itemView)
    View mTransportItemView;

    @BindView(R.id.id_order_footer_prompt_textView)
    TextView mPromptTextView;
    @BindView(R.id.id_order_footer_prompt_linearLayout)
    LinearLayout mPromptLinearLayout;

    private View mContentView;

    public UIOrderFooterView(Context context, ViewGroup parent){
        mContentView = LayoutInflater.from(context).inflate(R.layout.widget_order_footer_item_view, parent, false);
        ButterKnife.bind(this,mContentView);
    }

    public void updateOrderDataTask(OrderDetail orderDetail){

        // The time row is shown when either time is set, and an empty time shows as a blank field.
        // If both are empty, the row keeps whatever visibility the layout gave it.
        if(!TextUtils.isEmpty(orderDetail.getCreate_time()) || !TextUtils.isEmpty(orderDetail.getDelivery_time())){
            mDeliverTimeView.setVisibility(View.VISIBLE);
            mBuyTimeTextView.setText(orderDetail.getCreate_time());
            mSendTimeTextView.setText(orderDetail.getDelivery_time());
        }
        if(TextUtils.isEmpty(orderDetail.getPayway())){
            mPayWayItemView.setVisibility(View.GONE);
        }else {
            mPayWayItemView.setVisibility(View.VISIBLE);
            mPayWayTextView.setText(orderDetail.getPayway());
        }

        // Each amount is parsed to a float and shown with two decimals; for example, 12.5 becomes
        // ￥12.50.
        mPriceTextView.setText(String.format("￥%.2f", Float.valueOf(orderDetail.getGoods_amount())));
        mTotalPriceTextView.setText(String.format("￥%.2f", Float.valueOf(orderDetail.getTotal_fee())));
        mTransportFeeTextView.setText(String.format("￥%.2f", Float.valueOf(orderDetail.getTransport_fee())));
        // s is used only for the log line below.
        Float s = Float.valueOf(orderDetail.getEcoins());
        DebugLog.i("getEcoins---->>", s + "");
        // Unpaid order partly covered by electronic coins: show the auto-cancel notice
        if (Double.parseDouble(orderDetail.getEcoins()) != 0 && "待支付".equals(orderDetail.getState_text())) {
            mPromptLinearLayout.setVisibility(View.VISIBLE);
            mPromptTextView.setText("\t\t\t\t您已用电子币抵扣" + orderDetail.getEcoins() + "货款，还有部分未支付，若不支付，三天后订单自动取消，已抵扣的电子币退还原账户");
        }
        // An isLocal value of 1 hides the transport-fee row; any other value shows it.
        if(GlobalContext.getIsLocal() == 1){
            mTransportItemView.setVisibility(View.GONE);
        }else {
            mTransportItemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflated with attachToRoot false in the constructor, so the caller must add this view to a
     * parent itself.
     */
    public View getContentView(){
        return mContentView;
    }
}
