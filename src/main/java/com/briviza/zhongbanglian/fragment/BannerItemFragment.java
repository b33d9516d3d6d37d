/*
 * Shows a single banner image and, when it is tapped, starts the navigation that the banner
 * describes. newInstance stores the BannerData in the fragment arguments under "_data", and
 * onCreate reads it back. onCreateView inflates the layout and binds the image view.
 * onActivityCreated then loads the banner image into that view, with a placeholder. A click on the
 * item container stamps fixed page and goods type names onto the banner's jump data and passes
 * that data to JumpUtils.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.constant.IntentConstants;
import com.briviza.zhongbanglian.model.BannerData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;

public class BannerItemFragment extends Fragment implements IntentConstants {


    @BindView(R.id.id_imageView)
    ImageView mCoverImageView;
    private BannerData mBannerData;

    /**
     * The framework restores fragment arguments when it recreates the fragment, so the banner
     * survives a rebuild. Build instances only through this method.
     */
    public static BannerItemFragment newInstance(BannerData table) {
        Bundle args = new Bundle();
        args.putParcelable("_data", table);
        BannerItemFragment fragment = new BannerItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null for a fragment created without newInstance, so this line
        // would throw a NullPointerException.
        mBannerData = getArguments().getParcelable("_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adapter_banner_list_item_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mCoverImageView has already been bound. A null image URL or
        // a failed load falls back to the loader's own handling.
        ImageLoader.loadImage(Glide.with(this), mBannerData.getImg(),
                R.drawable.color_placeholder_drawable, mCoverImageView);
    }

    @OnClick(R.id.id_item_container)
    public void onClick(View view) {
        JumpData jumpData = mBannerData.getJump();
        // Fixed names replace whatever page and goods type names the banner's jump data carried
        // before the navigation starts.
        jumpData.setPageName("page_name_normal");
        jumpData.setGoodsTypeName("goods_type_normal");
        JumpUtils.startGoodsNavigateAction(getActivity(), jumpData);
    }

}
