/*
 * Lets a merged list adapter back a spinner. Drop-down views are found by walking the pieces in
 * order, and the methods that add plain views throw, since such views have no drop-down form.
 */
package me.pelsatix.android.view.listview.compat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

/**
 * 下拉组合适配器：多个Adapter合并导致是SpinnerAdapter问题 <br>
 *
 * <p>
 * 获取下拉视图时，各子适配器需实现SpinnerAdapter接口
 * <p>
 * addView()等方法不再支持。
 *
 */
public class MergeSpinnerAdapter extends MergeAdapter {

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter piece : getPieces()) {
			int size = piece.getCount();
			if (position < size) {
				// The position is made local by subtracting the sizes of earlier pieces, so pieces
				// of 3 and 5 items map position 4 to item 1 of the second piece. The cast throws
				// unless the piece is a SpinnerAdapter.
				return (((SpinnerAdapter) piece).getDropDownView(position, convertView, parent));
			}
			position -= size;
		}
		return null;
	}

	@Override
	public void addView(View view) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");
	}

	@Override
	public void addView(View view, boolean enabled) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");
	}

	@Override
	public void addViews(List<View> views) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");
	}

	@Override
	public void addViews(List<View> views, boolean enabled) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");
	}
}
