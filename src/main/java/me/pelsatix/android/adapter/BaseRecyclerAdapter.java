package me.pelsatix.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 基础适配器：持有数据列表，子类只需创建和绑定 ViewHolder。
 * <p>
 * The list methods do not notify the RecyclerView; callers call notifyDataSetChanged themselves.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    private List<T> mDataList = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(View itemView, VH holder, int position, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(mContext), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder.itemView, holder, position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Replaces the rows with the given list; null leaves the list empty.
     */
    public void setDataList(List<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Appends a page of rows after the current ones.
     */
    public void addDataList(List<T> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Positions past the end give null (used by adapters that add an extra row after the data).
     */
    public T getItem(int position) {
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    public void removeItem(T item) {
        mDataList.remove(item);
    }

    public void clearAll() {
        mDataList.clear();
    }

    public boolean isEmpty() {
        return mDataList.isEmpty();
    }
}
