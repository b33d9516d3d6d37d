/*
 * Parent check state over a list of child items. setChecked pushes the value down to every child,
 * and resetAllChecked pulls it back up, marking the parent checked only when all children are.
 * setCheckList replaces the children and can drop some of them through a Filter.
 */
package com.briviza.zhongbanglian.checkable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Checkable<Model extends ICheckable> implements ICheckable {
    private boolean isChecked;
    private List<Model> mCheckList = new ArrayList<>();

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        for (Model itemModel : mCheckList) {
            itemModel.setChecked(isChecked);
        }
    }

    /**
     * Returns the live internal list, so edits made by callers change what setChecked and
     * resetAllChecked see.
     */
    public List<Model> getList() {
        return mCheckList;
    }

    public void setCheckList(List<Model> dataList) {
        this.setCheckList(dataList, null);
    }

    public void setCheckList(List<Model> dataList, Filter<Model> filter) {
        mCheckList.clear();
        mCheckList.addAll(dataList);

        if (filter != null) {
            Iterator<Model> iterator = mCheckList.iterator();
            while (iterator.hasNext()) {
                Model itemData = iterator.next();
                // Items for which the filter returns true are removed, not kept.
                if (filter.filter(itemData)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * If All items is checked, we need to
     * set checked the parent.
     */
    public void resetAllChecked() {
        // An empty list leaves this true, so a parent with no children counts as checked.
        boolean isAllChecked = true;
        for (Model itemModel : mCheckList) {
            if (!itemModel.isChecked()) {
                isAllChecked = false;
                break;
            }
        }
        this.isChecked = isAllChecked;
    }


    public interface Filter<Model> {

        boolean filter(Model item);
    }
}
