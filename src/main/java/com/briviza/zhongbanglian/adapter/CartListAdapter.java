/*
 * Shows a shopping cart as one flat list in which shop header rows, keyed "title" and carrying a
 * ShopCartData, sit among goods rows carrying a CartGoodsData. Selection state is kept in two
 * places. The checked flags on the data objects drive each row's selected checkbox image, and
 * mCheckedList is handed to the AddShopCartTask callback after each checkbox tap or quantity edit.
 * setDataList and setAllChecked both rebuild mCheckedList and mTotalSize from the header rows, and
 * isAllSelect compares the two. Row taps open goods or shop details, and remark taps ask for
 * attribute picking only in edit mode.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.CartGoodsData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.model.ShopCartData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddShopCartTask;
import com.briviza.zhongbanglian.widget.ComputeEditText;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 购物车列表适配器
 */
public class CartListAdapter extends BaseRecyclerAdapter<SectionData, RecyclerView.ViewHolder> {

    // item ViewType
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    /**
     * Receives the selection, quantity and attribute-pick callbacks; it may be null, and every
     * call site checks it first.
     */
    private AddShopCartTask mCartListTask;

    /**
     * Number of goods across all shop headers, recounted by parseCheckedListTask; isAllSelect
     * compares it with the size of mCheckedList.
     */
    private int mTotalSize;
    /**
     * The selected goods; getCheckGoodsList returns this same list object, so callers see later
     * changes to it.
     */
    private List<CartGoodsData> mCheckedList;
    /**
     * Last value passed to setAllChecked; it is applied again to every shop whenever the data list
     * is replaced.
     */
    private boolean isAllChecked;
    /**
     * Read at bind time to show the remark's more icon and at click time to allow attribute
     * picking; changing it redraws nothing until rows are bound again.
     */
    private boolean isEditMode;


    /**
     * Handles remark taps: the goods and its adapter position come from the tags set in
     * onBindViewHolder, and the position is parsed back from the boxed Integer's string form.
     */
    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CartGoodsData cartGoodsData = (CartGoodsData) v.getTag();
            int position = Integer.valueOf(v.getTag(R.id.id_position).toString());
            // Outside edit mode the tap is ignored.
            if (mCartListTask != null && isEditMode) {
                mCartListTask.handlePickGoodsAttrTask(position, cartGoodsData);
            }
        }
    };

    public CartListAdapter(Context context, AddShopCartTask viewTask) {
        super(context);
        mCartListTask = viewTask;
        mCheckedList = new ArrayList<>();
    }

    /**
     * One listener serves both kinds of checkbox and dispatches on the view id; the data object to
     * toggle is read from the view's tag.
     */
    private View.OnClickListener mCheckedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_selectAll_checkbox:
                    dealWithGoodsCheckedTask(v);
                    break;

                case R.id.id_store_selectAll_checkbox:
                    dealWithStoreCheckedTask(v);
                    break;
            }
        }
    };

    public void setIsEditMode(boolean isEdit) {
        this.isEditMode = isEdit;
    }

    public List<CartGoodsData> getCheckGoodsList() {
        return mCheckedList;
    }

    public boolean isAllChecked() {
        return isAllChecked;
    }

    /**
     * The flag must be stored before parsing, because parseCheckedListTask reads isAllChecked to
     * decide whether to fill or empty the selection.
     */
    public void setAllChecked(boolean isChecked) {
        isAllChecked = isChecked;
        parseCheckedListTask();
    }

    /**
     * Example: two shops holding 3 and 2 goods give mTotalSize 5, so this is true only when
     * mCheckedList holds 5 entries.
     */
    public boolean isAllSelect() {
        return mTotalSize == mCheckedList.size();
    }

    @Override
    public void setDataList(List<SectionData> list) {
        super.setDataList(list);
        // The recount runs after super stores the new list, so the new data takes on the current
        // isAllChecked value and any earlier selection is dropped.
        parseCheckedListTask();
    }

    private void parseCheckedListTask() {
        this.mTotalSize = 0;
        this.mCheckedList.clear();
        // No scheduler is given, so the Observable runs synchronously and mTotalSize and
        // mCheckedList are complete when this method returns.
        Observable.from(getDataList())
                // 先过滤出是商铺Title的Item对象
                .filter(new Func1<SectionData, Boolean>() {
                    @Override
                    public Boolean call(SectionData data) {
                        return TextUtils.equals(data.getKey(), "title");
                    }
                })
                // 其次获取真正的数据对象
                .map(new Func1<SectionData, ShopCartData>() {
                    @Override
                    public ShopCartData call(SectionData sectionData) {
                        return (ShopCartData) sectionData.getData();
                    }
                })
                // 最后进行商铺列表状态转换
                .subscribe(new Action1<ShopCartData>() {
                    @Override
                    public void call(ShopCartData cartData) {
                        // Only header rows get here; each shop's goods are counted, then added or
                        // removed through that shop's getList.
                        cartData.setChecked(isAllChecked);
                        mTotalSize += cartData.getList().size();
                        if (isAllChecked) {
                            mCheckedList.addAll(cartData.getList());
                        } else {
                            mCheckedList.removeAll(cartData.getList());
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        SectionData sectionData = getItem(position);
        // Any key other than "title" is treated as a goods row.
        return TextUtils.equals(sectionData.getKey(), "title")
                ? ITEM_TYPE_TITLE : ITEM_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                      ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TITLE) {
            View titleView = inflater.inflate(R.layout.adapter_shopcart_title_item_view,
                    parent, false);
            return new TitleHolder(titleView);
        } else if (viewType == ITEM_TYPE_NORMAL) {
            View normalView = inflater.inflate(R.layout.adapter_shopcart_list_item_view,
                    parent, false);
            return new ViewHolder(normalView);
        }
        // Not reached for types from getItemViewType, which returns only the two handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(View itemView, RecyclerView.ViewHolder holder,
                                 int position, int viewType) {
        SectionData sectionData = getItem(position);
        if (viewType == ITEM_TYPE_TITLE) {
            TitleHolder titleHolder = (TitleHolder) holder;
            ShopCartData cartData = (ShopCartData) sectionData.getData();
            // The header row's tag feeds TitleHolder.onClick, which opens this shop.
            titleHolder.itemView.setTag(cartData);
            titleHolder.mStoreAllTextView.setText(cartData.getTag());
            titleHolder.mStoreTitleTextView.setText(cartData.getShop_name());

            // 商铺全选处理
            titleHolder.mStoreCheckBox.setTag(cartData);
            titleHolder.mStoreCheckBox.setTag(R.id.id_position, position);
            // The checkbox is an ImageView whose selected state stands for checked, so every bind
            // refreshes it from the data.
            titleHolder.mStoreCheckBox.setSelected(cartData.isChecked());
            titleHolder.mStoreCheckBox.setOnClickListener(mCheckedClickListener);
        } else if (viewType == ITEM_TYPE_NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The goods object becomes the row tag for ViewHolder.onClick, and its price is shown
            // with two decimals, so 12.5 appears as ￥12.50.
            CartGoodsData orderData = (CartGoodsData) sectionData.getData();
            // Item Data
            viewHolder.itemView.setTag(orderData);

            // 商品标题
            viewHolder.mTitleTextView.setText(orderData.getTitle());
            // 商品价格
            viewHolder.mPriceTextView.setText(
                    String.format("￥%.2f", orderData.getPrice()));
            // 商品图片
            ImageLoader.loadImage(Glide.with(mContext), orderData.getCover(),
                    R.drawable.color_placeholder_drawable, viewHolder.mCoverImageView);

            // 商品备注
            if (!TextUtils.isEmpty(orderData.getSpec())) {
                // These tags give mEditClickListener the goods and its position; they are set only
                // when a spec exists, because otherwise the remark is hidden.
                viewHolder.mRemarkTextView.setTag(orderData);
                viewHolder.mRemarkTextView.setTag(R.id.id_position, position);
                viewHolder.mRemarkTextView.setText(orderData.getSpec());
                viewHolder.mRemarkTextView.setOnClickListener(mEditClickListener);
                // The trailing more icon appears only in edit mode; 0 leaves the other three sides
                // empty.
                viewHolder.mRemarkTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        isEditMode ? R.drawable.ic_more : 0, 0);
                viewHolder.mRemarkTextView.setVisibility(View.VISIBLE);
            } else {
                // TextUtils.isEmpty treats null as empty, so goods without a spec hide the remark.
                viewHolder.mRemarkTextView.setVisibility(View.GONE);
            }

            // 商品单选
            viewHolder.mGoodsAllCheckBox.setTag(orderData);
            // Selected state mirrors the goods' checked flag, which dealWithGoodsCheckedTask
            // toggles.
            viewHolder.mGoodsAllCheckBox.setSelected(orderData.isChecked());
            viewHolder.mGoodsAllCheckBox.setOnClickListener(mCheckedClickListener);

            // 商品编辑框初始化
            setOnComputeTextChangedTask(viewHolder, orderData);
        }
    }

    /**
     * One listener per edit text is kept in the view's tag and reused when the row is recycled,
     * pointed each time at the goods now bound.
     */
    private void setOnComputeTextChangedTask(ViewHolder viewHolder, CartGoodsData orderData) {
        OnTextChangedListener textChangedListener =
                (OnTextChangedListener) viewHolder.mComputeEditText.getTag();
        if (textChangedListener == null) {
            textChangedListener = new OnTextChangedListener(orderData);
            viewHolder.mComputeEditText.setTag(textChangedListener);
        }
        // 复用的监听器需指向当前绑定的商品
        textChangedListener.mOrderData = orderData;
        // The listener is removed while the bound quantity is written and attached again
        // afterwards, so only later edits reach it.
        viewHolder.mComputeEditText.setOnTextChangedListener(null);
        viewHolder.mComputeEditText.setNumberValue(orderData.getNum());
        viewHolder.mComputeEditText.setOnTextChangedListener(textChangedListener);
    }

    /**
     * Toggles a whole shop: the flag flips on the ShopCartData, then the shop's goods are added to
     * or removed from mCheckedList.
     */
    private void dealWithStoreCheckedTask(View view) {
        ShopCartData shopCartData = (ShopCartData) view.getTag();
        shopCartData.setChecked(!shopCartData.isChecked());
        if (shopCartData.isChecked()) {
            // Removing before adding avoids duplicates: if goods A of a shop with A and B was
            // already selected, the list ends with A and B once each.
            mCheckedList.removeAll(shopCartData.getList());
            mCheckedList.addAll(shopCartData.getList());
        } else {
            mCheckedList.removeAll(shopCartData.getList());
        }
        if (mCartListTask != null) {
            mCartListTask.callBackGoodsSelectTask(getCheckGoodsList());
        }
        // Redraws every row so the new selection shows.
        notifyDataSetChanged();
    }

    private void dealWithGoodsCheckedTask(View view) {
        CartGoodsData orderData = (CartGoodsData) view.getTag();
        // The goods must hold a shop reference, because its shop's all-checked state is reset
        // after every flip, whichever way the goods changed.
        orderData.setChecked(!orderData.isChecked());
        // 取消商铺的全选CheckBox状态
        orderData.getShopData().resetAllChecked();
        if (orderData.isChecked()) {
            mCheckedList.add(orderData);
        } else {
            mCheckedList.remove(orderData);
        }
        if (mCartListTask != null) {
            mCartListTask.callBackGoodsSelectTask(getCheckGoodsList());
        }
        notifyDataSetChanged();
    }

    /**
     * Holder for a goods row; ButterKnife fills its fields through
     * CartListAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_selectAll_checkbox)
        ImageView mGoodsAllCheckBox;
        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_remark_textView)
        TextView mRemarkTextView;
        @BindView(R.id.id_price_textView)
        TextView mPriceTextView;
        @BindView(R.id.id_compute_editText)
        ComputeEditText mComputeEditText;
        @BindView(R.id.id_shopcart_score_texyView)
        TextView mScoreTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // The tag is the CartGoodsData set in onBindViewHolder, and its goods id opens the
            // detail page.
            CartGoodsData cartGoodsData = (CartGoodsData) view.getTag();
            Context context = view.getContext();
            JumpUtils.startGoodsDetailAction(context, cartGoodsData.getGoods_id());
        }
    }

    /**
     * Holder for a shop header row; CartListAdapter$TitleHolder_ViewBinding fills its fields.
     */
    static class TitleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_store_all_textView)
        TextView mStoreAllTextView;
        @BindView(R.id.id_store_selectAll_checkbox)
        ImageView mStoreCheckBox;
        @BindView(R.id.id_store_title_textView)
        TextView mStoreTitleTextView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // Reads the ShopCartData set as the row tag at bind time and opens that shop.
            ShopCartData cartData = (ShopCartData) view.getTag();
            JumpUtils.startShopDetailAction(view.getContext(), cartData.getShop_id());
        }
    }

    /**
     * Quantity listener stored in each ComputeEditText's tag; as an inner class it can reach the
     * adapter's cart task and checked list.
     */
    private class OnTextChangedListener implements ComputeEditText.OnTextChangedListener {

        /**
         * Reassigned on every bind, so it names the goods currently shown in the row.
         */
        private CartGoodsData mOrderData;

        public OnTextChangedListener(CartGoodsData orderData) {
            this.mOrderData = orderData;
        }

        @Override
        public void onTextChanged(CharSequence number) {
            DebugLog.d("购买商品数目：" + number);
            // Integer.valueOf throws NumberFormatException for empty or non-numeric text.
            mOrderData.setNum(Integer.valueOf(number.toString()));
            if (mCartListTask != null) {
                // Reports the current selection, then sends this cart entry's id and new count to
                // the task.
                mCartListTask.callBackGoodsSelectTask(getCheckGoodsList());
                mCartListTask.handleGoodsNumForCart(mOrderData.getId(), mOrderData.getNum());
            }
        }
    }
}
