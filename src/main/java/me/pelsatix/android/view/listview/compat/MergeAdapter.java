/*
 * ListView adapter that shows several pieces one after another, each piece a ListAdapter. A row
 * position is mapped to a piece by walking the pieces in order and subtracting each one's count,
 * and view types are kept distinct by offsetting each piece's types by the type counts of the
 * pieces before it. A data change in any added piece is forwarded as a change of the whole merged
 * list.
 */
package me.pelsatix.android.view.listview.compat;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 组合适配器：把多个 ListAdapter 和 View 按添加顺序拼成一个 ListView 的数据。
 * <p>
 * Single views are wrapped in a piece of their own, so every piece is a ListAdapter.
 */
public class MergeAdapter extends BaseAdapter {

	private final List<ListAdapter> mPieces = new ArrayList<>();

	/**
	 * Registered on every added piece, so a change in one piece refreshes the merged list.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	public void addAdapter(ListAdapter adapter) {
		mPieces.add(adapter);
		adapter.registerDataSetObserver(mObserver);
	}

	public void addView(View view) {
		addView(view, false);
	}

	public void addView(View view, boolean enabled) {
		addViews(Collections.singletonList(view), enabled);
	}

	public void addViews(List<View> views) {
		addViews(views, false);
	}

	public void addViews(List<View> views, boolean enabled) {
		addAdapter(new ViewsAdapter(views, enabled));
	}

	/**
	 * The pieces in the order they were added.
	 */
	public List<ListAdapter> getPieces() {
		return mPieces;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (ListAdapter piece : mPieces) {
			count += piece.getCount();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		for (ListAdapter piece : mPieces) {
			// E.g. pieces of 3 and 2 rows: position 4 passes the first (4 - 3 = 1) and returns the
			// second piece's item 1; a position past the total gives null.
			int size = piece.getCount();
			if (position < size) {
				return piece.getItem(position);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getItemId(position);
			}
			position -= size;
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.getView(position, convertView, parent);
			}
			position -= size;
		}
		return null;
	}

	@Override
	public int getViewTypeCount() {
		int total = 0;
		for (ListAdapter piece : mPieces) {
			total += piece.getViewTypeCount();
		}
		// ListView rejects an adapter with fewer than one view type, so an empty merge still
		// reports 1.
		return Math.max(total, 1);
	}

	/**
	 * Each piece's view types are shifted past those of the pieces before it.
	 */
	@Override
	public int getItemViewType(int position) {
		int typeOffset = 0;
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				int type = piece.getItemViewType(position);
				// E.g. a first piece with 2 types and 3 rows, then a ViewsAdapter of 2 views:
				// position 4 maps to the second piece's type 1, giving 2 + 1 = 3. Negative types
				// such as IGNORE_ITEM_VIEW_TYPE pass through unshifted.
				return type < 0 ? type : typeOffset + type;
			}
			position -= size;
			typeOffset += piece.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes ListView ask isEnabled row by row, so each piece's own setting
		// applies to its rows.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		for (ListAdapter piece : mPieces) {
			int size = piece.getCount();
			if (position < size) {
				return piece.isEnabled(position);
			}
			position -= size;
		}
		return false;
	}

	/**
	 * A piece made of fixed views, one row each.
	 */
	private static class ViewsAdapter extends BaseAdapter {

		private final List<View> mViews;
		private final boolean mEnabled;

		ViewsAdapter(List<View> views, boolean enabled) {
			// Copies the list, so later changes to the caller's list do not alter this piece.
			mViews = new ArrayList<>(views);
			mEnabled = enabled;
		}

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public Object getItem(int position) {
			return mViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return mViews.get(position);
		}

		@Override
		public int getViewTypeCount() {
			// Each view gets a type of its own, so ListView never offers one fixed view as the
			// convertView for another row.
			return mViews.size();
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return mEnabled;
		}

		@Override
		public boolean isEnabled(int position) {
			return mEnabled;
		}
	}
}
