/*
 * A file-manager window that shows one BaseFileView at a time inside a ContentContainerView and
 * switches a FileManagerToolBar between a single-item mode (0) and a multi-selection mode (1).
 * Children added to or removed from the container are registered or unregistered for CONTENT_EVENT
 * if they are BaseFileViews, and as FileDataManager listeners with code 101 if they are
 * Refreshable; removed BaseFileViews also get onRecycle. Toolbar clicks send message 3 or 4 to the
 * content, switch the toolbar mode and report the new mode through refreshState with code 101.
 * Selection changes, item-view swaps, window state changes and detaching all end in applyMode.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.BaseFileMenuItem;
import com.uc.browser.business.filemanager.Refreshable;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.LayoutMode;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

public final class FileListWindow extends FileListContainer implements ViewGroup.OnHierarchyChangeListener, Refreshable {
    private ContentContainerView content;
    private Handler handler = new NamedHandler(getClass().getName() + "43");
    /**
     * Last mode passed to applyMode. It is -1 before the first call, so the first switch into mode
     * 1 always resets the selection count.
     */
    private int lastMode = -1;
    private FileActionCallback controller;

    public FileListWindow(Context context, BaseFileMenuItem state, FileActionCallback controller) {
        super(context, state);
        this.setAutoLayoutEnabled(false);
        UCAssert.mustOk(controller != null);
        this.controller = controller;
    }

    /**
     * Created on the first call, and the same instance is returned afterwards. This window listens
     * to the container's hierarchy changes so it can register and unregister each child view.
     */
    private ContentContainerView getContentContainer() {
        if (content == null) {
            ContentContainerView container = new ContentContainerView(getContext());
            content = container;
            content.listener = this;
            content.setOnHierarchyChangeListener(this);
        }
        return content;
    }
    
    @Override
	public final void onSelectionChanged() {
        super.onSelectionChanged();
        // super runs first, then the toolbar is synced to super.editMode.
        applyMode(super.editMode);
    }
    
    @Override
	public final void refreshToolBar() {
		applyMode(editMode);
	}

    @Override
    protected final View createContentView() {
        ContentContainerView container = getContentContainer();
        container.listener = this;
        contentView = container;
        contentLayer.addView(container, getContentLayoutParams());
        return container;
    }

    @Override
    public final void setItemView(BaseFileView contetView) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        getContentContainer().setContent(contetView, params);
        // Installing a new item view always puts the toolbar back into single-item mode.
        applyMode(0);
    }

    @Override
	public final void onChildViewAdded(View parent, View child) {
        if (child instanceof BaseFileView) {
        	BaseFileView item = (BaseFileView) child;
        	NotificationCenter.getInstance().register(item, NotificationIds.CONTENT_EVENT);
        }
        if (child instanceof Refreshable) {
        	FileDataManager.getInstance().addListener((Refreshable) child, 101);
        }
    }

    @Override
	public final void onChildViewRemoved(View parent, View child) {
        if (child instanceof BaseFileView) {
        	BaseFileView item = (BaseFileView) child;
            NotificationCenter.getInstance().unregister(item, NotificationIds.CONTENT_EVENT);
            // The view is unregistered from notifications before it is told to recycle.
            item.onRecycle();
        }
        if (child instanceof Refreshable) {
        	FileDataManager.getInstance().removeListener((Refreshable) child,101);
        }
    }

    @Override
    protected final ToolBar createToolBar() {
        ToolBar toolbar = new FileManagerToolBar(getContext());
        toolbar.setListener(this);
        // The toolbar gets the fixed id 0x1001.
        toolbar.setId(0x1001);
        // In INLINE layout mode the toolbar goes into contentLayer with the regular toolbar
        // params; in any other mode it goes into overlayLayer with the overlay params.
        if (getLayoutMode() == LayoutMode.INLINE)
       {
            ViewGroup rootLayout = this.contentLayer;
            View barView = toolbar;
            ViewGroup.LayoutParams toolbarParam = super.getToolBarLayoutParams();
            rootLayout.addView(barView, toolbarParam);
        } else {
            ViewGroup rootlayout = overlayLayer;
            View barView = toolbar;
            ViewGroup.LayoutParams toolbarParam = getOverlayToolBarLayoutParams();
            rootlayout.addView(barView, toolbarParam);
        }
        return toolbar;
    }

    @Override
	public final void onReset() {
        boolean clickable;
        // Toolbar button 3 is clickable only when FileDataManager's current state is 2 and the
        // window is not busy.
        if (FileDataManager.getInstance().getCurrentState() != 2 || this.isBusy()) 
        	clickable = false;
        else {
        	clickable = true;
        }
        toolBar.updateState(3, Boolean.valueOf(clickable));
    }
    
    /*
     * Manage Toolbar for different modes.
     */
    protected final void applyMode(int newMode) {
        // Mode 0 shows the single-item menu and enables button 60003 under the same rule as
        // onReset. Mode 1 shows the multi-selection menu and, only when entering from another
        // mode, passes count 0, which FileManagerToolBar turns into a disabled 60006 item with a
        // plain title. Any other value changes nothing on the toolbar but is still stored in
        // lastMode.
        switch (newMode) {
        default:
            break;
        case 0: 
            toolBar.switchState(0);
            boolean flag;
            if(FileDataManager.getInstance().getCurrentState() != 2 || isBusy())
            	flag = false;
            else
                flag = true;
            toolBar.updateState(3, Boolean.valueOf(flag));
            break;
        case 1: 
            toolBar.switchState(1);
            if(lastMode != newMode)
                toolBar.updateState(2, Integer.valueOf(0));
            break;
        }
        lastMode = newMode;
    }

    @Override
	public final void onToolBarItemClick(ToolBarEvent event) {
        super.onToolBarItemClick(event);
        switch (event.itemId) {
        // When the window is not busy, a click sends message 3 to the content, switches to mode 1
        // and calls refreshState(101, 1). When busy, nothing beyond the superclass handling
        // happens.
        case 60003: 
            if(!isBusy())
            {
                Message message;
                message = new Message();
                message.what = 3;
                content.handleMessage(message);
                applyMode(1);
                super.refreshState(101, 1);
                return;
            }
            break;

        // Leaves multi-selection mode through showList.
        case 60004: 
            showList();
            return;
            
        // Forwarded to the controller as action 13 with no argument.
        case 30002: 
            controller.onAction(13, null);
            return;
        }

    }

    /**
     * Reverses the 60003 branch: sends message 4 to the content, puts the toolbar back into mode 0
     * and calls refreshState(101, 0).
     */
    public final void showList() {
        Message message;
        message = new Message();
        message.what = 4;
        content.handleMessage(message);
        applyMode(0);
        super.refreshState(101, 0);
    }

    @Override
	public final void refresh() {
    }

    @Override
	public final void onDetach() {
        // Posted through handler rather than run inline, so the toolbar reset happens after
        // onDetach returns.
        handler.post(new ResetModeTask(this));
    }

    @Override
	protected final void onWindowStateChange(byte newMode) {
        super.onWindowStateChange(newMode);
        // Window states 12 and 1 reset the toolbar and register this window as a FileDataManager
        // listener with code 101.
        if(newMode == 12 || newMode == 1)
        {
            applyMode(0);
            FileDataManager.getInstance().addListener(this, 101);
        }
    }

    @Override
	public final int getPosition() {
		// The value is the held view's resolveStyle, read through the container, which asserts
		// that a view is held.
		return getContentContainer().getCurrentMode();
	}
    
    @Override
	public final ResultItem getCurrentItem() {
		ResultItem resultitem;
		ContentContainerView container;
		container = getContentContainer();
		// An item view must already be installed through setItemView.
		UCAssert.mustOk(container.content != null);
		resultitem = container.content.item;
		return resultitem;
    }

    @Override
	public final void setIndexListener(IndexCallback indexlistener1) {
        // Passes the callback straight to the view the container currently holds.
        getContentContainer().content.setIndexCallback(indexlistener1);
    }

}
