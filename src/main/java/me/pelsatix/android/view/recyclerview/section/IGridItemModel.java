/*
 * Lets a grid item report how many grid cells it spans.
 */
package me.pelsatix.android.view.recyclerview.section;

/**
 * 网格布局模型，不同类型占据格子个数不一致
 *
 */
public interface IGridItemModel {

    int getGridSpan();
}
