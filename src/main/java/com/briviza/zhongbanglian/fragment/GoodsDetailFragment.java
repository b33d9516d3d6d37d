/*
 * Shows one goods item's detail page in a single RecyclerView that merges a header from
 * UIDetailView, the item's detail images and its comments, with an XEmptyView covering it for the
 * loading, empty and error states. The goods id comes from the "_id" argument, and the presenter
 * starts loading the detail once the activity is created. A successful result is posted on
 * EventBus, fills the views, then starts the fetch for the first page of comments. Add-to-cart and
 * buy-now requests go through the presenter, and the mAddShop and mNowBuy flags hold back repeat
 * clicks until a callback or callBackError sets them true again. Whether the item has specs
 * decides if a product must first be picked in GoodsAttrFragment.
 */
package com.briviza.zhongbanglian.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.CommentListAdapter;
import com.briviza.zhongbanglian.adapter.GoodsImageAdapter;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.CommentData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.ProductData;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.GoodsDetailPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.GoodsDetailTask;
import com.briviza.zhongbanglian.widget.UIDetailView;
import com.briviza.zhongbanglian.widget.XEmptyView;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

/**
 * Implements GoodsDetailTask so the presenter, UIDetailView and GoodsAttrFragment can all call
 * back into this fragment, and OnLoadDataListener so a tap on the empty or error view retries.
 */
public class GoodsDetailFragment extends BaseFragment implements GoodsDetailTask, XEmptyView.OnLoadDataListener {

    @BindView(R.id.id_goods_collect_textView)
    TextView mGoodsCollectTextView;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_bottom_itemView)
    View mBottomView;

    private Context mContext;
    private XEmptyView mEmptyView;
    private CommentListAdapter mListAdapter;
    private GoodsImageAdapter mImageAdapter;

    private GoodsDetailPresenter mPresenter;
    private GoodsData mGoodsData;
    private int mGoodsId;
    private int mShopId;
    private int mPageStart = 1;
    /**
     * Set on each successful detail load; true only when the spec map is non-null and has at least
     * one entry, and false before the first load.
     */
    private boolean hasSpecList;

    private GoodsDetailNumFragment mNumFragment;
    private GoodsAttrFragment mAttrFragment;
    private UIDetailView mDetailView;
    /**
     * The product picked in the spec dialog; while null, an item with specs sends cart and buy
     * clicks to the picker instead of the presenter.
     */
    private ProductData mProductData;
    /**
     * Click gate for add-to-cart: onClick ignores the button while false; it is cleared before a
     * no-spec request and set true again on success, on error or when login is needed.
     */
    private boolean mAddShop = true;
    /**
     * Click gate for buy-now, following the same rules as mAddShop with callBackAddOrderTask as
     * its success path.
     */
    private boolean mNowBuy = true;
    private String mShopkeeperId;
    /**
     * Read once when the fragment is constructed; onClick compares its uid with the shopkeeper id.
     */
    private UserData mUserdata = ApplicationModule.getInstance().getUserData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when "_id" is absent, so the requests would then use id 0.
        mGoodsId = getArguments().getInt("_id");

        DebugLog.i("mGoodsId---", String.valueOf(mGoodsId));
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mListAdapter = new CommentListAdapter(mActivity);
        mImageAdapter = new GoodsImageAdapter(mActivity);

        mPresenter = new GoodsDetailPresenter(mActivity, this);
        // The id is handed over here, before onActivityCreated issues the first request.
        mPresenter.setmGoodsId(mGoodsId);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        ButterKnife.bind(this, itemView);
        return itemView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading stays visible until updateGoodsDetailTask or onError switches the state.
        mEmptyView.setTargetView(mRecyclerView);
        mEmptyView.showLoading();

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        //提高性能，recyclerView每个item固定大小
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        DividerItemDecoration divider = new DividerItemDecoration(mActivity, manager.getOrientation());
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(divider);

        mDetailView = new UIDetailView(mActivity, mRecyclerView);
        mDetailView.setGoodsDetailTask(this);

        // Sections are added header first, then detail images, then comments, so comments render
        // below the images.
        MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();
        recyclerAdapter.addView(mDetailView.getContainerView());
        recyclerAdapter.addAdapter(mImageAdapter);
        recyclerAdapter.addAdapter(mListAdapter);

        mRecyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts only after onViewCreated, so its callback can rely on the bound views
        // and adapters.
        mPresenter.obtainGoodsDetailTask();
    }

    @Override
    public void updateGoodsDetailTask(GoodsData itemData) {
        // A null result shows the empty state and skips the comment fetch; tapping it retries
        // through onLoadData.
        if (itemData == null)
            mEmptyView.showEmpty();
        else {
            mGoodsData = itemData;
            // Posted before this fragment fills its own views, so subscribers such as
            // GoodsImageFragment get the same object.
            EventBus.getDefault().post(itemData);
            ShopData shopData = mGoodsData.getShop();
            mShopId = shopData.getId();
            mShopkeeperId = shopData.getShopkeeper_id();

            Map<String, String> specList = itemData.getSpecDetail();
             // A map with two entries gives true and routes purchases through the picker; a null
             // or empty map gives false and buys directly.
             hasSpecList = specList != null && specList.size() > 0;
            mEmptyView.showContent();
            mBottomView.setVisibility(View.VISIBLE);
            mDetailView.updateDetailViewTask(itemData, hasSpecList);
            mGoodsCollectTextView.setSelected(itemData.is_collected());
            mListAdapter.setCommentCount(itemData.getComment_count());
            mImageAdapter.setDataList(itemData.getDetail());
            mImageAdapter.notifyDataSetChanged();

            // 获取商品评价列表
            mPresenter.obtainGoodsCommentTask(mPageStart);
        }
    }

    @Override
    public void updateGoodsCommentTask(List<CommentData> commentDataList) {
        mListAdapter.setDataList(commentDataList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleAddGoodsCartTask() {

        // Three paths: with no specs it adds one unit with product id 0 and closes the gate; with
        // specs but no choice it opens the picker; otherwise it uses the chosen count and product
        // id.
        if (!hasSpecList) {
            mAddShop = false;
            startAddGoodsToCartTask(1, 0);
            DebugLog.i("hasSpecList--->>", String.valueOf(hasSpecList));
        } else if (mProductData == null) {
            showAttrFragmentTask();
        } else {
            startAddGoodsToCartTask(mProductData.getBuyCount(), mProductData.getId());
        }
    }

    @Override
    public void handleNowBuyGoodsTask() {
        if (!hasSpecList) {
            mNowBuy = false;
            // Without specs, buy-now takes its count from the header's count control, while the
            // cart path always adds 1.
            int buyCount = mDetailView.getCount();
            DebugLog.i("mDetailView---", String.valueOf(buyCount));
            startAddOrderForGoodsTask(buyCount, 0);
        } else if (mProductData == null) {
            showAttrFragmentTask();
        } else {
            startAddOrderForGoodsTask(mProductData.getBuyCount(), mProductData.getId());
        }
    }

    private void startAddGoodsToCartTask(int buyCount, int productId) {
        boolean login = ApplicationModule.getInstance().isUserLogin();
        if (!login) {
            // The gate is reopened before going to login so the button works again on return.
            mAddShop = true;
            JumpUtils.startLoginAction(mActivity);
        } else {
            // 添加商品到购物车
            mPresenter.addGoodsToShopCartTask(buyCount, productId);
        }
    }

    private void startAddOrderForGoodsTask(int buyCount, int productId) {
        boolean login = ApplicationModule.getInstance().isUserLogin();
        if (!login) {
            // Reopened for the same reason as in the cart path, so buy-now can be tapped after
            // logging in.
            mNowBuy = true;
            JumpUtils.startLoginAction(mActivity);
        } else {
            // 添加商品订单
            mPresenter.addOrderForGoodsTask(mGoodsId, buyCount, productId);
        }
    }

    @Override
    public void callBackAddShopCartTask() {
        // Success reopens the cart gate so the user can add again.
        mAddShop = true;
        Toaster.show(mActivity, R.string.string_goods_detail_add_cart_success_text);
    }

    @Override
    public void callBackAddGoodsTask(CharSequence selectText, ProductData productData) {
        // Storing the choice means the next cart or buy click uses its count and id rather than
        // reopening the picker.
        mProductData = productData;
        mDetailView.updateGoodsSelectTextTask(selectText);
    }

    @Override
    public void callBackCollectDataTask(String result_code) {
        // Selected only when the code equals "SUCCESS"; any other code, null included, shows it as
        // not collected.
        mGoodsCollectTextView.setSelected(TextUtils.equals(result_code, "SUCCESS"));
    }

    @OnClick({R.id.id_add_cart_textView, R.id.id_now_buy_textView, R.id.id_goods_shop_textView,
            R.id.id_goods_collect_textView, R.id.id_shopping_cart_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add_cart_textView:
                if (mAddShop) {
                    // mShopkeeperId is set by updateGoodsDetailTask; a match with the user's uid
                    // blocks buying from one's own shop.
                    if(mShopkeeperId.equals(mUserdata.getUid())){
                        Toaster.show(mActivity, "对不起，您不能购买自己商铺里的东西！");
                    }else {
                        handleAddGoodsCartTask();
                    }

                }
                // 添加商品到购物车
                break;
            case R.id.id_now_buy_textView:
                // 添加订单
                if (mNowBuy) {
                    DebugLog.i("shuju---》",mShopkeeperId+"------"+mUserdata.getUid());
                    // 添加订单
                    if(mShopkeeperId.equals(mUserdata.getUid())){
                        Toaster.show(mActivity, "对不起，您不能购买自己商铺里的东西！");
                    }else {
                        handleNowBuyGoodsTask();
                    }

                }
                break;
            case R.id.id_goods_shop_textView:
                // 跳转商铺详情
                JumpUtils.startShopDetailAction(mActivity, mShopId);
                break;
            case R.id.id_goods_collect_textView:
                // 收藏商品
                handleCollectGoodsTask();
                break;
            case R.id.id_shopping_cart_textView:
                handleShopCartTask();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAttrFragmentTask() {
        // The picker is created once and reused, but it gets the current GoodsData on every
        // showing so it reflects the latest load.
        if (mAttrFragment == null) {
            mAttrFragment = new GoodsAttrFragment();
            mAttrFragment.setGoodsDetailTask(this);
        }
        mAttrFragment.setmGoodsData(mGoodsData);
        mAttrFragment.showFragment(getChildFragmentManager());
    }

    private void handleCollectGoodsTask() {
        boolean login = ApplicationModule.getInstance().isUserLogin();
        if (!login) {
            JumpUtils.startLoginAction(mActivity);
        } else {
            mPresenter.handleCollectGoodsTask();
        }
    }

    private void handleShopCartTask() {
        boolean login = ApplicationModule.getInstance().isUserLogin();
        if (login) {
            JumpUtils.startShopCartAction(mActivity);
        } else {
            JumpUtils.startLoginAction(mActivity);
        }
    }

    @Override
    public void callBackAddOrderTask(OrderPayData orderPayData) {
        // Reopens the gate, opens the order screen with the payment data, then leaves this page.
        mNowBuy = true;
        JumpUtils.startAddOrderAction(mActivity, orderPayData);
        mActivity.onBackPressed();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states retry; any other type is ignored.
        if (emptyType == XEmptyView.TYPE_EMPTY
                || emptyType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            // 获取商品详情
            mPresenter.obtainGoodsDetailTask();
        }
    }

    @Override
    public void onError(Throwable ex) {
        // Any load failure shows the error view, whose tap retries through onLoadData.
        mEmptyView.showError();
    }

    public GoodsData getGoodsData() {
        return mGoodsData;
    }

    @Override
    public void callBackError() {
        // An error from any request reopens both gates so neither button stays dead.
        mNowBuy = true;
        mAddShop = true;
    }
}
