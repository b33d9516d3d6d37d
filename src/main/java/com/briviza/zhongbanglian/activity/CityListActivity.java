/*
 * Lists cities under sticky letter headers, with a side bar of letters, and hands back the city
 * the user picks. onCreate wires the list, its two decorations and the SlideBar listener, then
 * asks CityListPresenter for regions. The presenter answers through updateCityListTask with the
 * cities and a map from letter to first position. Tapping a letter scrolls to that position, and
 * choosing a city posts it on the default EventBus and closes the screen, so any subscriber for
 * CityData receives the choice.
 */
package com.briviza.zhongbanglian.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.CityListAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.presenter.CityListPresenter;
import com.briviza.zhongbanglian.view.CityListTask;
import com.briviza.zhongbanglian.widget.SlideBar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityListActivity extends BaseToolBarActivity implements CityListTask, SlideBar.OnLetterChangedListener {

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_slideBar)
    SlideBar mSlideBar;

    private CityListPresenter mPresenter;

    private CityListAdapter mListAdapter;

    /**
     * Maps a section letter to the adapter position of its first city. It is empty until
     * updateCityListTask sets it.
     */
    private ArrayMap<String, Integer> mSectionList = new ArrayMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        // The listener is live before data arrives; letters tapped earlier find the empty map and
        // do nothing.
        mSlideBar.setOnLetterChangedListener(this);

        mListAdapter = new CityListAdapter(this, this);
        mRecyclerView.setAdapter(mListAdapter);

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mListAdapter);
        // The sticky header decoration caches header views, so they are rebuilt on every full
        // change; onChanged fires for notifyDataSetChanged, which is what updateCityListTask
        // calls.
        mListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        mRecyclerView.addItemDecoration(headersDecor);

        // A second decoration draws the app's divider drawable between rows in the list's vertical
        // orientation.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, manager.getOrientation());
        Drawable divider = ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);

        mPresenter = new CityListPresenter(this, this);
        mPresenter.obtainRegionListTask();
    }

    @Override
    public void callBackClickItemTask(CityData cityData) {
        // The city is posted before the screen closes, so subscribers get it while this activity
        // is finishing.
        EventBus.getDefault().post(cityData);
        onBackPressed();
    }

    @Override
    public void updateCityListTask(ArrayMap<String, Integer> sectionList, List<CityData> cityDataList) {
        // The map is replaced, not merged, so letters from an earlier load no longer scroll.
        this.mSectionList = sectionList;
        mListAdapter.setDataList(cityDataList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLetterChanged(String letter) {
        // Letters with no entry in the map, such as a letter with no cities, are ignored.
        if (mSectionList.containsKey(letter)) {
            mRecyclerView.scrollToPosition(mSectionList.get(letter));
        }
    }
}
