/*
 * Opens the security-center screen. onCreate inflates the layout, binds the inviter text view and
 * asks SecureCenterPresenter for the screen's data; updateSecureDataTask is the SecureCenterTask
 * callback for that data.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.presenter.SecureCenterPresenter;
import com.briviza.zhongbanglian.view.SecureCenterTask;

/**
 * Description : 安全中心
 */
public class SecureCenterActivity extends BaseToolBarActivity implements SecureCenterTask {

    @BindView(R.id.id_add_inviter_textView)
    TextView mAddInviterTextView;

    private SecureCenterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_center);
        ButterKnife.bind(this);
        // Binding comes first, so the views exist before the presenter starts the request; the
        // presenter is given this activity as both context and task.
        mPresenter = new SecureCenterPresenter(this, this);
        mPresenter.obtainSecureCenterDataTask();
    }

    @Override
    public void updateSecureDataTask(JSONObject jsonObject) {
    }
}
