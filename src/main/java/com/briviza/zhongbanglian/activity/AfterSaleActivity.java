/*
 * Lets the user describe a problem with an order and send an after-sale request. The order value
 * comes from the intent extra "_data" and goes with the typed text through AfterSalePresenter; on
 * success the screen shows a toast, posts an "updateOrder" event and closes.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.presenter.AfterSalePresenter;
import com.briviza.zhongbanglian.view.AfterSaleTask;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.util.Toaster;

public class AfterSaleActivity extends BaseToolBarActivity implements AfterSaleTask {

    @BindView(R.id.id_content_edittext)
    EditText mContentEditText;

    private AfterSalePresenter mPresenter;
    /**
     * Passed unchanged as the first argument of applyAfterSaleTask.
     */
    private String mOrderSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        ButterKnife.bind(this);
        mOrderSale = getIntent().getStringExtra("_data");
        mPresenter = new AfterSalePresenter(this, this);
    }

    @OnClick(R.id.id_confirm_button)
    public void startSaveRemarkTask() {
        // Only null or zero-length text is rejected, so text made only of spaces is still sent.
        if (TextUtils.isEmpty(mContentEditText.getText())) {
            Toaster.show(this, R.string.string_after_sale_write_problem_text);
        } else {
            mPresenter.applyAfterSaleTask(mOrderSale, mContentEditText.getText().toString());
        }
    }

    /**
     * 申请售后成功
     */
    @Override
    public void callBackAfterSaleTask() {
        Toaster.show(this, R.string.string_after_sale_success_text);
        EventBus.getDefault().post(new EventData("updateOrder"));
        onBackPressed();
    }
}
