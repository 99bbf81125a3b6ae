/*
 * Handles taps on list rows. In edit mode a tap toggles the item's checked flag, updates that
 * row's check box directly and notifies the selection listener. Otherwise pinned items ask the
 * config to open them as a new list, and other items go to the host with action 2.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.uc.browser.business.scan.model.ResultItem;

import java.util.HashMap;
import java.util.Map;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
	final FileListView owner;

	ItemClickListener(FileListView fileListView)
	{
		owner = fileListView;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		Adapter adapter = adapterView.getAdapter();

		ResultItem fileItem = (ResultItem) adapter.getItem(position);
		if (owner.viewMode == 1)
		{
			fileItem.checked = !fileItem.checked;

			ListItemView itemView = (ListItemView) view;

			// 选中ListItem中的CheckBox
			boolean checked = fileItem.checked;
			itemView.checkBox.setSelected(checked);

			// 通知选中项状态变更
			if (owner.selectionListener != null)
			{
				owner.selectionListener.onSelectionChanged();
			}

		}
		else
		{
			// 点击目录项
			if (fileItem.pinned)
			{
				Map configMap = new HashMap();
				// A document folder list opens its child as a document file list; any other list
				// type opens a normal list.
				configMap.put("FILE_DATA", fileItem);
				// 开启文件列表
				configMap.put("VIEW_TYPE", ViewType.DOC_FOLDER_LIST_VIEW == owner.listType ? ViewType.DOC_FILE_LIST_VIEW
						: ViewType.NORMAL_LIST_VIEW);
				owner.getConfig().onAction(11, configMap);
			}
			else
			{
				owner.host.onAction(2, fileItem);
			}
		}
	}

}
