/*
 * Holds an in-memory item list for one vlayout section and reports its size as the item count.
 * RecyclerView's two-argument hooks are routed into abstract three-argument versions, giving
 * subclasses a ready LayoutInflater at creation and the row's view type at binding. None of the
 * list mutators notify the RecyclerView, so the caller triggers a refresh after changing data.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * vlayout 分区适配器基类：持有数据列表，创建和绑定交给子类的
 * onCreateViewHolder(LayoutInflater, ViewGroup, int) 和 onBindViewHolder(VH, int, int)。
 */
public abstract class BaseLayoutAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    protected Context mContext;
    private List<T> mDataList = new ArrayList<>();

    public BaseLayoutAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not affect it; a null argument throws from addAll after the list has already been cleared.
     */
    public void setDataList(List<T> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
    }

    public void addDataList(List<T> dataList) {
        mDataList.addAll(dataList);
    }

    public void addDataList(T data) {
        mDataList.add(data);
    }

    /**
     * Returns the live internal list, so edits through it change what the adapter shows.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public T getItem(int position) {
        return mDataList.get(position);
    }

    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context passed to the constructor, not from the parent view.
        return onCreateViewHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItemViewType is 0 unless a subclass overrides it.
        onBindViewHolder(holder, position, getItemViewType(position));
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, int viewType);
}
