/*
 * Shows a recommendation link and its QR code, and lets the user copy the link. onCreate binds the
 * views, builds a presenter with this activity passed in twice, and requests the data at once. The
 * presenter reports back through updateRecommentDataTask, which fills the link text and loads the
 * QR image. The copy tap puts whatever text the link view holds onto the clipboard.
 */
package com.briviza.zhongbanglian.activity;

import android.content.ClipData;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.presenter.RecommentPresenter;
import com.briviza.zhongbanglian.view.RecommentViewTask;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.ClipboardUtils;
import me.pelsatix.android.util.Toaster;

public class RecommendFriendActivity extends BaseToolBarActivity implements RecommentViewTask {

    @BindView(R.id.id_qr_imageView)
    ImageView mQrImageView;

    @BindView(R.id.id_url_textView)
    TextView mURLTextView;

    private RecommentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_friend);
        ButterKnife.bind(this);

        // The activity is passed both times, so the presenter can report results back through the
        // RecommentViewTask methods.
        mPresenter = new RecommentPresenter(this, this);
        // The request is made after ButterKnife.bind, so the callback can safely touch the bound
        // views.
        mPresenter.obtainRecommendDataTask();
    }

    @Override
    public void updateRecommentDataTask(JSONObject jsonObject) {
        // The response must carry the keys "url" and "qrcode"; the same values are logged below.
        mURLTextView.setText(jsonObject.getString("url"));
        Log.i("url--->", jsonObject.getString("url"));
        // The placeholder drawable shows in the image view until Glide finishes loading the QR
        // code URL.
        ImageLoader.loadImage(Glide.with(this), jsonObject.getString("qrcode"),
                R.drawable.color_placeholder_drawable, mQrImageView);
        Log.i("url--->", jsonObject.getString("qrcode"));
        Log.i("url--->", jsonObject.toString());
    }

    @OnClick(R.id.id_copy_textView)
    public void onCopyURLClickTask() {
        // Copies the view's current text. Before data arrives, this is whatever text the layout
        // starts with.
        ClipboardUtils.setData(this, ClipData.newPlainText("recommend", mURLTextView.getText()));
        Toaster.show(this, R.string.string_recommend_friend_copy_success_text);
    }
}
