package com.briviza.zhongbanglian.checkable;

/**
 * The interface Checkable.
 */
public interface ICheckable {

    /**
     * Is checked boolean.
     *
     * @return the boolean
     */
    boolean isChecked();

    /**
     * Sets checked.
     *
     * @param checked the checked
     */
    void setChecked(boolean checked);
}
