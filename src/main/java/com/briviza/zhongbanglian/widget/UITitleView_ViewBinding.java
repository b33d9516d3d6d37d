/*
 * Connects UITitleView's annotated fields and handlers to the views in its inflated layout. The
 * constructor looks up each required view by id, casts it into the target's field, and attaches
 * listeners that forward to the target's onClick, onEditorAction and afterTextChanged. Every view
 * that gets a listener, and the text watcher, is also kept here so that unbind can detach exactly
 * those listeners. unbind clears the target fields first, then the listeners, and can run only
 * once.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UITitleView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private UITitleView target;

  /**
   * Each of these holds a view that received a listener, so unbind can detach it later.
   */
  private View view2131689690;
  private View view2131690109;
  private View view2131690112;
  /**
   * Kept so that unbind removes this exact watcher instance, since removeTextChangedListener needs
   * the same object.
   */
  private TextWatcher view2131690112TextWatcher;
  private View view2131690113;
  private View view2131690114;
  private View view2131689953;
  private View view2131690115;

  @UiThread
  public UITitleView_ViewBinding(UITitleView target) {
    // Uses the title view itself as the root for the view lookups.
    this(target, target);
  }

  @UiThread
  public UITitleView_ViewBinding(final UITitleView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout change that drops a view breaks binding at once.
    view = Utils.findRequiredView(source, R.id.id_lbs_textView, "field 'mLbsTextView' and method 'onClick'");
    target.mLbsTextView = Utils.castView(view, R.id.id_lbs_textView, "field 'mLbsTextView'", TextView.class);
    view2131690109 = view;
    // ButterKnife's debouncing listener suppresses a rapid repeated click before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_imageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.id_back_imageView, "field 'mBackImageView'", TextView.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so only the field is set and no reference is kept for unbind.
    target.mSearchFlayout = Utils.findRequiredViewAsType(source, R.id.id_search_flayout, "field 'mSearchFlayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.id_search_editText, "field 'mContentEditText', method 'onEditorAction', and method 'afterTextChanged'");
    target.mContentEditText = Utils.castView(view, R.id.id_search_editText, "field 'mContentEditText'", EditText.class);
    view2131690112 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards; the before and after callbacks are left empty.
    view2131690112TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to the Editable type that the target method declares.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690112TextWatcher);
    view = Utils.findRequiredView(source, R.id.id_search_button, "field 'mSearchButton' and method 'onClick'");
    target.mSearchButton = Utils.castView(view, R.id.id_search_button, "field 'mSearchButton'", TextView.class);
    view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shopping_cart_textView, "field 'mShoppingCartTextView' and method 'onClick'");
    target.mShoppingCartTextView = Utils.castView(view, R.id.id_shopping_cart_textView, "field 'mShoppingCartTextView'", TextView.class);
    view2131689953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_scan_code_imageView, "field 'mScanCodeImageView' and method 'onClick'");
    target.mScanCodeImageView = Utils.castView(view, R.id.id_scan_code_imageView, "field 'mScanCodeImageView'", TextView.class);
    view2131690113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another listener-free view, set on the field only.
    target.mSpaceView = Utils.findRequiredViewAsType(source, R.id.id_space_itemView, "field 'mSpaceView'", Space.class);
    view = Utils.findRequiredView(source, R.id.id_extend_menu_btn, "field 'mExtendMenuBtn' and method 'onClick'");
    target.mExtendMenuBtn = Utils.castView(view, R.id.id_extend_menu_btn, "field 'mExtendMenuBtn'", RelativeLayout.class);
    view2131690115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UITitleView target = this.target;
    // Guards against a second unbind, after which the saved views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    // Dropping the field references lets the target stop holding the bound views.
    target.mLbsTextView = null;
    target.mBackImageView = null;
    target.mSearchFlayout = null;
    target.mContentEditText = null;
    target.mSearchButton = null;
    target.mShoppingCartTextView = null;
    target.mScanCodeImageView = null;
    target.mSpaceView = null;
    target.mExtendMenuBtn = null;

    // Removing each listener breaks the view-to-target link that the listeners created.
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131689690.setOnClickListener(null);
    view2131689690 = null;
    ((TextView) view2131690112).setOnEditorActionListener(null);
    ((TextView) view2131690112).removeTextChangedListener(view2131690112TextWatcher);
    // Taken out of the EditText on the line above, then dropped here.
    view2131690112TextWatcher = null;
    view2131690112 = null;
    view2131690114.setOnClickListener(null);
    view2131690114 = null;
    view2131689953.setOnClickListener(null);
    view2131689953 = null;
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
  }
}
