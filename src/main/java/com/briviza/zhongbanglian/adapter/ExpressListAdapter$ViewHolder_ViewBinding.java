/*
 * Binds the four views of an express-log row holder by resource id from the row's root view and
 * clears them again on unbind. The constructor fills the holder's fields at once and keeps the
 * holder, so unbind can null those same fields. A second unbind throws, because the stored holder
 * is already null.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.briviza.zhongbanglian.R;

public class ExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressListAdapter.ViewHolder target;

  @UiThread
  public ExpressListAdapter$ViewHolder_ViewBinding(ExpressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.text_express_date, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.text_express_title, "field 'mMessage'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.id_express_content_view, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before nulling its fields makes any repeat call fail the check
    // above.
    this.target = null;

    target.mDate = null;
    target.mMessage = null;
    target.mTimelineView = null;
    target.mContentView = null;
  }
}
