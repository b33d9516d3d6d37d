/*
 * Reuses NumberViewAdapter's binding and JumpData click handling for a block of one large image
 * beside two small ones. It replaces only the layout helper and the item layout. The span count of
 * 3 passed to the parent is never read, because the method that reads it is overridden here.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.briviza.zhongbanglian.R;

/**
 * mod211：左边一张大图，右边上下两张小图，点击按 JumpData 跳转。
 */
public class ThreeViewAdapter extends NumberViewAdapter {

    public ThreeViewAdapter(Context context) {
        super(context, 3);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        OnePlusNLayoutHelper layoutHelper = new OnePlusNLayoutHelper();
        // 整块宽高比 2:1
        layoutHelper.setAspectRatio(2.0f);
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_three_item_view, parent, false));
    }
}
