/*
 * Connects MainActivity to its layout. The constructor looks up the pager and the radio group and
 * stores them in the activity's fields. It also attaches a debouncing click listener to four tab
 * views, and each listener passes the clicked view, cast to RadioButton, to onButtonClickEvent.
 * The four view fields keep those tab views so unbind can detach the listeners later. Binding must
 * happen after the activity's content view is set, and unbind may run only once.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View view2131689724;

  private View view2131689725;

  private View view2131689726;

  private View view2131689727;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_tab_item_view, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.id_tab_index_textView, "method 'onButtonClickEvent'");
    view2131689724 = view;
    // The anonymous listener captures target, and the debouncing base class ignores rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to RadioButton, so each of these four ids must name a
        // RadioButton or the cast fails.
        target.onButtonClickEvent(Utils.<RadioButton>castParam(p0, "doClick", 0, "onButtonClickEvent", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_info_textView, "method 'onButtonClickEvent'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickEvent(Utils.<RadioButton>castParam(p0, "doClick", 0, "onButtonClickEvent", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_mall_textView, "method 'onButtonClickEvent'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickEvent(Utils.<RadioButton>castParam(p0, "doClick", 0, "onButtonClickEvent", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_mine_textView, "method 'onButtonClickEvent'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickEvent(Utils.<RadioButton>castParam(p0, "doClick", 0, "onButtonClickEvent", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the guard above instead
    // of running again.
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;

    // Removing the listeners drops the activity reference that each anonymous listener captured.
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
  }
}
