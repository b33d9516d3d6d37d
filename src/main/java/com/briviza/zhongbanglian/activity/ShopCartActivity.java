/*
 * Shows the signed-in user's shopping cart as a list of shop header rows, each followed by that
 * shop's goods, with a bottom bar for select-all, totals and paying or deleting. ShopCartPresenter
 * loads and changes the cart and calls back into the AddShopCartTask methods here, which rebuild
 * the CartListAdapter rows or the totals. A menu item switches between pay mode and edit mode,
 * where the pay button and totals give way to a delete button. Changing a goods item's spec first
 * stores which row it is on, then loads the spec options and shows a GoodsAttrFragment. A
 * "userUpdate" event from EventBus reloads the cart.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.CartListAdapter;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.fragment.GoodsAttrFragment;
import com.briviza.zhongbanglian.model.CartGoodsData;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.ProductData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.model.ShopCartData;
import com.briviza.zhongbanglian.presenter.ShopCartPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddShopCartTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopCartActivity extends BaseToolBarActivity implements AddShopCartTask, XEmptyView.OnLoadDataListener {

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_bottom_itemView)
    LinearLayout mBottomView;
    @BindView(R.id.id_total_price_textView)
    TextView mTotalPriceTextView;
    @BindView(R.id.id_transport_fee_textView)
    TextView mTransportFeeTextView;
    @BindView(R.id.id_checkall_checkbox)
    CheckBox mCheckAllCheckbox;
    @BindView(R.id.id_total_fee_itemView)
    LinearLayout mTotalFeeItemView;
    @BindView(R.id.id_waitPay_textView)
    TextView mWaitPayTextView;
    @BindView(R.id.id_delete_textView)
    TextView mDeleteGoodsTextView;

    /**
     * Created anew each time a spec picker is shown; this activity is passed to it to receive the
     * chosen product.
     */
    private GoodsAttrFragment mAttrFragment;

    /**
     * Whether the edit menu item is shown; true only while the last load returned at least one
     * shop.
     */
    private boolean isVisible;
    /**
     * True in edit (delete) mode; read by onPrepareOptionsMenu for the menu title and passed to
     * the adapter.
     */
    private boolean isEdit;

    /**
     * Adapter row and cart item whose spec is being changed, saved by handlePickGoodsAttrTask and
     * read when the spec options and the chosen product come back.
     */
    private int mCurrentPosition;
    private CartListAdapter mListAdapter;
    private CartGoodsData mCartGoodsData;

    private ShopCartPresenter mPresenter;
    private XEmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mEmptyView.setTargetView(mRecyclerView);
        // The loading state stays until updateShopCartListTask picks empty or content.
        mEmptyView.showLoading();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, manager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);

        mListAdapter = new CartListAdapter(this, this);
        // Every item starts selected, so the first load fills the totals at once.
        mListAdapter.setAllChecked(true);
        mRecyclerView.setAdapter(mListAdapter);
        // Zero placeholders until the first load or selection fills in real values.
        mWaitPayTextView.setText(getString(R.string.string_shop_cart_waitPay_text, 0));
        mTotalPriceTextView.setText(getString(R.string.string_shop_cart_total_price_text, 0.0));
        mTransportFeeTextView.setText(getString(R.string.string_shop_cart_transport_fee_text, 0.0));

        mPresenter = new ShopCartPresenter(this, this);
        mPresenter.obtainShopCartDataTask();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopcart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.id_menu_edit);
        // supportInvalidateOptionsMenu calls elsewhere make this run again, so it follows the
        // current isVisible and isEdit.
        menuItem.setVisible(isVisible);
        menuItem.setTitle(!isEdit ? R.string.string_common_edit_text : R.string.string_common_complete_text);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == R.id.id_menu_edit) {
            result = true;
            switchActionMenuTask();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Edit mode uses INVISIBLE for the totals so they keep their space in the bottom bar while the
     * delete button takes the pay button's place.
     */
    private void showPreviousOrNext(boolean isEdit) {
        if (!isEdit) {
            mWaitPayTextView.setVisibility(View.VISIBLE);
            mTotalFeeItemView.setVisibility(View.VISIBLE);
            mDeleteGoodsTextView.setVisibility(View.GONE);
        } else {
            mWaitPayTextView.setVisibility(View.GONE);
            mTotalFeeItemView.setVisibility(View.INVISIBLE);
            mDeleteGoodsTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the mode, then updates the bottom bar, menu title and every row, since each row
     * depends on the adapter's edit mode.
     */
    private void switchActionMenuTask() {
        isEdit = !isEdit;
        showPreviousOrNext(isEdit);
        supportInvalidateOptionsMenu();
        mListAdapter.setIsEditMode(isEdit);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateShopCartListTask(List<ShopCartData> dataList) {
        // A null or empty list is handled the same way: rows cleared, bottom bar hidden and the
        // edit item removed from the menu.
        if (dataList != null && dataList.size() > 0) {
            parseContentTask(dataList);
            isVisible = true;
            mBottomView.setVisibility(View.VISIBLE);
            supportInvalidateOptionsMenu();
            // Totals are refreshed here only while everything is selected; otherwise the adapter
            // reports selection changes through callBackGoodsSelectTask.
            if (mListAdapter.isAllChecked()) {
                callBackGoodsSelectTask(mListAdapter.getCheckGoodsList());
            }
        } else {
            isVisible = false;
            mListAdapter.clearAll();
            mListAdapter.notifyDataSetChanged();
            mBottomView.setVisibility(View.INVISIBLE);
            supportInvalidateOptionsMenu();
        }

        // Empty or content is chosen from the adapter, not the incoming list, so it matches what
        // is actually shown.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    /**
     * Flattens shops into one row list: shops A with two goods and B with one become title A,
     * value, value, title B, value, five rows. Each goods item gets a link to its shop.
     */
    private void parseContentTask(List<ShopCartData> dataList) {
        List<SectionData> sectionDataList = new ArrayList<>();
        for (ShopCartData cartData : dataList) {
            List<CartGoodsData> cartGoodsDataList = cartData.getList();
            sectionDataList.add(new SectionData("title", cartData));
            for (CartGoodsData cartGoodsData : cartGoodsDataList) {
                cartGoodsData.setShopData(cartData);
                sectionDataList.add(new SectionData("value", cartGoodsData));
            }
        }
        mListAdapter.setDataList(sectionDataList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBackGoodsSelectTask(List<CartGoodsData> orderDataList) {
        // Each item's transport fee is added once to both sums, plus price times num to the total.
        // Items (price 10, num 2, fee 5) and (3, 1, 0) give total 5+20+0+3=28 and transport fee 5.
        float totalPrice = 0, transportFee = 0;

        for (CartGoodsData orderData : orderDataList) {
            transportFee += orderData.getTransport_fee();
            totalPrice += orderData.getTransport_fee();
            totalPrice += orderData.getPrice() * orderData.getNum();
        }
        mWaitPayTextView.setText(getString(R.string.string_shop_cart_waitPay_text, orderDataList.size()));
        mTotalPriceTextView.setText(getString(R.string.string_shop_cart_total_price_text, totalPrice));
        mTransportFeeTextView.setText(getString(R.string.string_shop_cart_transport_fee_text, transportFee));
        // The select-all box follows the adapter's state, so selecting the last item by hand ticks
        // it too.
        mCheckAllCheckbox.setChecked(mListAdapter.isAllSelect());
    }

    @Override
    public void callBackDeleteGoodsTask() {
        // After a delete the whole cart is loaded again, not edited locally.
        mPresenter.obtainShopCartDataTask();
    }

    @Override
    public void handlePickGoodsAttrTask(int position, CartGoodsData cartGoodsData) {
        mCurrentPosition = position;
        mCartGoodsData = cartGoodsData;
        mPresenter.obtainGoodsAttrDataTask(cartGoodsData.getGoods_id());
    }

    /**
     * Builds a GoodsData from the spec map and the saved mCartGoodsData; nothing is shown when the
     * map is null or empty.
     */
    @Override
    public void updateGoodsAttrDataTask(Map<String, String> itemAttrList) {
        if (itemAttrList != null && itemAttrList.size() > 0) {
            GoodsData itemData = new GoodsData();
            itemData.setSpecDetail(itemAttrList);
            itemData.setCover(mCartGoodsData.getCover());
            itemData.setProductId(mCartGoodsData.getProduct_id());
            showAttrFragmentTask(itemData);
        }
    }

    @Override
    public void callBackAddGoodsTask(ProductData productData) {
        // The row shows the new spec right away, and then the presenter is told to switch the cart
        // entry to the chosen product.
        mCartGoodsData.setSpec(productData.getRemark());
        mListAdapter.notifyItemChanged(mCurrentPosition);
        mPresenter.updateGoodsProductTask(mCartGoodsData.getId(), productData.getId());
    }

    @Override
    public void handleGoodsNumForCart(int orderId, int num) {
        mPresenter.setGoodsNumForCartTask(orderId, num);
    }

    @Override
    public void callBackOrderPayTask(OrderPayData orderPayData) {
        JumpUtils.startAddOrderAction(this, orderPayData);
    }

    @OnClick({R.id.id_delete_textView, R.id.id_waitPay_textView})
    public void onButtonClickView(View view) {
        switch (view.getId()) {
            case R.id.id_waitPay_textView:
                startOrderPayTask();
                break;
            case R.id.id_delete_textView:
                deleteGoodsForShopCartTask();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the selected cart ids with "-": ids 12 and 34 give "-12-34", and removing the first
     * character leaves "12-34". The empty check means there is always a leading dash to remove.
     */
    private void startOrderPayTask() {
        List<CartGoodsData> dataList = mListAdapter.getCheckGoodsList();
        if (!dataList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (CartGoodsData orderData : dataList) {
                builder.append("-");
                builder.append(orderData.getId());
            }
            builder.deleteCharAt(0);
            mPresenter.addOrderForCartTask(builder.toString());
        }
    }

    @OnClick(R.id.id_checkall_checkbox)
    public void startCheckAllTask(CheckBox checkBox) {
        // The box's new state is applied to every item, then the totals are recalculated from the
        // resulting selection.
        mListAdapter.setAllChecked(checkBox.isChecked());
        mListAdapter.notifyDataSetChanged();
        callBackGoodsSelectTask(mListAdapter.getCheckGoodsList());
    }

    /**
     * Sends the selected cart ids to the presenter as one JSON array string.
     */
    private void deleteGoodsForShopCartTask() {
        JSONArray jsonArray = new JSONArray();
        for (CartGoodsData orderData : mListAdapter.getCheckGoodsList()) {
            jsonArray.add(orderData.getId());
        }
        mPresenter.deleteGoodsForCartTask(jsonArray.toString());
    }

    public void showAttrFragmentTask(GoodsData itemData) {
        mAttrFragment = new GoodsAttrFragment();
        mAttrFragment.setAddShopCartTask(this);
        mAttrFragment.setmGoodsData(itemData);
        mAttrFragment.showFragment(getSupportFragmentManager());
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Retry from the empty or error view shows loading again and reloads the cart.
        if (emptyType == XEmptyView.TYPE_EMPTY || emptyType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            mPresenter.obtainShopCartDataTask();
        }
    }

    /**
     * EventBus delivers events to a method with this name on the main thread, so this activity is
     * registered in onCreate and unregistered in onDestroy.
     */
    public void onEventMainThread(EventData eventData) {
        switch (eventData.getKey()) {
            case "userUpdate":
                mPresenter.updateUserData(ApplicationModule.getInstance().getUserData());
                mPresenter.obtainShopCartDataTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
