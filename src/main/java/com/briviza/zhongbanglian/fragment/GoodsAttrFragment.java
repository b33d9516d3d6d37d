/*
 * Shows a dialog at the bottom of the screen where the user picks one value from each of two spec
 * lists and a quantity. It then finds the matching product and passes it to a cart or buy
 * callback. The caller sets the goods data and a callback task before calling showFragment.
 * onActivityCreated then parses the spec detail map, preselects the default product's two spec ids
 * and fills both flex views. Each tap in a flex view stores the chosen GoodsAttrData and rebuilds
 * the title, which looks up the product by the key "colorId|attrId" and refreshes stock, price and
 * quantity. The buttons go through checkGoodsAttrNull, which reads the mHasStock flag left by the
 * latest lookup.
 */
package com.briviza.zhongbanglian.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsAttrData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ProductData;
import com.briviza.zhongbanglian.view.AddShopCartTask;
import com.briviza.zhongbanglian.view.GoodsDetailTask;
import com.briviza.zhongbanglian.widget.ComputeEditText;
import com.briviza.zhongbanglian.widget.GoodsAttrFlexView;

import java.util.Map;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.Toaster;

/**
 * Shown as a DialogFragment under TAG; the caller configures it through the setters and then shows
 * it with showFragment.
 */
public class GoodsAttrFragment extends DialogFragment {

    @BindView(R.id.id_cover_imageView)
    ImageView mCoverImageView;
    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;
    @BindView(R.id.id_price_textView)
    TextView mPriceTextView;
    @BindView(R.id.id_dialog_count_textView)
    TextView mCountTextView;
    @BindView(R.id.id_color_textView)
    TextView mColorTextView;
    @BindView(R.id.id_color_flexbox_layout)
    GoodsAttrFlexView mColorFlexView;
    @BindView(R.id.id_attr_textView)
    TextView mAttrTextView;
    @BindView(R.id.id_attr_flexbox_layout)
    GoodsAttrFlexView mAttrFlexView;
    @BindView(R.id.id_button_itemView)
    LinearLayout mButtonView;
    @BindView(R.id.id_confirm_button)
    Button mConfirmButton;
    @BindView(R.id.id_goods_count_editText)
    ComputeEditText mComputeEditText;

    private final static String TAG = "GoodsAttrFragment";

    private Context mContext;
    private Activity mActivity;
    /**
     * Inflated once and reused by onCreateView, which is why onDestroyView detaches it from its
     * old parent.
     */
    private View mParentView;

    private GoodsData mGoodsData;
    /**
     * Parsed from the "product_list" entry of the spec detail and looked up by keys of the form
     * "colorId|attrId", e.g. "3|7" for color id 3 and attribute id 7.
     */
    private Map<String, ProductData> mProductMapList;
    /**
     * Replaced on each lookup and null when the chosen pair is absent from the map; the confirm
     * button hands this object to mAddShopCartTask.
     */
    private ProductData mProductData;
    /**
     * Set only from the tag of an item tapped in the matching flex view, so both start null.
     */
    private GoodsAttrData mColorAttrData;
    private GoodsAttrData mProductAttrData;

    private GoodsDetailTask mGoodsDetailTask;
    private AddShopCartTask mAddShopCartTask;

    private boolean mHasStock;

    /**
     * Skips show when the fragment is already added, so a second call while the dialog is attached
     * does not add it twice.
     */
    public void showFragment(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, TAG);
        }
    }

    /**
     * Must be set before the dialog's activity is created; otherwise updateGoodsDataTask does
     * nothing and no specs are listed.
     */
    public void setmGoodsData(GoodsData goodsData) {
        mGoodsData = goodsData;
    }

    /**
     * Must be set before onViewCreated to keep the two-button row; it also receives each resolved
     * product that has stock.
     */
    public void setGoodsDetailTask(GoodsDetailTask detailTask) {
        mGoodsDetailTask = detailTask;
    }

    /**
     * Used only by the confirm button, which passes it the resolved product.
     */
    public void setAddShopCartTask(AddShopCartTask addShopCartTask) {
        mAddShopCartTask = addShopCartTask;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses a view inflated by an earlier call, so the ButterKnife bindings are made only
        // once.
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.fragment_goods_attr_dialog, container, false);
            ButterKnife.bind(this, mParentView);
        }
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both spec lists follow the same path: the tapped item's tag holds its GoodsAttrData, and
        // updateGoodsTitleTask then rebuilds the title and looks up the product again.
        mColorFlexView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                mColorAttrData = (GoodsAttrData) itemView.getTag();
                updateGoodsTitleTask();
            }
        });

        mAttrFlexView.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View itemView) {
                mProductAttrData = (GoodsAttrData) itemView.getTag();
                updateGoodsTitleTask();
            }
        });

        // Each quantity edit runs the lookup again, so the new count is checked against the stock.
        mComputeEditText.setOnTextChangedListener(new ComputeEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateProductDataViewTask();
            }
        });

        // Without a detail task there are no cart or buy actions to offer, so the two-button row
        // is swapped for the single confirm button.
        if (mGoodsDetailTask == null) {
            mButtonView.setVisibility(View.GONE);
            mConfirmButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because the dialog window exists by now; the transparent background, bottom
        // gravity and full width place the layout along the bottom edge, with its height following
        // the content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Fills the spec lists only after the window is set up.
        updateGoodsDataTask();
    }

    /**
     * 更新商品基础信息
     */
    private void updateGoodsDataTask() {
        if (mGoodsData != null) {
            updateGoodsCoverViewTask(mGoodsData.getCover());

            Map<String, String> mGoodsAttrMapList = mGoodsData.getSpecDetail();

            // An empty or null spec detail map leaves both flex views and mProductMapList unset.
            if (mGoodsAttrMapList != null && mGoodsAttrMapList.size() > 0) {

                mProductMapList = JSON.parseObject(mGoodsAttrMapList.get("product_list"), new TypeReference<Map<String, ProductData>>() {
                });

                int colorId, attrId;
                // For each list, preselection prefers a spec the user already chose, then the id
                // parsed from the default product's key, or 0 when no product matches.
                Pair<Integer, Integer> productPair = convertDefaultProductTask();
                if (mColorAttrData != null) {
                    colorId = mColorAttrData.getId();
                } else {
                    colorId = productPair.first;
                }
                mColorTextView.setText(mGoodsAttrMapList.get("spec1_name"));
                mColorFlexView.updateProductView(JSON.parseArray(mGoodsAttrMapList.get("spec1_list"), GoodsAttrData.class), colorId);

                if (mProductAttrData != null) {
                    attrId = mProductAttrData.getId();
                } else {
                    attrId = productPair.second;
                }

                mAttrTextView.setText(mGoodsAttrMapList.get("spec2_name"));
                mAttrFlexView.updateProductView(JSON.parseArray(mGoodsAttrMapList.get("spec2_list"), GoodsAttrData.class), attrId);

            }
        }
    }


    /**
     * 更新商品规格标题信息
     */
    private void updateGoodsTitleTask() {
        // The title is the select prompt followed by each chosen value in quotes, e.g. prompt + '
        // "Red" "XL"'; only the appended part is colored, because the span starts at the prompt's
        // length.
        String splitString = getString(R.string.string_goods_detail_select_text);

        StringBuilder builder = new StringBuilder(splitString);
        if (mColorAttrData != null) {
            // Only the color choice swaps the cover to that spec's own image.
            updateGoodsCoverViewTask(mColorAttrData.getImg());
            builder.append(String.format(" \"%s\"", mColorAttrData.getSpec_value()));
        }
        if (mProductAttrData != null) {
            builder.append(String.format(" \"%s\"", mProductAttrData.getSpec_value()));
        }
        mTitleTextView.setText(formatAttrTextView(splitString, builder.toString(), ContextCompat.getColor(getActivity(), R.color.color_dark_gray)));

        updateProductDataViewTask();

    }


    /**
     * 更新商品规格详细信息
     */
    private void updateProductDataViewTask() {

        // Both specs must be chosen; with only one, the previous mProductData and mHasStock are
        // left as they were.
        if (mColorAttrData != null && mProductAttrData != null) {

            // E.g. color id 3 and attribute id 7 give the key "3|7".
            String productKey = String.format("%s|%s", mColorAttrData.getId(), mProductAttrData.getId());

            mProductData = mProductMapList.get(productKey);
            // A combination missing from the map clears mHasStock, as one without stock does.
            mHasStock = mProductData != null;
            if (mProductData != null) {
                // Stores the two spec values, joined by a space, as the remark on the product
                // object held in the map.
                mProductData.setRemark((mColorAttrData.getSpec_value()+" "+mProductAttrData.getSpec_value()));
                updateGoodsCoverViewTask(mProductData.getCover());

                if (String.valueOf(mProductData.getStock()) != null) {
                    mCountTextView.setText("库存：" + mProductData.getStock());
                }

                // Zero stock clears mHasStock, which makes checkGoodsAttrNull refuse every cart
                // and buy action.
                if (mProductData.getStock() == 0) {
                    mHasStock = false;
                    Toaster.show(mContext, "该规格商品库存空了，请选择其它规格商品，亲");
                } else {
                    mHasStock = true;
                    // E.g. with stock 5, a typed count of 8 becomes a buy count of 5 and the field
                    // is reset to 5, while a count of 3 is kept.
                    if (mComputeEditText.getBuyCount() <= mProductData.getStock()) {
                        mProductData.setBuyCount(mComputeEditText.getBuyCount());
                    } else {
                        // Clamp the buy count to the available stock
                        mProductData.setBuyCount(mProductData.getStock());
                        mComputeEditText.setNumberValue(mProductData.getStock());
                        Toaster.show(mContext, "亲，库存不足了");
                    }
                    // Shows the price with two decimals and the count, e.g. price 12.5 and count 3
                    // give "￥12.50 x 3".
                    mPriceTextView.setText(String.format("￥%.2f x %d", mProductData.getPrice(), mProductData.getBuyCount()));
                    // Passes the current title text and product to the detail task on each lookup
                    // that finds stock.
                    if (mGoodsDetailTask != null && mProductData.getStock() != 0) {
                        mGoodsDetailTask.callBackAddGoodsTask(mTitleTextView.getText(), mProductData);
                    }
                }

            }
        }
    }


    /**
     * 转换默认商品选项卡
     */
    private Pair<Integer, Integer> convertDefaultProductTask() {
        Pair<Integer, Integer> result;
        ProductData productData = null;
        // Scans for the product whose id equals the goods' default product id; the first match
        // wins.
        for (Map.Entry<String, ProductData> entry : mProductMapList.entrySet()) {
            ProductData itemProduct = entry.getValue();
            if (itemProduct.getId() == mGoodsData.getProductId()) {
                productData = itemProduct;
                break;
            }
        }

        if (productData == null) {
            result = Pair.create(0, 0);
        } else {
            // A key "12|34" splits into 12 and 34, the color and attribute ids; the pipe is
            // escaped because split takes a regular expression.
            String[] elements = productData.getKey().split("\\|");
            result = Pair.create(Integer.valueOf(elements[0]), Integer.valueOf(elements[1]));
        }

        return result;
    }

    private void updateGoodsCoverViewTask(String urlString) {
        // An empty or null URL keeps the current image.
        if (!TextUtils.isEmpty(urlString)) {
            ImageLoader.loadImage(Glide.with(this.getActivity()), urlString, R.drawable.color_placeholder_drawable, mCoverImageView);
        }
    }

    private CharSequence formatAttrTextView(String split, String content, int color) {
        SpannableString builder = new SpannableString(content);
        // Colors from the end of the prompt to the end of the text; with SPAN_EXCLUSIVE_INCLUSIVE,
        // text inserted at the end would take the color as well.
        builder.setSpan(new ForegroundColorSpan(color), split.length(), content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    @OnClick({R.id.id_confirm_button, R.id.id_add_cart_textView, R.id.id_now_buy_textView, R.id.id_dialog_exit_imageView})
    public void onClick(View view) {
        // The confirm button dismisses before the check, so the dialog closes even when the check
        // fails; the cart and buy buttons dismiss only after the check passes.
        switch (view.getId()) {
            case R.id.id_confirm_button:
                dismiss();
                if (mAddShopCartTask != null && checkGoodsAttrNull()) {
                    mAddShopCartTask.callBackAddGoodsTask(mProductData);
                }
                break;
            case R.id.id_dialog_exit_imageView:
                dismiss();
                break;
            case R.id.id_add_cart_textView:
                if (mGoodsDetailTask != null && checkGoodsAttrNull()) {
                    dismiss();
                    mGoodsDetailTask.handleAddGoodsCartTask();
                }
                break;
            case R.id.id_now_buy_textView:
                if (mGoodsDetailTask != null && checkGoodsAttrNull()) {
                    dismiss();
                    mGoodsDetailTask.handleNowBuyGoodsTask();
                }
                break;
        }
    }


    /**
     * This is true only when the last resolved product had stock and both specs are chosen.
     * mHasStock starts false, so every action is refused until a product with stock is resolved.
     */
    private boolean checkGoodsAttrNull() {
        if (mHasStock) {
            // With stock known, a missing spec choice gets its own prompt instead of the stock
            // message.
            if (mColorAttrData == null || mProductAttrData == null) {
                Toaster.show(getActivity(), R.string.string_goods_detail_select_color_size_text);
                return false;
            }
            return true;
        } else {
            Toaster.show(mContext, "该规格商品库存空了，请选择其它规格商品，亲");
            return false;
        }
    }


    @Override
    public void onDestroyView() {
        ((ViewGroup) mParentView.getParent()).removeView(mParentView);
        super.onDestroyView();
    }
}
