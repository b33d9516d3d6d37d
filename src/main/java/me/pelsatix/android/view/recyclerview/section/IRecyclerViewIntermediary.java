/*
 * Gives access by position to the object behind a row.
 */
package me.pelsatix.android.view.recyclerview.section;

/**
 * 适配Item
 *
 */
public interface IRecyclerViewIntermediary {

    Object getItem(int position);
}
