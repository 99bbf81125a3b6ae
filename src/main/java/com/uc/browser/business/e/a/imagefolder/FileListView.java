/*
 * Shows one folder's children in a themed list and owns the item list that the adapter, the click
 * listeners and the background tasks share. The list starts empty. Construction and refresh post
 * an ItemLoadTask to the data manager, whose ChildrenLoadedTask later replaces items on this
 * view's handler. handleMessage drives select-all, collecting checked items, and entering or
 * leaving edit mode, where viewMode 1 means editing and is mirrored into the adapter. Selection
 * changes are passed on to the registered SelectionListener.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileIndex;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileEditController;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.NamedHandler;
import com.uc.framework.notification.NotificationEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* 文件列表视图，负责加载数据并处理列表项的点击、长按和编辑模式切换
*/

public final class FileListView extends BaseFileView implements ItemDataSource, FileEditController,
		SelectionListener
{
	// ~ Variables
	// -------------------------------------------------------------------

	ViewType listType;

	/**
	 * 0 is the normal list and 1 is edit mode, which the click listeners test for. setViewMode
	 * changes it and updates the adapter at the same time.
	 */
	int viewMode = 0;

	SelectionListener selectionListener;

	FileIndex dataManager;

	/**
	 * ChildrenLoadedTask replaces this list as a whole rather than editing it in place. Until the
	 * first load lands it is empty, so the list shows no rows.
	 */
	List items;

	private ThemedListView listView;

	// ListView 使用的数据适配器，绑定数据到视图
	FileListAdapter adapter;

	FileActionCallback host;

	// Context
	Context context;

	// Handler
	Handler handler = new NamedHandler(getClass().getName() + "68");

	/**
	 * @param context
	 *            Context
	 * @param config
	 *            {@link FileActionCallback}
	 * @param folder
	 *            FileItem
	 * @param listType
	 *            {@link ViewType}
	 */
	public FileListView(Context context, FileActionCallback config, ResultItem folder, ViewType listType)
	{
		super(context, config, folder);

		this.listType = listType;

		this.host = config;

		this.context = context;

		this.dataManager = FileDataManager.getInstance();

		this.items = new ArrayList();

		// 初始化列表视图
		listView = new ThemedListView(this.context);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		addView(listView, layoutParams);

		// 初始化适配器
		adapter = new FileListAdapter(this.context, this, viewMode);

		// 设置适配器
		listView.setAdapter(adapter);

		// 装载文件列表
		loadItemChildren(item);

		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * refresh posts a new load and tells the host at once, before the new children arrive;
	 * ChildrenLoadedTask calls onAction(10) again once they do.
	 */
	@Override
	public final void refresh()
	{
		// 重新加载数据
		loadItemChildren(super.item);

		// 刷新工具栏状态
		host.onAction(10, null);

		// 通知选中项状态变更
		if (selectionListener != null)
		{
			selectionListener.onSelectionChanged();
		}
	}

	@Override
	public final void onDetach()
	{

	}

	@Override
	public final List getItems()
	{
		return items;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg != null)
		{
			Bundle data = null;
			// Message 0 sets every item's checked flag from the "selected" extra (false if it is
			// absent), 1 gathers the checked items in the background, 3 enters edit mode and 4
			// leaves it. Other values and a null message do nothing.
			switch (msg.what)
			{
			case 0:
			{
				data = msg.getData();
				if (data != null)
				{
					boolean isSelected = data.getBoolean("selected");
					selectAll(isSelected);
				}
				break;
			}

			case 1:
			{
				List selectedPaths = new ArrayList();
				FileIndex fileIndex = FileDataManager.getInstance();
				// SelectionTask gets a copy taken now, so its walk reflects the items as they were
				// when the message arrived; selectedPaths starts empty and the task fills it.
				List originItems = new ArrayList();
				Iterator importedItemsIterator = items.iterator();
				while (importedItemsIterator.hasNext())
				{
					ResultItem item = (ResultItem) importedItemsIterator.next();
					originItems.add(item);
				}
				fileIndex.post(new SelectionTask(this, originItems, selectedPaths, fileIndex));
				break;
			}

			case 3:
			{
				setViewMode(1);

				// Only rows currently attached are animated. Rows that scroll into view later are
				// snapped by the adapter's getView using the new mode.
				for (int index = 0, count = listView.getChildCount(); index < count; ++index)
				{
					ListItemView view = (ListItemView) listView.getChildAt(index);

					if (view.scrollState == 1)
					{
						view.animateScroll(2);
						// 开始动画
						if (view.scrollAnimator != null)
						{
							view.scrollAnimator.start();
						}
						view.scrollState = 2;
					}
				}

				break;
			}

			case 4:

				// 退出编辑模式
				setViewMode(0);

				// As above, only attached rows in state 2 animate back, and getView snaps the
				// rest.
				for (int index = 0, count = listView.getChildCount(); index < count; ++index)
				{
					ListItemView view = (ListItemView) listView.getChildAt(index);

					if (view.scrollState == 2)
					{
						view.animateScroll(1);
						// 开始动画
						if (view.scrollAnimator != null)
						{
							view.scrollAnimator.start();
						}
						view.scrollState = 1;
					}
				}

				// 将所有的 checked 项置为 false
				selectAll(false);
				break;
			}
		}
	}

	@Override
	public final void setSelectionListener(SelectionListener listener)
	{
		this.selectionListener = listener;
	}

	@Override
	public final void onRecycle()
	{

	}

	@Override
	public final void notify(NotificationEvent event)
	{

	}

	@Override
	public final void onSelectionChanged()
	{
		if (selectionListener != null)
		{
			selectionListener.onSelectionChanged();
		}
	}

	@Override
	public final ViewType getViewType()
	{
		return listType;
	}

	/**
	 * 加载子文件
	 */
	private void loadItemChildren(ResultItem item)
	{
		// The query runs wherever FileDataManager executes posted tasks, and the results come back
		// through this view's handler.
		FileDataManager.getInstance().post(new ItemLoadTask(this, item));
	}

	/**
	 * 设置当前 FileListView 的模式
	 * 
	 * @param mode
	 *            当前为编辑模式还是普通列表模式
	 */
	private void setViewMode(int mode)
	{
		// The adapter keeps its own copy of the mode, so both must be set together for getView to
		// snap rows correctly.
		this.viewMode = mode;
		// 通知 adapter 当前的模式
		adapter.mode = mode;
	}

	/**
	 * 选中所有列表项或者取消所有列表项的选中状态
	 */
	private void selectAll(boolean select)
	{
		// The flags are changed in place on the shared items; then one notifyDataSetChanged
		// redraws every check box and the listener hears about the change once.
		if (items != null)
		{
			Iterator iterator = items.iterator();
			while (iterator.hasNext())
			{
				ResultItem item = (ResultItem) iterator.next();
				item.checked = select;
			}

			// 修改数据后，通知 Adapter，进行视图刷新
			adapter.notifyDataSetChanged();
			// 通知已选中的数据发生改变
			onSelectionChanged();
		}
	}

	@Override
	public final void setIndexCallback(IndexCallback listener)
	{
		// 回调当前列表项的数量
		if (listener != null)
		{
			// Reports the item count, not an index: with 12 loaded items the listener receives 12.
			listener.onIndexSelected(items.size());
		}
	}

	@Override
	public final List getItems2()
	{
		// Returns the same list as getItems.
		return items;
	}
}
