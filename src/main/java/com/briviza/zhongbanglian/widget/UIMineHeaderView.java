/*
 * Builds the header of the user's own-account page. The constructor inflates a layout, binds its
 * views and click handlers with ButterKnife, and creates three presenters that each receive this
 * object as their callback. updateUserDataView fills the name, point and coin counts, avatar and
 * city-manager controls from the logged-in user's data. It also caches the star string and auth
 * value that managerView reads later. The order, points and coin handlers send a logged-out user
 * to login first. Applying as city manager runs as a chain: managerView calls the apply presenter
 * with auth, callBackApplyCityManagerTask turns the JSON it receives into an order request, and
 * callBackAddOrderSuccessTask opens the page the order result names.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.constant.Constants;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.AddOrderPresenter;
import com.briviza.zhongbanglian.presenter.ApplyCityManagerPresenter;
import com.briviza.zhongbanglian.presenter.MainViewPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddOrderTask;
import com.briviza.zhongbanglian.view.ApplyCityManagerTask;
import com.briviza.zhongbanglian.view.MainViewTask;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;

public class UIMineHeaderView implements Constants,ApplyCityManagerTask, AddOrderTask, MainViewTask {

    @BindView(R.id.id_avatar_imageView)
    ImageView mAvatarImageView;
    @BindView(R.id.id_nickName_textView)
    TextView mNickNameTextView;
    @BindView(R.id.id_apply_manager)
    TextView mApplyManager;
    @BindView(R.id.id_manager_star)
    TextView mManagerStar;

    /**
     * Star string taken from the user data. Its length is shown as the manager's star count and
     * the string itself is handed to the manager-star page; it stays null until an update sees
     * non-null stars.
     */
    private String star;
    /**
     * Copied from the user data on every logged-in update; managerView sends an apply request only
     * while this is non-null.
     */
    private String auth;
    /**
     * Keeps its last value (0 at first) when the user data has no stars, so the label then shows
     * the earlier count.
     */
    private int starLength;
    @BindView(R.id.id_award_point_itemView)
    GridLayout mGridLayout;
    @BindView(R.id.id_award_point_textView)
    TextView mAwardPointTextView;
    @BindView(R.id.id_electronic_token_textView)
    TextView mElectricTokenTextView;
    @BindView(R.id.id_order_itemView)
    View mOrderItemView;

    private View mHeaderView;
    private ApplyCityManagerPresenter mPresenter;
    private MainViewPresenter mainViewPresenter;

    private AddOrderPresenter mAddOrderPresenter;
    private Context mContext;
    private OrderPayData mOrderPayData;

    /**
     * Inflates with attachToRoot false, so the root gets the parent's layout parameters but is not
     * added to it. Views are bound before any presenter is created, and updateUserDataView relies
     * on those bound fields.
     */
    public UIMineHeaderView(Context context, ViewGroup parent) {
        mContext = context;
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.widget_mine_header_item_view,
                parent, false);
        ButterKnife.bind(this, mHeaderView);
        mainViewPresenter = new MainViewPresenter(context, this);
        mPresenter = new ApplyCityManagerPresenter(context,this);
        mAddOrderPresenter = new AddOrderPresenter(context,this);
    }

    /**
     * Each of the seven order buttons opens the order list with its own filter key; for example,
     * the wait-pay button passes "wait_pay". A logged-out user is sent to login instead, and no
     * list opens.
     */
    @OnClick({R.id.id_item_all_textView, R.id.id_item_waitPay_textView, R.id.id_item_waitSend_textView,
            R.id.id_item_waitReceived_textView, R.id.id_item_waitConsumption_textView,
            R.id.id_item_waitComment_textView, R.id.id_item_returned_textView})
    public void onOrderClick(View view) {
        if (!ApplicationModule.getInstance().isUserLogin()) {
            JumpUtils.startLoginAction(view.getContext());
        } else {
            switch (view.getId()) {
                case R.id.id_item_all_textView:
                    JumpUtils.startOrderListAction(mContext, "all");
                    break;
                case R.id.id_item_waitPay_textView:
                    JumpUtils.startOrderListAction(mContext, "wait_pay");
                    break;
                case R.id.id_item_waitSend_textView:
                    JumpUtils.startOrderListAction(mContext, "wait_send");
                    break;
                case R.id.id_item_waitReceived_textView:
                    JumpUtils.startOrderListAction(mContext, "wait_received");
                    break;
                case R.id.id_item_waitConsumption_textView:
                    JumpUtils.startOrderListAction(mContext, "wait_consumption");
                    break;
                case R.id.id_item_waitComment_textView:
                    JumpUtils.startOrderListAction(mContext, "wait_comment");
                    break;
                case R.id.id_item_returned_textView:
                    JumpUtils.startOrderListAction(mContext, "refund");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A value and its label lead to the same page, so the cases fall through in pairs: either
     * points view opens the integral page, and either coin view opens the electronic-token page.
     */
    @OnClick({R.id.id_award_point_textView, R.id.id_award_point_labelView,
            R.id.id_electronic_token_textView, R.id.id_electronic_token_labelView})
    public void onItemClick(View view) {
        if (!ApplicationModule.getInstance().isUserLogin()) {
            JumpUtils.startLoginAction(view.getContext());
        } else {
            switch (view.getId()) {
                case R.id.id_award_point_textView:
                case R.id.id_award_point_labelView:
                    JumpUtils.startIntegralAction(mContext);
                    break;
                case R.id.id_electronic_token_textView:
                case R.id.id_electronic_token_labelView:
                    JumpUtils.startElectricTokenAction(mContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes no View because the avatar and the name behave alike: they open the profile when
     * logged in and login otherwise.
     */
    @OnClick({R.id.id_nickName_textView, R.id.id_avatar_imageView})
    public void startLoginTask() {
        if (ApplicationModule.getInstance().isUserLogin()) {
            JumpUtils.startUserProfileAction(mContext);
        } else {
            JumpUtils.startLoginAction(mContext);
        }
    }

    /**
     * No login check here. The apply request is skipped while auth is null, that is, before a
     * logged-in update has run or when the user data carries no auth.
     */
    @OnClick({R.id.id_apply_manager, R.id.id_manager_star})
    public void managerView(View view) {
        switch (view.getId()) {
            case R.id.id_apply_manager:
                if(auth != null){
                    mPresenter.applyCityManager(auth);
                }
                break;
            case R.id.id_manager_star:
                // Passes the cached star string, which is still null if no update has set it.
                JumpUtils.startManagerStarAction(mContext, star);
                break;
            default:
                break;
        }
    }

    /**
     * Call after the login state or the user data changes. The logged-out branch resets every view
     * this method writes, so no earlier user's name, counts or manager control stays on screen.
     */
    public void updateUserDataView() {
        if (ApplicationModule.getInstance().isUserLogin()) {
            UserData userData = ApplicationModule.getInstance().getUserData();
            
            mAddOrderPresenter.updateUserData(userData);

            // For example, stars "***" gives starLength 3, and the manager label then shows 3 as
            // the star count.
            if (userData.getStars() != null) {
                star = userData.getStars();
                starLength = star.length();
            }
            mNickNameTextView.setText(userData.getNick_name());
            // The + "" turns the value into a String, so setText shows it as text and does not
            // read an int as a string resource id.
            mAwardPointTextView.setText(userData.getPoints() + "");
            mElectricTokenTextView.setText(userData.getEcoins() + "");
            // City managers see their star label and no apply button; everyone else sees only the
            // apply button.
            if (userData.getIsCityManager()) {
                mApplyManager.setVisibility(View.GONE);
                mManagerStar.setVisibility(View.VISIBLE);
                mManagerStar.setText("城市经理(" + starLength + "颗星)");
            } else {
                mManagerStar.setVisibility(View.GONE);
                mApplyManager.setVisibility(View.VISIBLE);
            }
            DebugLog.i("userdata-->", userData.toString());

            auth = userData.getAuth();

            // Glide hands the loaded drawable to this SimpleTarget, which sets it on the avatar.
            // R.drawable.ic_avatar is the same default avatar the logged-out branch shows.
            ImageLoader.loadImage(Glide.with(mContext), userData.getFace_img(),
                    R.drawable.ic_avatar, new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                            mAvatarImageView.setImageDrawable(resource);
                        }
                    });
        } else {
            mAwardPointTextView.setText("0");
            mElectricTokenTextView.setText("0");
            mAvatarImageView.setImageResource(R.drawable.ic_avatar);
            mNickNameTextView.setText(R.string.string_mine_header_user_login_text);
            mManagerStar.setVisibility(View.GONE);
            mApplyManager.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the root inflated in the constructor; it has no parent until the caller adds it.
     */
    public View getContainView() {
        return mHeaderView;
    }

    /**
     * Builds one order for one shop with one goods line from the received shop_id, goods_id,
     * product_id and num. The body has the shape {address_id:"114", token:"", data:[{remark,
     * shop_id, list:[{goods_id, product_id, num}]}]} and is sent as a JSON string to
     * createGoodsOrderTask.
     */
    @Override
    public void callBackApplyCityManagerTask(JSONObject jsonObject) {
        DebugLog.i("callBackApplyCityManagerTask--->",jsonObject.toString());
        JSONObject  jsonObjec  = new JSONObject();
        jsonObjec.put("address_id","114");
        jsonObjec.put("token","");
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("remark","申请城市经理");
        json.put("shop_id",jsonObject.getString("shop_id"));

        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("goods_id", jsonObject.getString("goods_id"));
        object.put("product_id",jsonObject.getString("product_id"));
        object.put("num", jsonObject.getString("num"));
        array.add(object);
        json.put("list",array);
        jsonArray.add(json);
        jsonObjec.put("data",jsonArray);
        DebugLog.d("创建订单：" + jsonObjec.toJSONString());
        mAddOrderPresenter.createGoodsOrderTask(jsonObjec.toJSONString());
    }

    /**
     * Callback required by one of the implemented interfaces; this header ignores it.
     */
    @Override
    public void callBackCheckPayPwdTask(String token) {

    }

    /**
     * Branches on the created order's jump type. "payorder" opens the payment page for the order
     * named by jump_value; "orderlist" opens the pay-success page and posts a "userUpdate"
     * EventData so EventBus subscribers can reload the user. Any other type does nothing.
     */
    @Override
    public void callBackAddOrderSuccessTask(JumpData jumpData) {
        switch (jumpData.getJump_type()) {
            case "payorder":
                JumpUtils.startPayOrderAction(mContext,jumpData.getJump_value(),0);
                break;
            case "orderlist":
                JumpUtils.startPaySuccessAction(mContext);
                EventBus.getDefault().post(new EventData("userUpdate"));
                break;
            default:
                break;
        }
    }

    /**
     * Ignored here, because the header shows no price total.
     */
    @Override
    public void updateTotalPriceTask(float pointPrice, float cashPrice) {

    }

    /**
     * Neither error callback changes the header's views.
     */
    @Override
    public void callBackError() {

    }

    @Override
    public void onError(Throwable ex) {

    }
}
