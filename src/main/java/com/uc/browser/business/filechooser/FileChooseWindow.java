/*
 * Window of the file chooser, holding a FileBrowserView and a SimpleToolBar. Toolbar presses go to
 * the controller's onAction together with the current bundle. setBundle copies path, mode and the
 * file to select into the browser view and rebuilds the toolbar from browserMode. Selection mode
 * is browserMode 1, which is entered and left by sending messages 3 and 4 to the view. Window
 * state changes attach the view to FileDataManager and detach it again.
 */
package com.uc.browser.business.filechooser;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.uc.base.system.SystemUtil;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.FileUtils;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileEditWindow;
import com.uc.framework.LayoutMode;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.SimpleToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBar;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.io.File;

public final class FileChooseWindow extends FileEditWindow {
    /**
     * Shared with the controller, which reads and edits it directly; null until setBundle is first
     * called.
     */
    Bundle bundle;
    FileBrowserView browserView;
    /**
     * Last mode passed to updateToolBar; it starts at -1, so the first switch into mode 1 resets
     * item 2.
     */
    private int currentMode = -1;
    private FileActionCallback callback;

    /**
     * browserView is assigned in createContentView and must already exist when super returns,
     * because the callback is set on it right away.
     */
    public FileChooseWindow(Context context, FileChooseController fileChooseController) {
        super(context, fileChooseController);
        this.callback = fileChooseController;
        this.browserView.callback = this.callback;
        super.applyState(100, 0, "", "");
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        SystemUtil.notifyWindowDrawn();
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
        if (this.bundle != null) {
            int browserMode = this.bundle.getInt("browserMode");
            updateToolBar(browserMode);
            super.applyState(100, browserMode, "", "");
            FileBrowserView fileBrowserView = this.browserView;
            fileBrowserView.args = this.bundle;
            if (fileBrowserView.args != null) {
                fileBrowserView.currentPath = fileBrowserView.args.getString("browsePath");
                fileBrowserView.mode = fileBrowserView.args.getInt("browserMode");
                String fileName = fileBrowserView.args.getString("browseFile");
                // If browsePath or browseFile is null, pendingSelection is left as it was. With
                // File.separator "/", both "/sdcard" and "/sdcard/" plus "a.txt" give
                // "/sdcard/a.txt".
                if (!(fileBrowserView.currentPath == null || fileName == null)) {
                    if (fileBrowserView.currentPath.endsWith(File.separator)) {
                        fileBrowserView.pendingSelection = fileBrowserView.currentPath.concat(fileName);
                    } else {
                        fileBrowserView.pendingSelection = fileBrowserView.currentPath.concat(File.separator).concat(fileName);
                    }
                }
            }
            // With no browsePath in the bundle, the navigation bar keeps its old path.
            if (!TextUtils.isEmpty(fileBrowserView.currentPath)) {
                fileBrowserView.navigationBar.setPath(fileBrowserView.currentPath);
                fileBrowserView.updateLongClickable();
            }
        }
    }

    @Override
    protected final boolean isEditable() {
        return false;
    }

    @Override
    protected final ToolBar createToolBar() {
        ToolBar toolBar = new SimpleToolBar(getContext());
        toolBar.setToolBarListener(this);
        toolBar.setId(4097);
        if (getLayoutMode() == LayoutMode.BASE_LAYER) {
            baseLayer.addView(toolBar, getToolBarLayoutParams());
        } else {
            barLayer.addView(toolBar, getBarLayerLayoutParams());
        }
        return toolBar;
    }

    /**
     * The superclass handles every click first. Ids then map to controller actions: 30002 goes up
     * a level (3), 30060 confirms (4), 30061 cancels (9) and 40013 creates a folder (5).
     */
    @Override
    public final void onToolBarItemClick(ToolBarEvent toolBarEvent) {
        super.onToolBarItemClick(toolBarEvent);
        switch (toolBarEvent.id) {
            case 30002:
                this.callback.onAction(3, null);
                return;
            case 30060:
                this.callback.onAction(4, this.bundle);
                return;
            case 30061:
                this.callback.onAction(9, this.bundle);
                return;
            case 40013:
                this.callback.onAction(5, this.bundle);
                return;
            case 60003:
                // Selection mode is entered only when the list has items: message 3 tells the
                // view, and browserMode 1 in the bundle switches the toolbar through setBundle.
                if (!hasNoItems()) {
                    Message message = new Message();
                    message.what = 3;
                    this.browserView.handleMessage(message);
                    this.bundle.putInt("browserMode", 1);
                    setBundle(this.bundle);
                    ThemeManager.getInstance().getTheme();
                    applyState(100, 1, ThemeResources.getString(580), "");
                    return;
                }
                return;
            case 60004:
                exitSelectMode();
                return;
            default:
                return;
        }
    }

    /**
     * State 3 detaches the view from FileDataManager, and states 12 and 1 attach it again under
     * the same key 100.
     */
    @Override
    protected final void onWindowStateChange(byte state) {
        super.onWindowStateChange(state);
        if (state == 3 && this.browserView != null) {
            FileDataManager.getInstance().removeListener(this.browserView, 100);
        }
        if ((state == 12 || state == 1) && this.browserView != null) {
            FileDataManager.getInstance().addListener(this.browserView, 100);
        }
    }

    /**
     * Maps browserMode to a toolbar mode (0 to 2, 1 to 3, 2 to 1, 3 to 0) and sets item states.
     * Any other mode changes nothing on the toolbar but is still recorded in currentMode.
     */
    private void updateToolBar(int browserMode) {
        switch (browserMode) {
            case 0: {
                this.toolBarState.setMode(2);
                boolean canSelect = !hasNoItems() && !isReadOnly();
                this.toolBarState.setItemState(4, Boolean.valueOf(canSelect));
                boolean writable = !isReadOnly();
                this.toolBarState.setItemState(5, Boolean.valueOf(writable));
                break;
            }
            case 1:
                this.toolBarState.setMode(3);
                // Item 2 is reset to 0 only when entering mode 1 from another mode, because
                // currentMode still holds the previous mode here.
                if (this.currentMode != 1) {
                    this.toolBarState.setItemState(2, Integer.valueOf(0));
                }
                break;
            case 2: {
                this.toolBarState.setMode(1);
                boolean writable = !isReadOnly();
                this.toolBarState.setItemState(4, Boolean.valueOf(writable));
                break;
            }
            case 3:
                this.toolBarState.setMode(0);
                break;
            default:
                break;
        }
        this.currentMode = browserMode;
    }

    @Override
    protected final View createContentView() {
        this.browserView = new FileBrowserView(mContext);
        this.browserView.window = this;
        this.contentView = this.browserView;
        this.baseLayer.addView(this.browserView, getContentLayoutParams());
        return this.browserView;
    }

    @Override
    public final void onWindowActive() {
        super.onWindowActive();
        if (this.browserView != null) {
            this.browserView.refresh();
        }
    }

    @Override
    public final void onSelectionChanged() {
        super.onSelectionChanged();
        // Rebuilds the toolbar for the current mMode after each selection change, then refreshes
        // the state for that mode.
        updateToolBar(mMode);
        int browserMode = mMode;
        isReadOnly();
        refreshState(100, browserMode);
    }

    /**
     * Read-only is decided from the view's current path, not from the bundle.
     */
    public final boolean isReadOnly() {
        return FileUtils.isReadOnly(this.browserView.currentPath);
    }

    /**
     * Counterpart of the 60003 branch: message 4 ends selection in the view, and browserMode 0
     * restores the browse toolbar. The toolbar and the controller's back-key handling both call
     * it.
     */
    public final void exitSelectMode() {
        Message message = new Message();
        message.what = 4;
        this.browserView.handleMessage(message);
        this.bundle.putInt("browserMode", 0);
        setBundle(this.bundle);
        ThemeManager.getInstance().getTheme();
        applyState(100, 0, ThemeResources.getString(580), "");
    }
}
