package com.briviza.zhongbanglian.widget.wheel;

/**
 * 轮播组件选中项变化监听
 */
public interface OnWheelChangedListener {
    /**
     * oldValue: 原来选中的位置, newValue: 现在选中的位置
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
