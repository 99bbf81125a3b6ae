/*
 * Long-pressing a row outside edit mode builds a context menu for its item. The method returns
 * true in every mode, so the long press counts as handled even when edit mode ignores it.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.uc.browser.business.filemanager.FileContextMenu;
import com.uc.browser.business.scan.model.ResultItem;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final FileListView owner;

	ItemLongClickListener(FileListView fileListView)
	{
		owner = fileListView;
	}

	@Override
	public final boolean onItemLongClick(AdapterView adapterView, final View view, int position, long id)
	{
		if (owner.viewMode != 1)
		{
			Adapter adapter = adapterView.getAdapter();
			// 获得数据项
			ResultItem fileItem = (ResultItem) adapter.getItem(position);
			FileContextMenu popupMenu = new FileContextMenu(owner.getConfig(), 101);
			popupMenu.buildMenu(fileItem);
		}
		return true;
	}

}
