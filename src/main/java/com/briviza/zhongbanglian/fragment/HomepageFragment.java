/*
 * Builds a scrolling page for one of three tabs chosen by the "_type" argument ("homepage",
 * "_nation" or "_local"), loading its sections through HomepagePresenter and showing them as
 * vlayout sections. onActivityCreated and pull-to-refresh call onRefresh, which resets paging
 * flags and calls sendRequest; sendRequest may wait for the location flag by re-posting itself
 * through SendHandler. The presenter answers through updateIndexDataTask, which fills the shared
 * mAdapterList in display order and hands it to mDelegateAdapter. On the local tab the first
 * answer is city data through callBackLocationTask (or an EventBus CityData event), which stores
 * mRegionId and requests again. A scroll listener switches the title and status bar between a
 * transparent style over the banner and an opaque style further down.
 */
package com.briviza.zhongbanglian.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.RangeGridLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.BannerListAdapter;
import com.briviza.zhongbanglian.adapter.CateFoodAdapter;
import com.briviza.zhongbanglian.adapter.CategoryListAdapter;
import com.briviza.zhongbanglian.adapter.DownBusinessAdapter;
import com.briviza.zhongbanglian.adapter.FloorViewAdapter;
import com.briviza.zhongbanglian.adapter.GoodsItemAdapter;
import com.briviza.zhongbanglian.adapter.HotBusinessAdapter;
import com.briviza.zhongbanglian.adapter.NearBusinessTabViewAdapter;
import com.briviza.zhongbanglian.adapter.NumberViewAdapter;
import com.briviza.zhongbanglian.adapter.QualityListAdapter;
import com.briviza.zhongbanglian.adapter.ThreeViewAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.common.LocationHelper;
import com.briviza.zhongbanglian.model.BannerData;
import com.briviza.zhongbanglian.model.CategoryData;
import com.briviza.zhongbanglian.model.ChildData;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.model.IndexData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.ModuleData;
import com.briviza.zhongbanglian.model.NearBusinessTabData;
import com.briviza.zhongbanglian.model.ShopSbData;
import com.briviza.zhongbanglian.presenter.HomepagePresenter;
import com.briviza.zhongbanglian.view.HomepageViewTask;
import com.briviza.zhongbanglian.widget.UITitleView;
import com.briviza.zhongbanglian.widget.XEmptyView;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

import rx.Observable;
import rx.functions.Action1;

/**
 * 主页Fragment
 */
public class HomepageFragment extends BaseFragment implements HomepageViewTask,
        SwipeRefreshLayout.OnRefreshListener, XEmptyView.OnLoadDataListener {

    /**
     * Bound by ButterKnife in onCreateView; it also receives the refresh callback and is the view
     * the empty/loading view wraps.
     */
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    //UI标题
    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    //搜索
    @BindView(R.id.id_search_editText)
    EditText mEditTextBack;
    //扫码
    @BindView(R.id.id_scan_code_imageView)
    TextView mSearchImageView;
    //顶部背景
    private Drawable mTitleBackground;
    //缺省页面
    private XEmptyView mEmptyView;
    //Fragment上下文
    private Activity context;
    //适配器列表
    private List<DelegateAdapter.Adapter> mAdapterList;
    /**
     * Holds the page's sections; created once in initializeView and refilled from mAdapterList on
     * every data callback.
     */
    private DelegateAdapter mDelegateAdapter;
    //定位辅助类
    private LocationHelper mLocationHelper;
    //页面类型
    private String mClass;
    //区域Id
    private int mRegionId;
    //传入的类型
    private String mTabMode;
    //分页起始
    private int mPageStart = 1;
    //页面是否开始加载
    private boolean isPrepared;
    //记录刷新类型
    private boolean isPullRefresh;
    //记录是否刷新城市
    private boolean isRefreshCity = true;
    //等待定位完成的重试次数
    private int localRetries = 1,homepageRetries = 1;
    private List<JumpData> mList = new ArrayList<>();
    //页面是否已经加载完毕
    private boolean isLoadFinished;
    //控制系统版本
    private boolean isLollipop = false;
    //加载开始时间
    private long startTime;
    //加载结束时间
    private long endTime;
    //坐标
    private String lat,lng;
    //异步任务
    private HomepagePresenter mPresenter;
    /**
     * Posts delayed empty messages that re-run sendRequest while the location flag is not yet
     * "true".
     */
    private SendHandler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onEventMainThread receives CityData events; it is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        // The arguments bundle must exist and carry "_type"; any value other than the three
        // handled in sendRequest makes that method issue no request.
        mTabMode = getArguments().getString("_type");
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        // Order in this list is the on-screen order of sections.
        mAdapterList = new LinkedList<>();
        mPresenter = new HomepagePresenter(mActivity, this);
        // Must exist before onActivityCreated, because the first sendRequest may already post a
        // retry.
        mHandler = new SendHandler(this);
    }

    /**
     * Static, holding the fragment only weakly, so a pending delayed message does not keep a
     * destroyed fragment in memory; if the fragment is gone the message is dropped.
     */
    private static class SendHandler extends Handler {

        private WeakReference<HomepageFragment> weakReference;

        public SendHandler(HomepageFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null) {
                HomepageFragment fragment = weakReference.get();
                if (fragment != null) {
                    // Re-entering sendRequest re-checks the location flag and the retry counters,
                    // so each message either posts one more retry or finally sends the request.
                    fragment.sendRequest();
                }
            }
        }
    }

    /**
     * Cached so inflation, ButterKnife binding and RecyclerView setup run only once; a later
     * onCreateView returns the same view.
     */
    private View itemView;
    /**
     * Stays 0 when the platform has no status_bar_height dimen, in which case the title gets no
     * top margin.
     */
    private int statusBarheight = 0; //状态栏高度

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse itemView and skip the setup below.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.fragment_homepage, container, false);
            ButterKnife.bind(this, itemView);
            // setUserVisibleHint only restyles the window once this is true, because it touches
            // bound views.
            isPrepared = true; //控制该Fragment允许加载数据
            // The host Activity, used for its Window and theme in the window-style and
            // title-height code.
            context = (Activity) getContext();
            initializeView();//使用VLayout结构化布局
        }

        // Unlike the cached view, a new LocationHelper is made on every onCreateView, and
        // sendRequest reads its flag.
        mLocationHelper = new LocationHelper(mActivity);

        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        mTitleBackground = mTitleView.getBackground();
        // The title starts fully transparent over the banner; the scroll listener later sets this
        // alpha to 0 or 255.
        mTitleBackground.setAlpha(0);
        // The location label stays empty until callBackLocationTask writes the region name.
        mTitleView.updateLbsTextView("");
        mRefreshLayout.setOnRefreshListener(this);
        mEmptyView.setTargetView(mRefreshLayout);
        // Loading stays visible until updateIndexDataTask calls showContent or showEmpty.
        mEmptyView.showLoading();
        // The page first appears with a transparent status bar and the gray search style.
        initTransparentWindow();
        //获取状态栏高度
        int resourcrId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourcrId > 0) {
            // For example a 24dp status bar on a 3x screen gives 72 px, later used for the title
            // margin and the scroll threshold.
            statusBarheight = getResources().getDimensionPixelOffset(resourcrId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isLollipop = true;
        }

        /**
         * 重设TitleView的高度和顶部边距
         */
        TypedValue typedValue = new TypedValue();
        // On Lollipop and above the window draws under the status bar (LAYOUT_FULLSCREEN), so the
        // title is given the action bar height and pushed down by the status bar height; older
        // systems keep the layout's own parameters.
        if (isLollipop &&
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,
                    context.getResources().getDisplayMetrics());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight);
            params.setMargins(0, statusBarheight, 0, 0);
            mTitleView.setLayoutParams(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Called before super so the status bar style is applied at once; isPrepared is already
        // true here, and with slideHeight and solutionHeight both 0 the transparent style is
        // chosen.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
        // Starts the first load of the tab.
        onRefresh();
    }

    //执行下拉刷新
    @Override
    public void onRefresh() {
        // Paging restarts at the first page, sections are replaced instead of appended, and the
        // local tab fetches its city again.
        mPageStart = 1;
        isPullRefresh = true;
        isRefreshCity = true;
        sendRequest();
        // The spinner is stopped right away rather than when data arrives, since sendRequest may
        // only have posted a retry.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    //执行首页请求
    private void sendRequest() {
        if (TextUtils.equals(mTabMode, "homepage")) {//首页
            // mClass is passed to CategoryListAdapter so category items know which tab they belong
            // to.
            mClass = "homepage";
            // The homepage tab waits for the location helper to report "true", re-posting itself
            // every 100 ms. Since homepageRetries starts at 1 and stops at 15, at most 14 retries
            // (about 1.4 s) happen before the index request goes out anyway. onRefresh never resets
            // homepageRetries, so once the retries are used up, later refreshes request at once.
            if (!"true".equals(mLocationHelper.getFlag()) && homepageRetries < 15){
                homepageRetries ++;
                mHandler.sendEmptyMessageDelayed(0,100);
            } else {
                mPresenter.obtainIndexDataTask(mPageStart);
            }
        } else if (TextUtils.equals(mTabMode, "_nation")) {//全国
            mClass = "_nation";
            // The nation tab needs no location, so it requests at once.
            mPresenter.obtainNationDataTask(mPageStart);
        } else if (TextUtils.equals(mTabMode, "_local")) {//本地
            mClass = "_local";
            // The local tab uses the same wait with its own counter localRetries. It also allows 14
            // tries at 100 ms, and localRetries is never reset either.
            if (!"true".equals(mLocationHelper.getFlag()) && localRetries < 15){
                localRetries ++;
                mHandler.sendEmptyMessageDelayed(0,100);
            } else {
                // A region id of 0 means no city is known yet; after a refresh isRefreshCity is
                // true, so the city is looked up again. The answer comes back through
                // callBackLocationTask, which calls sendRequest again with isRefreshCity now
                // false, so the second pass requests the nearby data for mRegionId.
                if (mRegionId == 0 || isRefreshCity) {
                    mPresenter.obtainCityDataTask();
                    isRefreshCity = false;
                } else {
                    mPresenter.nearLocalDataTask(mRegionId, mPageStart);
                }
            }
        }
    }


    //初始化RecyclerView
    private void initializeView() {
        // VirtualLayoutManager lets each DelegateAdapter section bring its own layout helper
        // (grid, range grid), so one RecyclerView can mix rows of 1 to 5 columns.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // Passes no load-more listener; the subclass is used for its onScrolled title handling.
        mRecyclerView.addOnScrollListener(new RecyclerViewScrollListener(null));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 20 recycled views of view type 0 instead of the RecyclerView default.
        viewPool.setMaxRecycledViews(0, 20);
        mRecyclerView.setRecycledViewPool(viewPool);
        // With false, vlayout does not share item view types between sections, so each section
        // gets its own view types.
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
    }

    //解析服务器数据
    @Override
    public void updateIndexDataTask(IndexData indexData, boolean is_end) {
        // Start and end times around the section rebuild are printed below as execution time.
        startTime = System.currentTimeMillis();
        isLoadFinished = is_end;
        // Also stops the spinner here, in case a refresh gesture started it again while the
        // request was running.
        mRefreshLayout.setRefreshing(false);
        // A null result changes nothing, so the empty view keeps showing its loading state.
        if (indexData != null) {
            List<BannerData> bannerDataList = indexData.getSlide();//轮播
            List<CategoryData> categoryDataList = indexData.getCategory();//分类
            List<ModuleData> moduleDataList = indexData.getList();//模块
            // Without a pull refresh, the new sections are appended after the existing ones.
            if (isPullRefresh) {
                mAdapterList.clear(); //刷新时清空数据
                // Section view types go by position, so rows of the old sections must not be reused
                // by the new ones (another city's page has other sections): setting the adapter again
                // drops them.
                mRecyclerView.setAdapter(mDelegateAdapter);
            }
            // Sections are added in this order: banner, categories, modules in server order, then
            // the nearby-business tabs on the local tab.
            if (bannerDataList != null && bannerDataList.size() > 0) {
                BannerListAdapter mBannerListAdapter = new BannerListAdapter(mActivity, getChildFragmentManager());
                mBannerListAdapter.setDataList(bannerDataList);
                mAdapterList.add(mBannerListAdapter);
            }
            if (categoryDataList != null && categoryDataList.size() > 0) {
                // Categories are laid out five to a row, so for example 10 categories make two
                // rows.
                CategoryListAdapter mCategoryListAdapter = new CategoryListAdapter(mActivity, new GridLayoutHelper(5), mClass);
                mCategoryListAdapter.setDataList(categoryDataList);
                mAdapterList.add(mCategoryListAdapter);
            }
            if (moduleDataList != null && moduleDataList.size() > 0) {
                parseContentDataTask(moduleDataList);
            }
            // The local tab always gets this section, so its page never shows the empty view when
            // indexData is present.
            if (TextUtils.equals(mTabMode, "_local")) {//附近商家模块
                initNearBusinessView();
            }
            //更新数据
            mDelegateAdapter.setAdapters(mAdapterList);
            mDelegateAdapter.notifyDataSetChanged();
            //显示缺省布局
            if (mAdapterList.isEmpty()) {
                mEmptyView.showEmpty();
            } else {
                mEmptyView.showContent();
            }
            endTime = System.currentTimeMillis();
            // Elapsed time in milliseconds, printed to standard output.
            long s = endTime - startTime;
            System.out.println("执行时间："+s+"ms");
        }
    }

    @Override
    public void updateIndexShopTask(IndexData indexData, boolean is_end) {
        // Turns each module's content into ShopSbData with Gson and maps it onto ChildData: title,
        // store image, distance as text and a copy of the jump target, with both prices set to 0.
        List<ChildData> childDataList = new ArrayList<>();
        for (int i = 0;i < indexData.getList().size();i ++) {
            Gson gson = new Gson();

            ShopSbData shopSbData = gson.fromJson(""+indexData.getList().get(i).getContent(),ShopSbData.class);

            ChildData cd = new ChildData();
            cd.setTitle(shopSbData.getTitle());
            cd.setImg(shopSbData.getStoreImg());
            cd.setPrice(0);
            cd.setOrigin_price(0);
            cd.setDistance(""+shopSbData.getDistance());
            JumpData jumpData = new JumpData();

            // getJump must not return null here, or this line throws.
            jumpData.setJump_type(shopSbData.getJump().getJump_type());
            jumpData.setJump_value(shopSbData.getJump().getJump_value());
            cd.setJump(jumpData);
            childDataList.add(cd);
        }
    }

    //初始化附近商家Tab
    private void initNearBusinessView() {
        // Four fixed tabs in a fixed order (nearby shops, food, entertainment, life), each
        // carrying the mRegionId current when the page is rebuilt, so a city change reaches the
        // tabs on the next rebuild.
        List<NearBusinessTabData> businessDataList = new ArrayList<>();
        NearBusinessTabData nearShopTab = new NearBusinessTabData();
        nearShopTab.setTitle(getString(R.string.string_local_tab_near_business_text));
        nearShopTab.setType("near_shop_type");
        nearShopTab.setCityId(mRegionId);
        businessDataList.add(nearShopTab);

        NearBusinessTabData foodTab = new NearBusinessTabData();
        foodTab.setTitle(getString(R.string.string_local_tab_near_food_text));
        foodTab.setType("food");
        foodTab.setCityId(mRegionId);
        businessDataList.add(foodTab);

        NearBusinessTabData entertainmentTab = new NearBusinessTabData();
        entertainmentTab.setTitle(getString(R.string.string_local_tab_near_entertainment_text));
        entertainmentTab.setType("entertainment");
        entertainmentTab.setCityId(mRegionId);
        businessDataList.add(entertainmentTab);

        NearBusinessTabData lifeTab = new NearBusinessTabData();
        lifeTab.setTitle(getString(R.string.string_local_tab_near_life_text));
        lifeTab.setType("life");
        lifeTab.setCityId(mRegionId);
        businessDataList.add(lifeTab);

        // This section uses getFragmentManager, while the banner section uses
        // getChildFragmentManager.
        NearBusinessTabViewAdapter mTabViewAdapter = new NearBusinessTabViewAdapter(mActivity, getFragmentManager());
        mTabViewAdapter.setDataList(businessDataList);
        mAdapterList.add(mTabViewAdapter);
    }

    //解析Module
    private void parseContentDataTask(final List<ModuleData> moduleDataList) {
        // Subscribed with no scheduler, this runs synchronously on the calling thread, so every
        // module section is in mAdapterList before updateIndexDataTask calls setAdapters.
        Observable.from(moduleDataList).subscribe(new Action1<ModuleData>() {
            @Override
            public void call(final ModuleData moduleData) {
                // A switch on a null String throws, so each module must have a type; unknown types
                // fall to default and add no section.
                switch (moduleData.getType()) {
                    case "title"://标题
                        // Floor titles are dropped on the local tab only.
                        if (!mTabMode.equalsIgnoreCase("_local")) {
                            mAdapterList.add(new FloorViewAdapter(mActivity, moduleData.getContent()));
                        }
                        break;

                    case "mod1x1"://mod1x1:一张图
                        // fastjson parses the content string as a JSON array of ChildData.
                        List<ChildData> childDataList1 = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        NumberViewAdapter mOneViewAdapter = new NumberViewAdapter(mActivity, 1);
                        mOneViewAdapter.setDataList(childDataList1);
                        mAdapterList.add(mOneViewAdapter);
                        break;

                    case "mod1x2"://mod1x2:一行两个
                        List<ChildData> childDataList2 = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        NumberViewAdapter mTwoViewAdapter = new NumberViewAdapter(mActivity, 2);
                        mTwoViewAdapter.setDataList(childDataList2);
                        mAdapterList.add(mTwoViewAdapter);
                        break;

                    case "mod1x3"://mod1x3:一行三个
                        List<ChildData> childDataList3 = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        NumberViewAdapter mThreeViewAdapter = new NumberViewAdapter(mActivity, 3);
                        mThreeViewAdapter.setDataList(childDataList3);
                        mAdapterList.add(mThreeViewAdapter);
                        break;
                    case "imgStore"://imgStore:商圈列表布局
                        List<ChildData> child = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        DownBusinessAdapter downBusinessAdapter = new DownBusinessAdapter(mActivity, new RangeGridLayoutHelper(2));
                        downBusinessAdapter.setDataList(child);
                        downBusinessAdapter.notifyDataSetChanged();
                        mAdapterList.add(downBusinessAdapter);
                        break;
                    case "mod1x4"://mod1x4:一行四个
                        List<ChildData> childDataList4 = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        NumberViewAdapter mFourViewAdapter = new NumberViewAdapter(mActivity, 4);
                        mFourViewAdapter.setDataList(childDataList4);
                        mAdapterList.add(mFourViewAdapter);
                        break;

                    case "falls"://瀑布流布局
                        List<ChildData> waterfallDataList = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        GoodsItemAdapter mGoodsListAdapter = new GoodsItemAdapter(mActivity, new RangeGridLayoutHelper(2));
                        mGoodsListAdapter.setDataList(waterfallDataList);
                        mAdapterList.add(mGoodsListAdapter);
                        break;

                    case "textImg1"://textImg1:特别关注:左上右下
                        List<ChildData> textImgDataList = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        QualityListAdapter mQualityListAdapter = new QualityListAdapter(mActivity, new RangeGridLayoutHelper(2));
                        mQualityListAdapter.setDataList(textImgDataList);
                        mAdapterList.add(mQualityListAdapter);
                        break;

                    case "textImg2"://textImg2:本地特色
                        List<ChildData> textImgDataList2 = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        CateFoodAdapter mCateFoodAdapter = new CateFoodAdapter(mActivity, new RangeGridLayoutHelper(4));
                        mCateFoodAdapter.setDataList(textImgDataList2);
                        mAdapterList.add(mCateFoodAdapter);
                        break;

                    case "wapbanner"://轮播
                        List<ChildData> wapBannerDataList = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        // Rendered exactly like mod1x1, one image per row.
                        NumberViewAdapter mOneViewAdapter1 = new NumberViewAdapter(mActivity, 1);
                        mOneViewAdapter1.setDataList(wapBannerDataList);
                        mAdapterList.add(mOneViewAdapter1);
                        break;

                    case "hotSeller"://热销平台
                        List<ChildData> hotSellerDataList = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        HotBusinessAdapter mHotBusinessAdapter = new HotBusinessAdapter(mActivity, new RangeGridLayoutHelper(4));
                        mHotBusinessAdapter.setDataList(hotSellerDataList);
                        mAdapterList.add(mHotBusinessAdapter);
                        break;

                    case "mod211"://三个View布局 上下两行
                        List<ChildData> threeViewDataList = JSON.parseArray(moduleData.getContent(), ChildData.class);
                        //创建适配器
                        ThreeViewAdapter mThreeViewAdapter1 = new ThreeViewAdapter(mActivity);
                        mThreeViewAdapter1.setDataList(threeViewDataList);
                        mAdapterList.add(mThreeViewAdapter1);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    //定位城市回调
    @Override
    public void callBackLocationTask(CityData cityData) {
        // Stores the city so the next sendRequest on the local tab can request that region's data.
        mRegionId = cityData.getRegionId();
        mTitleView.updateLbsTextView(cityData.getRegionName());
        // Makes the answer for the new city replace the existing sections instead of being
        // appended.
        isPullRefresh = true;
        sendRequest();
    }

    /**
     * 沉浸式状态栏,使用主题色状态栏和不透明搜索样式
     */
    private void initOpaqueWindow() {
        // Same steps as initTransparentWindow except for the colors: the status bar takes the
        // primary color and the search field uses the non-gray assets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            window.setNavigationBarColor(Color.BLACK);
        }
        // The search and scan styling below is applied on every API level, outside the version
        // check.
        mSearchImageView.setBackgroundResource(R.drawable.ic_qrcode);
        Drawable searchBack = getResources().getDrawable(R.drawable.bg_search_home_fragment);
        mEditTextBack.setBackground(searchBack);
        Drawable search = getResources().getDrawable(R.drawable.ic_search);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to the
        // text, beside the hint.
        search.setBounds(0, 0, (int) mEditTextBack.getTextSize(), (int) mEditTextBack.getTextSize());
        mEditTextBack.setCompoundDrawables(search, null, null, null);
    }

    /**
     * 沉浸式状态栏,使用透明状态栏和灰色搜索样式
     */
    private void initTransparentWindow() {
        // A transparent status bar lets the banner show through; the gray icons and background
        // match this style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
        }
        mSearchImageView.setBackgroundResource(R.drawable.ic_qrcode_gray);
        Drawable searchBack = getResources().getDrawable(R.drawable.bg_search_home_fragment2);
        mEditTextBack.setBackground(searchBack);
        Drawable search = getResources().getDrawable(R.drawable.ic_search_gray);
        // Same bounds as in the opaque style, so the icon size does not change when styles switch.
        search.setBounds(0, 0, (int) mEditTextBack.getTextSize(), (int) mEditTextBack.getTextSize());
        mEditTextBack.setCompoundDrawables(search, null, null, null);
    }

    /**
     * Scroll distance up to which the title stays transparent; computed once on the first scroll
     * that has a top view.
     */
    private int solutionHeight = 0;
    /**
     * Sum of all dy values seen; setUserVisibleHint compares it with solutionHeight to choose a
     * style when the tab is shown again.
     */
    private float slideHeight = 0.0f;
    private int offsetHeight = 0;

    /**
     * Non-static so it can read the fragment's title view, heights and flags.
     */
    private class RecyclerViewScrollListener extends EndlessRecyclerViewScrollListener {

        public RecyclerViewScrollListener(OnLoadMoreListener mOnLoadMoreListener) {
            super(mOnLoadMoreListener);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取第一个可视view
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Child 0 is the topmost attached view, which is the banner while the page is near the
            // top.
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                int lastOffend = topView.getTop();
                int lastPosition = layoutManager.getPosition(topView);
                int titleHeight = mTitleView.getHeight();
                //获取RecycleView 头部Banner实际高度
                int topViewHeight = topView.getHeight();
                //5.0以下系统不减去状态栏高度,因此区分对待
                if (solutionHeight == 0) {
                    if (isLollipop) {
                        solutionHeight = topViewHeight - titleHeight - statusBarheight;
                    } else {
                        solutionHeight = topViewHeight - titleHeight;
                    }
                }

                //累积滑动的距离
                slideHeight = slideHeight + dy;

                //根据滑动的不同,动态改变透明度 0~255
                int alpha = 0;
                // 1>位于第一个条目
                // 2>拖动的内容 不超过 banner高度-标题高度--实现彻底透明效果
                if ((lastPosition == 0) && (Math.abs(lastOffend) <= solutionHeight)) {
                    initTransparentWindow();
                } else {
                    alpha = 255;
                    initOpaqueWindow();
                }
                // Alpha is only ever 0 or 255 here, so the title switches sharply instead of
                // fading.
                mTitleBackground.setAlpha(alpha);
            }
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states retry, showing the loading state before refreshing.
        if (emptyType == XEmptyView.TYPE_EMPTY || emptyType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            onRefresh();
        }
    }

    //接收EventBus模式发送的通知
    public void onEventMainThread(CityData cityData) {
        if (TextUtils.equals(mTabMode, "_local")) {
            callBackLocationTask(cityData);
            DebugLog.d("切换城市：" + cityData);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The Window belongs to the host Activity and is shared by every tab, so a tab coming into
        // view reapplies its own style from how far it has been scrolled.
        if (isVisibleToUser && isPrepared) { //当用户可见，且准备就绪时切换状态栏样式
            if (slideHeight <= solutionHeight) {
                initTransparentWindow();
            } else {
                initOpaqueWindow();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Must run before the fragment goes away so EventBus stops delivering CityData to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
