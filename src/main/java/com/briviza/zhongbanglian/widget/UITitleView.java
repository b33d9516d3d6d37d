/*
 * Builds a toolbar by inflating a fixed layout into itself and binding its children through
 * ButterKnife. Back, shopping cart, location and scan taps open screens from the host Activity.
 * Search taps, the keyboard's search action, text changes and the extend menu are forwarded to
 * whichever listeners are set. A listener that is not set makes its event do nothing.
 * updateLbsTextView turns the search box into a non-focusable launcher for the search screen and
 * chooses between a location label and a spacer.
 */
package com.briviza.zhongbanglian.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.util.Utils;

public class UITitleView extends LinearLayout {

  /**
   * Resolved from the context at construction and used for every screen jump and for back
   * navigation.
   */
  private Activity mActivity;

  @BindView(R.id.id_lbs_textView) TextView mLbsTextView;
  @BindView(R.id.id_back_imageView) TextView mBackImageView;
  @BindView(R.id.id_search_flayout) FrameLayout mSearchFlayout;
  @BindView(R.id.id_search_editText) EditText mContentEditText;
  @BindView(R.id.id_search_button) TextView mSearchButton;
  @BindView(R.id.id_shopping_cart_textView) TextView mShoppingCartTextView;
  @BindView(R.id.id_scan_code_imageView) TextView mScanCodeImageView;
  @BindView(R.id.id_space_itemView) Space mSpaceView;
  @BindView(R.id.id_extend_menu_btn) RelativeLayout mExtendMenuBtn;

  private OnButtonClickListener mButtonClickListener;
  private OnTextChangedListener mTextChangedListener;
  private OnExtendMenuClickListener mExtendMenuClickListener;

  public UITitleView(Context context) {
    this(context, null);
  }

  public UITitleView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UITitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initializeView(context);
  }

  private void initializeView(Context context) {
    mActivity = Utils.getActivity(context);
    inflate(context, R.layout.widget_title_toolbar_item_view, this);
    // Must come after inflate, because the bound views are found among the children just added.
    ButterKnife.bind(this, this);
  }

  public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
    this.mButtonClickListener = buttonClickListener;
  }

  public void setOnTextChangedListener(OnTextChangedListener textChangedListener) {
    this.mTextChangedListener = textChangedListener;
  }

  public void setOnExtendMenuClickListener(OnExtendMenuClickListener menuClickListener) {
    mExtendMenuClickListener = menuClickListener;
  }

  public CharSequence getTextContent() {
    return mContentEditText.getText();
  }

  /**
   * 隐藏购物车按钮
   */
  public void hideShoppingCartBtn() {
    if (null != mShoppingCartTextView) {
      mShoppingCartTextView.setVisibility(View.GONE);
    }
  }

  /**
   * 显示更多菜单按钮
   */
  public void showExtendMenuBtn() {
    if (null != mExtendMenuBtn) {
      mExtendMenuBtn.setVisibility(VISIBLE);
    }
  }

  /**
   * 设置顶部搜索框背景
   *
   * @param background 背景
   */
  public void setSearchFlayoutBackground(Drawable background) {
    if (mSearchFlayout != null) {
      mSearchFlayout.setBackground(background);
    }
  }

  /**
   * 根据用户授权信息显示或隐藏扫码按钮
   */
  private void updateScanQrCodeViewTask() {
    // The scan button is shown only when user data exists and its auth value is non-empty.
    UserData userData = ApplicationModule.getInstance().getUserData();
    if (userData == null || TextUtils.isEmpty(userData.getAuth())) {
      mScanCodeImageView.setVisibility(GONE);
    } else {
      mScanCodeImageView.setVisibility(VISIBLE);
    }
  }

  public void updateContentEditText(CharSequence wordString) {
    // setText also reaches afterTextChanged through the binding, so a registered text listener
    // sees this change.
    mContentEditText.setText(wordString);
    //将光标移动到最后
    mContentEditText.setSelection(mContentEditText.getText().length());
  }

  public void updateLbsTextView(String lbsString) {
    // Runs in both branches, so after any call the search box opens the search screen instead of
    // taking input.
    performContentEditText();
    if (!TextUtils.isEmpty(lbsString)) {
      mLbsTextView.setText(lbsString);
      mLbsTextView.setVisibility(VISIBLE);
      mBackImageView.setVisibility(GONE);
      mSpaceView.setVisibility(GONE);
    } else {
      mSpaceView.setVisibility(VISIBLE);
      mLbsTextView.setVisibility(GONE);
      mBackImageView.setVisibility(GONE);
    }
  }

  public void performContentEditText() {
    // Without focus the keyboard never opens, so a tap reaches the click listener below.
    mContentEditText.setFocusable(false);//不让mEditText获取焦点
    mContentEditText.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        JumpUtils.startSearchAction(mActivity);
      }
    });
  }

  @OnClick({ R.id.id_back_imageView, R.id.id_shopping_cart_textView, R.id.id_lbs_textView, R.id.id_scan_code_imageView, R.id.id_search_button, R.id.id_extend_menu_btn }) public void onClick(
      View v) {
    // Search and extend-menu taps go only to their listeners. The other four ids start screens
    // from mActivity.
    switch (v.getId()) {
      case R.id.id_back_imageView:
        onBackPressed();
        break;
      case R.id.id_shopping_cart_textView:
        JumpUtils.startShopCartAction(mActivity);
        break;
      case R.id.id_lbs_textView:
        JumpUtils.startCityListAction(mActivity);
        break;
      case R.id.id_scan_code_imageView:
        JumpUtils.startScanQrCodeAction(mActivity);
        break;
      case R.id.id_search_button:
        if (mButtonClickListener != null) {
          mButtonClickListener.onSearchClicked();
        }
        break;
      case R.id.id_extend_menu_btn:
        if (mExtendMenuClickListener != null) {
          mExtendMenuClickListener.onMenu();
        }
        break;
      default:
        break;
    }
  }

  @OnEditorAction(R.id.id_search_editText) public boolean onEditorAction(TextView v, int actionId,
      KeyEvent event) {
    // Returns true, consuming the action, only for the search action with a listener present. Any
    // other case returns false and leaves the default handling in place.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (mButtonClickListener != null) {
        mButtonClickListener.onSearchClicked();
        return true;
      }
    }
    return false;
  }

  /**
   * Despite its name, the binding calls this from TextWatcher.onTextChanged, so it runs on every
   * edit with the text cast to Editable.
   */
  @OnTextChanged(R.id.id_search_editText) public void afterTextChanged(Editable editable) {
    if (mTextChangedListener != null) {
      mTextChangedListener.onTextChanged(editable);
    }
  }

  private void onBackPressed() {
    // mActivity can be null if the context did not resolve to an Activity; back is then ignored.
    if (mActivity != null) {
      mActivity.onBackPressed();
    }
  }

  public interface OnButtonClickListener {
    void onSearchClicked();
  }

  public interface OnTextChangedListener {
    void onTextChanged(Editable content);
  }

  public interface OnExtendMenuClickListener {
    void onMenu();
  }
}
