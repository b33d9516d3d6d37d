/*
 * A dialog with three linked wheels for choosing a province, a city and an area. The caller passes
 * the province list through setmDataList before showFragment, and each RegionData's getList
 * supplies the next level. onActivityCreated sizes the window and fills the wheels in cascade;
 * afterwards onChanged refills the wheels below the one that moved. The confirm button passes the
 * chosen triple to the host activity if it implements OnItemChangedListener, then dismisses.
 */
package com.briviza.zhongbanglian.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.RegionData;
import com.briviza.zhongbanglian.widget.wheel.OnWheelChangedListener;
import com.briviza.zhongbanglian.widget.wheel.WheelView;
import com.briviza.zhongbanglian.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.util.DeviceUtils;

/**
 * 选择地区对话框
 */
public class PickerRegionFragment extends DialogFragment implements OnWheelChangedListener {
    /**
     * Also used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = "PickerRegionFragment";

    @BindView(R.id.id_wheel_province)
    WheelView mProvinceView;
    @BindView(R.id.id_wheel_city)
    WheelView mCityView;
    @BindView(R.id.id_wheel_area)
    WheelView mAreaView;

    /**
     * Indices into the three lists, updated by onChanged and read when the choice is confirmed.
     */
    private int mProvincePosition;
    private int mCityPosition;
    private int mAreaPosition;

    /**
     * The province list comes from setmDataList; the city and area lists are child lists of the
     * current selection and are replaced during the cascade.
     */
    private List<RegionData> mProvinceList;
    private List<RegionData> mCityList;
    private List<RegionData> mAreaList;

    /**
     * Set only when the host activity implements the interface; otherwise confirm just dismisses.
     */
    private OnItemChangedListener mOnItemChangedListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemChangedListener) {
            mOnItemChangedListener = (OnItemChangedListener) context;
        }
    }

    public void showFragment(FragmentManager manager) {
        // Prevents showing the same instance twice when the caller asks again while it is
        // attached.
        if (!isAdded()) {
            this.show(manager, TAG);
        }
    }

    /**
     * Stores the list reference; it must be set before the dialog is shown or onActivityCreated
     * closes it.
     */
    public void setmDataList(List<RegionData> mDataList) {
        this.mProvinceList = mDataList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picker_region, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //去掉阴影
        mCityView.setDrawShadows(false);
        mAreaView.setDrawShadows(false);
        mProvinceView.setDrawShadows(false);
        //添加滚动监听
        mCityView.addChangingListener(this);
        mAreaView.addChangingListener(this);
        mProvinceView.addChangingListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Recreated by the system (e.g. after a screen rotation), the dialog has lost the list that
        // setmDataList gave it, so it closes; a tap on the region field opens it again with the list.
        if (mProvinceList == null) {
            dismiss();
            return;
        }
        // Width is the screen width minus 100dp. If 100dp is 300px on a 1080px screen, the
        // centered dialog is 780px wide with 150px free on each side.
        int margin = (int) DeviceUtils.dp2px(getContext(), 100.0F);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = DeviceUtils.getScreenWidth(getActivity()) - margin;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);

        // Provinces are filled first. updateCityView then fills cities, which in turn fills
        // areas.
        updateProvinceView();
        updateCityView();
    }

    /**
     * 更新省份轮播组件
     */
    private void updateProvinceView() {
        // All positions go back to 0 so the cascade starts from the first province, city and area.
        mCityPosition = 0;
        mAreaPosition = 0;
        mProvincePosition = 0;

        AreaWheelAdapter mProvinceAdapter = new AreaWheelAdapter(getActivity());
        mProvinceAdapter.setDataList(mProvinceList);

        mProvinceView.setViewAdapter(mProvinceAdapter);
        mProvinceView.setCurrentItem(0);
    }

    /**
     * 更新城市选择组件
     */
    private void updateCityView() {
        // Does nothing if the province list is missing or the position is past its end, leaving
        // the city and area wheels unchanged.
        if (mProvinceList != null && mProvinceList.size() > mProvincePosition) {
            mCityList = mProvinceList.get(mProvincePosition).getList();

            AreaWheelAdapter mCityAdapter = new AreaWheelAdapter(getActivity());
            mCityAdapter.setDataList(mCityList);

            mCityView.setViewAdapter(mCityAdapter);
            mCityView.setCurrentItem(0);

            // Refills areas for the city at mCityPosition.
            updateDistinctView();
        }
    }

    /**
     * 更新地区选择组件
     */
    private void updateDistinctView() {
        // Same guard one level down: a missing city list or an out-of-range city position leaves
        // the area wheel unchanged.
        if (mCityList != null && mCityList.size() > mCityPosition) {
            mAreaList = mCityList.get(mCityPosition).getList();

            AreaWheelAdapter mAreaAdapter = new AreaWheelAdapter(getActivity());
            mAreaAdapter.setDataList(mAreaList);

            mAreaView.setViewAdapter(mAreaAdapter);
            mAreaView.setCurrentItem(0);
        }
    }

    /**
     * Passes province, city and area in that order, using the three stored positions. A province
     * without cities or a city without areas passes nothing.
     */
    private void performOnItemChangedTask() {
        // The size checks compare the stored positions with the current lists: with mAreaPosition
        // 3 and only two areas, nothing is passed.
        if (mOnItemChangedListener != null && mCityList.size() > mCityPosition
                && mAreaList.size() > mAreaPosition) {
            mOnItemChangedListener.onItemChanged(mProvinceList.get(mProvincePosition),
                    mCityList.get(mCityPosition), mAreaList.get(mAreaPosition));
        }
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // A province change refills cities and then areas, a city change refills only areas, and
        // an area change only records the position.
        switch (wheelView.getId()) {
            case R.id.id_wheel_province:
                mProvincePosition = newValue;
                updateCityView();
                break;
            case R.id.id_wheel_city:
                mCityPosition = newValue;
                updateDistinctView();
                break;
            case R.id.id_wheel_area:
                mAreaPosition = newValue;
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.id_cancel_button, R.id.id_confirm_button})
    public void onItemClickEvent(View view) {
        // Cancel closes without a callback; confirm reports the selection first, then closes.
        switch (view.getId()) {
            case R.id.id_cancel_button:
                this.dismiss();
                break;
            case R.id.id_confirm_button:
                performOnItemChangedTask();
                this.dismiss();
                break;
        }
    }

    /**
     * 适配器
     */
    private class AreaWheelAdapter extends AbstractWheelTextAdapter {
        /**
         * Raw list, so any element type works; each element's toString is the text shown on the
         * wheel.
         */
        private List dataList = new ArrayList();

        protected AreaWheelAdapter(Context context) {
            super(context, R.layout.wheel_list_item_view);
        }


        public void setDataList(List dataList) {
            this.dataList = dataList;
        }

        /**
         * Indices outside the list give null instead of throwing.
         */
        private String getItem(int index) {
            if (index >= 0 && index < dataList.size()) {
                return dataList.get(index).toString();
            }
            return null;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return getItem(index);
        }

        @Override
        public int getItemsCount() {
            return dataList.size();
        }
    }

    /**
     * 监听触发接口
     */
    public interface OnItemChangedListener {
        /**
         * Receives the entries at the three stored positions, in province, city, area order.
         */
        void onItemChanged(RegionData province, RegionData city, RegionData area);
    }
}
