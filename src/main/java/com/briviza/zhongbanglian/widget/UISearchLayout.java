/*
 * Shows a list of words as clickable tags in a wrapping flexbox. updateHotSearchView hides the
 * layout for a null or empty list; otherwise it replaces all children with one inflated TextView
 * per word. Clicking a tag passes that tag's word to the SearchViewTask, if one has been set.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.view.SearchViewTask;

import java.util.List;

public class UISearchLayout extends FlexboxLayout {

  private SearchViewTask mSearchViewTask;
  private LayoutInflater mInflater;

  public UISearchLayout(Context context) {
    this(context, null);
  }

  public UISearchLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public UISearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mInflater = LayoutInflater.from(context);
  }

  public void setmSearchViewTask(SearchViewTask mSearchViewTask) {
    this.mSearchViewTask = mSearchViewTask;
  }

  public void updateHotSearchView(final List<String> dataList) {
    // A null or empty list only hides the layout. Earlier tags stay as children until the next
    // non-empty update removes them.
    if(dataList == null || dataList.isEmpty()) {
      setVisibility(GONE);
      return;
    }
    removeAllViews();
    setVisibility(VISIBLE);
    for (int i = 0; i < dataList.size(); i++) {
      addView(createChildView(dataList.get(i)));
    }
  }

  private View createChildView(final String tagData) {
    // Inflating with this as parent but without attaching gives the item this layout's params;
    // addView attaches it afterwards.
    TextView childView = (TextView) mInflater.inflate(
        R.layout.widget_hot_search_item_view, this, false);
    childView.setTag(tagData);
    childView.setText(tagData);
    childView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Each listener captures its own tagData, so it reports the word it was built with.
        if(mSearchViewTask != null) {
          mSearchViewTask.callBackWordClickEventTask(tagData);
        }
      }
    });
    return childView;
  }
}
