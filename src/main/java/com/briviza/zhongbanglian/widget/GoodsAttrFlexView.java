/*
 * Shows a product's attribute choices as a wrapping flex row of inflated TextViews that act as a
 * single-choice group. updateProductView rebuilds the children from the list and tags each one
 * with its GoodsAttrData, so a click handler can read it back. It also preselects the child whose
 * id matches productId. The shared click listener moves the selected state to the tapped child and
 * then forwards the click to the listener given to setOnItemClickListener.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsAttrData;

import java.util.List;

/**
 * 描述：商品详情FlexBoxLayout View
 */
public class GoodsAttrFlexView extends FlexboxLayout {

    private LayoutInflater mInflater;

    /**
     * The child currently marked selected; only this one is deselected when another child is
     * tapped.
     */
    private View mCurrentView;

    private OnClickListener mListener;

    public GoodsAttrFlexView(Context context) {
        this(context, null);
    }

    public GoodsAttrFlexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsAttrFlexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void updateProductView(List<GoodsAttrData> dataList, int productId) {
        if (null != dataList && !dataList.isEmpty()) {
            removeAllViews();
            for (int i = 0; i < dataList.size(); ++i) {
                addView(createChildView(dataList.get(i), productId));
            }
        } else {
            // A null or empty list hides the whole view and leaves any existing children in place.
            setVisibility(GONE);
        }
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            if (mCurrentView != null && mCurrentView != view) {
                mCurrentView.setSelected(false);
            }
            view.setSelected(true);
            mCurrentView = view;
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    };

    private View createChildView(GoodsAttrData productData, int productId) {
        TextView childView = (TextView) mInflater.inflate(R.layout.adapter_goods_product_item_view, this, false);
        childView.setTag(productData);
        childView.setText(productData.getSpec_value());
        childView.setOnClickListener(mOnClickListener);
        if (productId == productData.getId()) {
            // The click runs before the child is added, so mListener is called during
            // updateProductView only if setOnItemClickListener was called first.
            childView.performClick();
        }
        return childView;
    }
}
