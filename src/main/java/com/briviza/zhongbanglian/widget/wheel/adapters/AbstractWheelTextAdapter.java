/*
 * Base for wheel adapters: subclasses give a count and per-index text; getItem inflates the item
 * layout fresh on each call and puts the text into the first TextView it contains. WheelView
 * caches the returned views.
 */
package com.briviza.zhongbanglian.widget.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 轮播组件的文字适配器: 每一项用 itemResource 布局显示 getItemText 的文字
 */
public abstract class AbstractWheelTextAdapter {

    private Context mContext;
    private int mItemResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.mContext = context;
        this.mItemResource = itemResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, ViewGroup parent) {
        // The parent supplies layout params only; the view is not attached to it.
        View view = LayoutInflater.from(mContext).inflate(mItemResource, parent, false);
        // The layout must contain a TextView, or findTextView returns null and setText throws.
        findTextView(view).setText(getItemText(index));
        return view;
    }

    /**
     * 布局里的第一个TextView显示文字
     */
    private TextView findTextView(View view) {
        // Depth-first in child order, so the first TextView met wins, including the root itself.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView textView = findTextView(group.getChildAt(i));
            if (textView != null) {
                return textView;
            }
        }
        return null;
    }
}
