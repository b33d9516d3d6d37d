/*
 * Shows one shop's page: a header with the shop's details and a paged, sortable goods list.
 * onCreate reads the shop id and query from the launching intent and hands them to two presenters.
 * StorePresenter fills the header through updateStoreDataTask(StoreData) and handles collecting
 * the shop. GoodsListPresenter returns goods pages through updateGoodsListTask, and the fields
 * mPageStart, isRefresh and isLoadMore decide whether a page replaces the list or is appended to
 * it. A popup menu starts sharing or collecting, and further handlers call the shop, open its map
 * position, take payment and fold or unfold the brief.
 */
package com.briviza.zhongbanglian.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsCommonAdapter;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.baidunavi.LocationDemoActivity;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.dialog.UpdateDialog;
import com.briviza.zhongbanglian.dialog.WaitDialog;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ShareData;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.GoodsListPresenter;
import com.briviza.zhongbanglian.presenter.ShareDatePresenter;
import com.briviza.zhongbanglian.presenter.StorePresenter;
import com.briviza.zhongbanglian.share.UmengShare;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.GoodsViewTask;
import com.briviza.zhongbanglian.view.ShareDataTask;
import com.briviza.zhongbanglian.view.StoreViewTask;
import com.briviza.zhongbanglian.widget.UITitleView;
import com.briviza.zhongbanglian.widget.XEmptyView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.utils.SocializeUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * 店铺首页
 */
public class StoreListActivity extends BaseActivity implements StoreViewTask, UITitleView.OnButtonClickListener, OnLoadMoreListener, GoodsViewTask, XEmptyView.OnLoadDataListener, UITitleView.OnExtendMenuClickListener, ShareDataTask, GoodsListPresenter.GoodsListCallback {

    /**
     * 店铺页面展示模块控件定义
     */
    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    /**
     * Header views filled by updateStoreDataTask(StoreData) once the shop data arrives.
     */
    @BindView(R.id.id_shop_title_textView)
    TextView mShopTitleTextView;
    @BindView(R.id.id_shop_title_local_textView)
    TextView mLocalTextView;
    @BindView(R.id.id_shop_score_textView)
    TextView mShopScoreTextView;
    @BindView(R.id.id_shop_goods_count_textView)
    TextView mShopGoodsCountTextView;
    @BindView(R.id.id_shop_sold_count_textView)
    TextView mShopSoldCountTextView;
    @BindView(R.id.id_mode_imageView)
    ImageView mModeImageView;
    @BindView(R.id.id_tab_radioGroup)
    RadioGroup mTabRadioGroup;
    @BindView(R.id.id_goods_recylerView)
    RecyclerView mRecyclerView;

    /**
     * 弹出式菜单的定义
     */
    private PopupWindow mExtendMenu;
    /**
     * Icon and label inside the popup menu, not the activity layout; both the shop load and the
     * collect callback switch them between the collected and normal states.
     */
    private ImageView mCollectIcon;
    private TextView mCollectText;

    /**
     * 查看页面goods列表,使用VirtualLayoutManager,DelegateAdapter
     */
    private GoodsCommonAdapter mAdapter;
    /**
     * Kept so toggleShowMode can change the column count between 1 and 2 on the live layout.
     */
    private GridLayoutHelper mLayoutHelper;

    /**
     * 空白提示界面/进度条等待界面
     */
    private XEmptyView mEmptyView;
    /**
     * Wait dialog for goods requests. onRefresh shows it and updateGoodsListTask or onFail
     * dismisses it.
     */
    private WaitDialog mWaitDialog;
    /**
     * 0 means the empty view's loading state is already on screen; 1 means the user picked a sort
     * tab, so onRefresh also shows mWaitDialog.
     */
    private int mRefreshType;

    /**
     * 布局动画的展开收起等相关变量定义
     */
    boolean isExpand;
    /**
     * Text height when a fold or unfold starts, and the signed change the animation adds over its
     * run.
     */
    private int startValue;
    private int deltaValue;
    private int screenW;
    private int screenH;
    /**
     * The brief is shown at this many lines while folded, and the toggle appears only when the
     * text is longer.
     */
    private int maxDescripLine = 3;
    /**
     * Length in milliseconds of both the height animation and the toggle's rotate animation.
     */
    private int durationMillis = 350;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.id_shop_phone_count_textView)
    ImageView mShopPhoneCountTextView;
    @BindView(R.id.id_shop_adress_count_textView)
    TextView mShopAdressCountTextView;
    @BindView(R.id.id_shop_time_count_textView)
    TextView mShopTimeCountTextView;
    @BindView(R.id.id_shop_adress_count_imageView)
    ImageView mAddressImageView;

    /**
     * One-based page index: onRefresh resets it to 1 and loadMoreData increments it before each
     * request.
     */
    private int mPageStart = 1;
    private ShopData mShopData;
    private ShareAction mShareAction;
    private GoodsListPresenter mGoodsListPresenter;
    /**
     * Progress dialog handed to the share helper; onResume closes it through
     * SocializeUtils.safeCloseDialog.
     */
    private WaitDialog mDialog;

    /**
     * Search text sent with every goods request; startSearchContentTask overwrites it.
     */
    private String mQuery;
    private int mShopId;
    /**
     * Sort key sent with goods requests: "" for all, "sales", "price_asc" or "price_desc". It is
     * null until a tab is tapped.
     */
    private String mOrderBy;

    /**
     * isRefresh makes the next result replace the list. isLoadMore holds whether the last response
     * was not the final page, and hasNext reports it.
     */
    private boolean isRefresh;
    private boolean isLoadMore;
    private String mShopTittle;
    private String mShopAddress;
    /**
     * Copied from the shop data so gotoMap can pass them to the map screen.
     */
    private String mShopPostion;

    private StorePresenter mPresenter;
    private ShareDatePresenter mShareDatePresenter;
    /**
     * Read once when the activity is constructed; startReceiveCashTask compares its uid with the
     * shopkeeper id.
     */
    private UserData mUserData = ApplicationModule.getInstance().getUserData();

    private String mPhoneNum;
    @BindView(R.id.id_collect_textView)
    TextView mCollectTextView;
    @BindView(R.id.id_receive_cash_textView)
    TextView mReceiveCashTextView;
    @BindView(R.id.id_shop_icon_imageView)
    ImageView mCoverImageView;
    @BindView(R.id.id_store_imageView)
    TextView mBriefImageView;
    @BindView(R.id.id_store_textView)
    TextView mBriefTextView;

    /**
     * 门店页面初始化
     *
     * @param savedInstanceState the bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        ButterKnife.bind(this);

        /**
         * 获取从商品列表点击跳转过来的intent,获得保存在bundle中的shopid
         */
        Intent intent = getIntent();
        // The shop id defaults to 0 when the extra is absent. getExtras() is dereferenced
        // directly, so the launching intent must carry an extras bundle.
        mShopId = intent.getIntExtra("_id", 0);
        mQuery = intent.getExtras().getString("_data");

        /**
         * UITitle加载和初始化
         */
        mTitleView.hideShoppingCartBtn();
        mTitleView.showExtendMenuBtn();
        mTitleView.setButtonClickListener(this);
        mTitleView.setOnExtendMenuClickListener(this);

        mPresenter = new StorePresenter(this, this);
        // The shop id is set on the presenter before its first request.
        mPresenter.setmShopId(mShopId);
        mPresenter.obtainGoodsForShopTask(mQuery, "", 1);

        mGoodsListPresenter = new GoodsListPresenter(this, this);
        mGoodsListPresenter.setGoodsListCallback(this);

        mShareDatePresenter = new ShareDatePresenter(this,this);

        mDialog = new WaitDialog(this);
        mDialog.setMessage("请稍等...");

        // Must run before initExtendMenuPopupWindow, which divides by screenW to size the popup.
        getScreenPixels();
        initRecyclerView();
        initExtendMenuPopupWindow();

        /**
         * 空白提示界面/进度条等待界面
         */
        mWaitDialog = new WaitDialog(this);
        // The empty view must exist before onRefresh, which calls mEmptyView.isShowContentView().
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mEmptyView.setTargetView(mRecyclerView);
        mEmptyView.showLoading();

        // With 0, the first load shows only the empty view's loading state, because the content
        // view is not yet showing.
        mRefreshType = 0;
        onRefresh();
    }

    /**
     * 初始化GoodsRecyclerView,LayOutManager使用VirtualLayoutManager
     * 布局使用GridLayoutHelper
     */
    private void initRecyclerView() {
        // Starts as a single-column list; toggleShowMode switches it to two columns.
        mLayoutHelper = new GridLayoutHelper(1);
        mAdapter = new GoodsCommonAdapter(this, mLayoutHelper);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Lets up to 10 recycled views of view type 0 be kept for reuse.
        viewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(viewPool);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        delegateAdapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegateAdapter);
        // Only marks the "all" tab as checked. check() does not fire the bound click handler, so
        // no extra refresh is made.
        mTabRadioGroup.check(R.id.id_all_radioButton);
    }

    /**
     * 初始化弹出菜单POPUPWINDOW
     * 通过点击UITitle的OnExtendMenuClick事件来实现
     */
    private void initExtendMenuPopupWindow() {
        //绑定收藏按钮布局
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popupwindow_store_extend_menu_view, null);
        //实例化popupwindow，设置宽、高
        //屏占比转换
        float percentageRatio = (720f / screenW);
        // Sizes are scaled from a 720-pixel-wide design. At screenW 1080 the ratio is 1.5, giving
        // a width of 260/1.5 = 173 px and a height of 160/1.5 = 106 px after truncation.
        int mPopWindow_layoutWidth = (int) ((260 / percentageRatio));
        int mPopWindow_layoutHeight = (int) ((160 / percentageRatio));
        mExtendMenu = new PopupWindow(view, mPopWindow_layoutWidth, mPopWindow_layoutHeight, true);
        mExtendMenu.setFocusable(true);
        //添加动画
        mExtendMenu.setAnimationStyle(R.style.PopupAnimation);
        //设置背景
        Drawable mPopWindow_BG_bg = getResources().getDrawable(R.drawable.store_extend_menu_bg);
        mExtendMenu.setBackgroundDrawable(mPopWindow_BG_bg);

        mCollectIcon = (ImageView) view.findViewById(R.id.ic_store_collect);
        mCollectText = (TextView) view.findViewById(R.id.id_store_collect_text);
        RelativeLayout shareBtn = (RelativeLayout) view.findViewById(R.id.id_store_extend_share_btn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first. The share request returns through
                // updateShareDataTask, which opens the share panel.
                mExtendMenu.dismiss();
                //点击分享，直接打开分享弹出框
                mShareDatePresenter.obtainShareDataTask("shop",""+mShopId);
            }
        });
        RelativeLayout collectBtn = (RelativeLayout) view.findViewById(R.id.id_store_extend_collect_btn);
        collectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExtendMenu.dismiss();

                // Only a logged-in user can collect; anyone else is sent to the login screen and
                // the request is not made.
                if (ApplicationModule.getInstance().isUserLogin()) {
                    mPresenter.handleCollectShopTask();
                } else {
                    JumpUtils.startLoginAction(StoreListActivity.this);
                }
            }
        });
    }

    /**
     * 屏占比计算相关
     */
    private void getScreenPixels() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenW = displayMetrics.widthPixels;
        screenH = displayMetrics.heightPixels;
    }

    /**
     * 更新StoreList,同时更新GoodsList
     *
     * @param storeData the StoreData
     */
    @Override
    public void updateStoreDataTask(StoreData storeData) {


            // A null result leaves the header unchanged.
            if (storeData != null) {
                //刷新店铺信息
                mShopData = storeData.getShop();
                mShopTitleTextView.setText(mShopData.getTitle());
                mPhoneNum = mShopData.getService_phone();

                mShopScoreTextView.setText(getString(R.string.string_goods_detail_goods_sold_count_text, "0"));
                mShopGoodsCountTextView.setText(getString(R.string.string_goods_detail_goods_count_text, mShopData.getGoods_count()));
                mShopSoldCountTextView.setText(getString(R.string.string_goods_detail_goods_sold_count_text, mShopData.getThis_month_sold_count()));

                mShopAdressCountTextView.setText(mShopData.getAddress());
                mShopTimeCountTextView.setText("服务时间：" + mShopData.getService_time());

                // Local-service shops get the receive-cash button and a "本地" label. All others get
                // a "全国" label on a turquoise background.
                if (storeData.getShop().getService_type().equals("本地服务"))
                {
                    mReceiveCashTextView.setVisibility(View.VISIBLE);

                    mLocalTextView.setText("本地");
                } else
                        {
                    mLocalTextView.setText("全国");
                            mLocalTextView.setBackgroundColor(getResources().getColor(R.color.text_turquoise));
                }

                // Only the collected state is applied here; otherwise the popup keeps the layout's
                // default icon and text.
                if (mShopData.is_collected())
                {
                    mCollectIcon.setBackgroundResource(R.drawable.ic_collect_select);
                    mCollectText.setText("已收藏");
                }

                ImageLoader.loadImage(Glide.with(this), mShopData.getLogo(), R.drawable.color_placeholder_drawable, new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        mCoverImageView.setImageDrawable(resource);
                    }
                });


                mBriefTextView.setText(mShopData.getBrief());
                // Folds the brief to maxDescripLine lines tall, whatever its length.
                mBriefTextView.setHeight(maxDescripLine * mBriefTextView.getLineHeight());
                // Posted so the line count is read after the text has been laid out; the toggle
                // shows only when the brief needs more than maxDescripLine lines.
                mBriefTextView.post(new Runnable() {
                    @Override
                    public void run() {

                        mBriefImageView.setVisibility(mBriefTextView.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
                    }
                });

                // Saved for gotoMap, which refuses to open the map when the position is empty.
                mShopPostion=mShopData.getPostion();
                mShopTittle = mShopData.getTitle();
                mShopAddress =mShopData.getAddress();

        }

    }

    @OnClick({R.id.id_store_imageView})
    public void imageOnclick() {
        zheDie(mBriefTextView, mBriefImageView);

    }

    /**
     * 动画实现
     *
     * @param mTextView  the mTextView
     * @param mImageView the mImageView
     */
    private void zheDie(final TextView mTextView, final TextView mImageView) {
        // The flag flips first, so true here means this tap unfolds the text.
        isExpand = !isExpand;
        mTextView.clearAnimation();
        // The animation starts from the current height, so a tap in the middle of an animation
        // continues from the height reached.
        startValue = mTextView.getHeight();
        float rotateValue;
        if (isExpand) {
            // Example: with a line height of 40, 5 lines and a folded height of 120, delta is
            // 40*5-120 = 80, so the text grows to 200.
            deltaValue = mTextView.getLineHeight() * mTextView.getLineCount() - startValue;
            rotateValue = 0.5f;
            // The rotation runs from 0 to 0 degrees, so the button only changes through the
            // setBackgroundResource() and setText() calls below.
            RotateAnimation animation = new RotateAnimation(0f, 0, Animation.RELATIVE_TO_SELF, rotateValue,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(durationMillis);
            animation.setFillAfter(true);
            mImageView.startAnimation(animation);
            mImageView.setBackgroundResource(R.drawable.ic_packup);
            mImageView.setText("收起");
        } else {
            // Folding back from 200 with a line height of 40 gives delta 40*3-200 = -80, ending at
            // 3 lines (120).
            deltaValue = mTextView.getLineHeight() * maxDescripLine - startValue;
            rotateValue = 0.5f;
            RotateAnimation animation = new RotateAnimation(0f, 0, Animation.RELATIVE_TO_SELF, rotateValue,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(durationMillis);
            animation.setFillAfter(true);
            mImageView.startAnimation(animation);
            mImageView.setBackgroundResource(R.drawable.ic_unfold);
            mImageView.setText("展开");
        }
        // Sets the text height on each frame from startValue + deltaValue * interpolatedTime, so
        // at t = 0.5 in the unfold example the height is 160.
        Animation animation = new Animation() {
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                mTextView.setHeight((int) (startValue + deltaValue * interpolatedTime));

            }
        };
        animation.setDuration(durationMillis);
        mTextView.startAnimation(animation);
    }

    /**
     * 收藏店铺
     */
    @OnClick(R.id.id_collect_textView)
    public void startCollectClickTask() {
        if (ApplicationModule.getInstance().isUserLogin()) {
            mPresenter.handleCollectShopTask();
        } else {
            JumpUtils.startLoginAction(this);
        }
    }


    /**
     * 收款功能
     */
    @OnClick(R.id.id_receive_cash_textView)
    public void startReceiveCashTask() {
        if (ApplicationModule.getInstance().isUserLogin()) {
            // Reads mShopData directly, so this relies on the shop data having loaded. Paying
            // one's own shop is refused by comparing the shopkeeper id with the user's uid.
            if (mShopData.getShopkeeper_id().equals(mUserData.getUid())) {
                Toaster.show(this, "您不能在自己的店铺给自己付款！");

            } else {
                JumpUtils.startReceiveCashAction(this, mShopData);
            }

        } else {
            JumpUtils.startLoginAction(this);
        }

    }

    /**
     * 打电话权限判断
     */
    @OnClick(R.id.id_shop_phone_count_textView)
    public void callPhonetask() {
        // A null or empty number stops here with a toast, before any permission check.
        if ((mPhoneNum == null)||(mPhoneNum.length() <= 0)) {

            Toaster.show(this, "该店家没有设置电话");
        } else {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Toaster.show(this, "无法获取打电话权限，请去设置了添加拨打电话权限"); //如果没有权限，就去申请权限

                // The answer arrives in onRequestPermissionsResult, which opens the call dialog
                // only if the permission was granted.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        PERMISSION_REQUEST_CODE);

            } else {

                dialog();//如果都授权了，就弹出dialog

            }
        }
    }


    /**
     * A call is initiated by creating an Intent with the ACTION_CALL action
     */
    private void dialog() {
        UpdateDialog.Builder myBuilder;//弹出对话框
        myBuilder = new UpdateDialog.Builder(this);
        myBuilder.setTitle("");
        myBuilder.setMessage("拨打" + mPhoneNum + " ?");
        myBuilder.setBackButton("取 消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Confirming places the call directly with ACTION_CALL and a "tel:" URI, which needs the
        // CALL_PHONE permission checked earlier.
        myBuilder.setConfirmButton("拨 打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + mPhoneNum));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        myBuilder.create().show();

    }

    @OnClick({R.id.id_shop_adress_count_textView})
    public void gotoMap() {

        // A null or empty position shows an error toast instead of opening the map.
        if ((mShopPostion == null)||(mShopPostion.length()==0)) {

            Toaster.show(this, R.string.string_store_list_position_info_error_text);

        } else {
            Intent intent = new Intent();
            intent.setClass(this, LocationDemoActivity.class);
            Bundle bundle = new Bundle();
            // The map screen receives the title, address and position under these three keys.
            bundle.putString("mShopTittle",mShopTittle);
            bundle.putString("mShopAddress",mShopAddress);
            bundle.putString("mShopPostion",mShopPostion);

            intent.putExtras(bundle);
            startActivity(intent);
            DebugLog.i("mPsotion--->>", mShopPostion);
        }

    }

    /**
     * 搜索栏内容获取并发出搜索请求
     */
    private void startSearchContentTask() {
        // mQuery is overwritten even when empty, so later refreshes and pages use the new text.
        // Only a non-empty query hides the keyboard and posts a "goodsUpdate" event on the default
        // EventBus.
        mQuery = mTitleView.getTextContent().toString();
        if (!TextUtils.isEmpty(mQuery)) {
            Utils.hideSoftInputFromWindow(getCurrentFocus());
            EventBus.getDefault().post(new EventData("goodsUpdate", mQuery));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grant array, which comes back when the request is interrupted, is
                // treated as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialog();

                }
                return;
        }
    }


    @Override
    public void onSearchClicked() {
        startSearchContentTask();
    }

    /**
     * 收藏店铺后的按钮状态更新
     */
    @Override
    public void callBackCollectShopTask(boolean isCollected) {
        String toasterMsg;
        // Mirrors the server's answer in the popup's icon and text, then confirms it with a toast.
        if (isCollected) {
            mCollectIcon.setBackgroundResource(R.drawable.ic_collect_select);
            mCollectText.setText("已收藏");
            toasterMsg = getResources().getString(R.string.string_store_collect_success_text);
        } else {
            mCollectIcon.setBackgroundResource(R.drawable.ic_collect_normal);
            mCollectText.setText("收藏");
            toasterMsg = getResources().getString(R.string.string_store_collect_cancel_text);
        }
        Toaster.show(this, toasterMsg);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @OnClick({R.id.id_all_radioButton, R.id.id_sell_radioButton, R.id.id_price_radioButton, R.id.id_mode_imageView})
    public void onClick(View v) {
        // Every tap here marks a user-triggered refresh, including the mode toggle, which does not
        // refresh.
        mRefreshType = 1;
        switch (v.getId()) {
            case R.id.id_all_radioButton:
                mOrderBy = "";
                onRefresh();
                break;
            case R.id.id_sell_radioButton:
                mOrderBy = "sales";
                onRefresh();
                break;
            case R.id.id_price_radioButton:
                switchPriceOrderTask(v);
                break;
            case R.id.id_mode_imageView:
                toggleShowMode();
                break;
            default:
                break;
        }

    }

    /**
     * 数据更新相关
     */

    private void onRefresh() {
        // Every refresh goes back to page 1 and sets isRefresh so the result replaces the list
        // instead of being appended.
        mPageStart = 1;
        isRefresh = true;
        mGoodsListPresenter.obtainGoodsForShopTask(mShopId, mQuery, mOrderBy, mPageStart);
        // The wait dialog appears over existing content or on a user-triggered refresh. A first
        // load, or a retry from the empty view, relies on the empty view's loading state.
        if (mEmptyView.isShowContentView() || mRefreshType == 1) {
            mWaitDialog.show();
        }
    }

    private void switchPriceOrderTask(View v) {
        // The price tab alternates through its selected state. The first tap selects it and sorts
        // "price_desc", the second deselects it and sorts "price_asc", and so on.
        if (v.isSelected()) {
            v.setSelected(false);
            mOrderBy = "price_asc";
            onRefresh();
        } else {
            v.setSelected(true);
            mOrderBy = "price_desc";
            onRefresh();
        }
    }

    private void toggleShowMode() {
        // Level 1 with one column, or level 2 with two. The whole range is marked changed so items
        // rebind for the new span.
        if (mModeImageView.isSelected()) {
            mModeImageView.setImageLevel(1);
            mModeImageView.setSelected(false);
            mLayoutHelper.setSpanCount(1);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        } else {
            mModeImageView.setImageLevel(2);
            mModeImageView.setSelected(true);
            mLayoutHelper.setSpanCount(2);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }

    }

    /**
     * 共商品列表加载更多相关函数
     */
    @Override
    public void loadMoreData() {
        // isRefresh stays false here, so updateGoodsListTask appends this page.
        mPageStart++;
        mGoodsListPresenter.obtainGoodsForShopTask(mShopId, mQuery, mOrderBy, mPageStart);
    }

    @Override
    public boolean hasNext(int position) {
        // Reports whether the last response was not the final page; loading more stops once a
        // response marks the end.
        return isLoadMore;
    }

    @Override
    public void updateStoreDataTask(StoreData data, boolean isEnd) {
        // Forwards only the goods list; a null result is ignored.
        if (data != null) {
            updateGoodsListTask(data.getList(), isEnd);
        }
    }

    @Override
    public void updateGoodsListTask(List<GoodsData> dataList, boolean isEnd) {
        /**
         * 获取底部商品时，隐藏等待动画
         */
        mWaitDialog.dismiss();
        // The wait dialog is dismissed for both refresh and append results.
        isLoadMore = !isEnd;
        if (isRefresh) {
            isRefresh = false;
            mAdapter.setDataList(dataList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.addDataList(dataList);
            mAdapter.notifyDataSetChanged();
        }

        // The empty view is checked after every page, so a refresh that returns nothing switches
        // to the empty state.
        if (mAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only empty types 1 and 3 restart loading from the empty view; other types are ignored.
        if (emptyType == XEmptyView.TYPE_EMPTY || emptyType == XEmptyView.TYPE_ERROR) {
            // Resetting to 0 keeps the wait dialog hidden while the loading state is shown.
            mRefreshType = 0;
            mEmptyView.showLoading();
            onRefresh();
        }
    }

    /**
     * UITitle加载更多菜单，顶部的三个点按钮,现在处理的是收藏功能
     */
    @Override
    public void onMenu() {

        // The menu is blocked until shop data has arrived, so share and collect have a loaded shop
        // to work on.
        if (mShopData == null) {
            Toaster.show(this,"页面还在加载中");
        }
        else {
                // Offsets use the same 720-pixel scaling as the popup size. At screenW 1080 the
                // popup sits 500/1.5 = 333 px right of the title's left edge and is raised 30/1.5
                // = 20 px.
                float percentageRatio = (720f / screenW);
                int mPopWindow_Right_Margin = (int) ((500 / percentageRatio));
                int mPopWindow_Below_Margin = (int) ((30 / percentageRatio));
                mExtendMenu.showAsDropDown(mTitleView, mPopWindow_Right_Margin, -mPopWindow_Below_Margin);
            }
    }

    @Override
    public void updateShareDataTask(ShareData shareData) {
        String title = shareData.getTitle();
        String coverUrl = shareData.getCover();
        String brief = shareData.getBrief();
        String url = shareData.getShare_url();
        UmengShare umShare = new UmengShare(this);
        umShare.setDialog(mDialog);

        // A missing cover falls back to the shop logo.
        if (coverUrl==null)
        {//为了防止share为空，抛空指针
            coverUrl =mShopData.getLogo();
        }
        // The returned action is kept so onConfigurationChanged can close the share panel.
        mShareAction =umShare.openWebShare(url,title,brief,coverUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The check guards against rotation happening before any share was opened.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SocializeUtils.safeCloseDialog(mDialog);
    }

    @Override
    public void onFail() {
        // The error state's retry comes back through onLoadData, which restarts from page 1.
        mWaitDialog.dismiss();
        mEmptyView.showError();
    }
}
