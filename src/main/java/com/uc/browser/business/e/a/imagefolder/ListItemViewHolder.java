/*
 * Caches a row's child views and scroll state, copied from the ListItemView when getView creates
 * the row, so rebinding a recycled row needs no view lookups.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemViewHolder
{
	final FileListAdapter adapter;
	
	ImageView iconView;
	TextView nameView;
	TextView sizeView;
	TextView timeView;
	/**
	 * 列表项的选择框
	 * */
	View checkBox;
	
	/**
	 * 每一个 ListItemViewHolder 都对应一个 ListItemView，它会随着 ListItemView 的不同而变化
	 */
	ItemScrollState itemState;
	
	ListItemViewHolder(FileListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
