/*
 * Shows the settings menu from a list of SettingData, where a null entry stands for a divider row.
 * Each non-null entry holds resource names for its view id, title and icon, which onBindViewHolder
 * resolves through ResourceUtils. The resolved id becomes the row view's id, and one shared click
 * listener switches on that id to choose where to go. Every tap first checks login and sends
 * logged-out users to the login screen instead. The footer flag starts false and nothing here sets
 * it, so the row count equals the data size.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.SettingData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.util.ResourceUtils;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

public class SettingListAdapter extends BaseRecyclerAdapter<SettingData, RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_DIVIDE = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    /**
     * When true, one extra row is counted after the data, and getItemViewType reports it as
     * ITEM_TYPE_FOOTER.
     */
    private boolean isAddFooterView = false;

    public SettingListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        int totalCount = super.getItemCount();
        if (totalCount == 0) {
            totalCount = 0;
        } else {
            if (isAddFooterView) {
                totalCount++;
            }
        }
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries in the data list mark dividers, so [address, collect, null, cart] gives
        // NORMAL, NORMAL, DIVIDE, NORMAL. The footer check comes first so that the extra position
        // is never used to index the list.
        return isAddFooterView && position == getItemCount() - 1 ? ITEM_TYPE_FOOTER :
                getDataList().get(position) == null ? ITEM_TYPE_DIVIDE : ITEM_TYPE_NORMAL;
    }

    @Override
    public SettingData getItem(int position) {
        // Dividers and the footer position return null, so only normal rows give data.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_NORMAL) {
            return getDataList().get(position);
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_NORMAL) {
            viewHolder = new ViewHolder(
                    layoutInflater.inflate(R.layout.adapter_mine_list_item_view, viewGroup, false)
            );
        } else if (viewType == ITEM_TYPE_DIVIDE){
            viewHolder = new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.adapter_mine_divide_view,
                    viewGroup, false)) {
            };
        }
        return viewHolder;
    }

    /**
     * One listener object is shared by all rows. It tells rows apart by the view id set in
     * onBindViewHolder. Ids that match no case label fall through and do nothing.
     */
    private View.OnClickListener mClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The login check runs before the switch, so a logged-out tap on any row opens login,
            // even for an id with no matching case.
            boolean isLogin = ApplicationModule.getInstance().isUserLogin();
            if (!isLogin) {
                JumpUtils.startLoginAction(mContext);
                return;
            }

            switch (v.getId()) {
                case R.id.id_item_address_manage:
                    // Passes a fixed caller-name string along with the context.
                    JumpUtils.startAddressListAction(mContext, "mineFragment");
                    break;
                case R.id.id_item_collect:
                    JumpUtils.startCollectListAction(mContext);
                    break;
                case R.id.id_item_shopping_cart:
                    JumpUtils.startShopCartAction(mContext);
                    break;
                case R.id.id_item_history_view:
                    JumpUtils.startHistoryViewAction(mContext);
                    break;
                case R.id.id_item_recommend_friend:
                    JumpUtils.startRecommendFriendAction(mContext);
                    break;
                case R.id.id_add_inviter_textView:
                    JumpUtils.startAddInviterAction(mContext);
                    break;
            }
        }
    };

    @Override
    public void onBindViewHolder(View view, RecyclerView.ViewHolder holder, int position, int viewType) {
        if (viewType == ITEM_TYPE_NORMAL) {
            ViewHolder viewHolder = (ViewHolder) holder;
            SettingData settingBean = getItem(position);
            viewHolder.itemView.setTag(settingBean);
            // Turns the entry's id name into a resource id. The click listener's switch depends on
            // this id, so a name that resolves to none of its cases leaves the row with no
            // destination.
            viewHolder.itemView.setId(ResourceUtils.getId(mContext, settingBean.getId()));
            viewHolder.mTextView.setText(ResourceUtils.getString(mContext, settingBean.getTitle()));
            int drawableId = ResourceUtils.getDrawable(mContext, settingBean.getIcon());
            // Puts the resolved icon on the left and a fixed arrow drawable on the right; the
            // zeros leave the top and bottom empty.
            viewHolder.mTextView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, R.drawable.ic_more, 0);
            // mTextView is the row view itself (see ViewHolder), so v.getId() in the listener
            // reads the id set above.
            viewHolder.mTextView.setOnClickListener(mClickEvent);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a TextView, or this cast throws.
            mTextView = (TextView) itemView;
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
