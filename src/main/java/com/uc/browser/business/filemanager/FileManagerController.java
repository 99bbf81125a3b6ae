/*
 * Drives the file manager window. It opens a browsing view for a chosen category, keeps a stack of
 * visited levels for going back, and turns user actions and bus messages into renames, deletions,
 * file opening and statistics. onItemSelected starts a fresh history and pushes the window. Action
 * 11 goes down a level, while action 13, the back key and window close go back up; each swaps a
 * new FileBrowserView into the single, lazily created FileListWindow. Rename results return as
 * action 7 with a bundle of old and new names, and messages 1476 and 1477 carry folder-picked
 * renames and single-path deletions.
 */
package com.uc.browser.business.filemanager;

import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uc.base.image.ImageModule;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.e.a.imagefolder.FileBrowserView;
import com.uc.browser.business.e.a.imagefolder.FileListContainer;
import com.uc.browser.business.e.a.imagefolder.BaseFileView;
import com.uc.browser.business.e.a.imagefolder.FileListWindow;
import com.uc.browser.business.filemanager.ui.imagefolder.ViewLevel;
import com.uc.browser.business.e.a.imagefolder.ViewType;
import com.uc.browser.business.file.cache.DefaultClassifier;
import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.file.cache.TypeRegistry;
import com.uc.browser.business.picview.PictureFileChecker;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.file.FilePathUtils;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class FileManagerController extends BaseFileMenuItem {
    /**
     * Created on the first getPresenter call. Code that must not create it, such as action 17,
     * checks this field directly.
     */
    public FileListWindow presenter;
    /**
     * Holds NavigationEntry objects, with the top being the level now shown. It is emptied on a
     * new selection and on action 14.
     */
    private Stack history;

    public FileManagerController() {
        this.history = new Stack();
        this.registerMessage(1476);
        this.registerMessage(1477);
        // The image grids and the list rows of pictures and APKs load through the image loader.
        ImageModule.init();
    }

    @Override
    public final void handleMessage(final Message message) {
        // 1476 is the callback code that RenameConfirmClickListener sets for operation 101. The
        // bundle must carry oldFileName, newFileName and bundle_filechoose_return_path.
        if (message.what == 1476) {
            final Bundle bundle = (Bundle)message.obj;
            if (bundle != null) {
                final String oldName = bundle.getString("oldFileName");
                final String newName = bundle.getString("newFileName");
                final String[] oldParts = FilePathUtils.splitPath(oldName);
                final String[] newParts = FilePathUtils.splitPath(newName);
                // The folder part of the old name becomes browsePath, so splitPath must return a
                // non-null array here.
                bundle.putString("browsePath", oldParts[0]);
                bundle.putInt("browserMode", 0);
                final ResultItem oldItem = new ResultItem();
                oldItem.name = oldName;
                // The picked folder is joined with the file-name part of newFileName, so /a/b with
                // a new name ending in y.txt gives /a/b/y.txt, which then seeds a new rename
                // dialog.
                final String newPath = bundle.getString("bundle_filechoose_return_path") + "/" + newParts[1];
                final ResultItem newItem = new ResultItem();
                newItem.name = newPath;
                FileActionHandler.showRenameDialog(oldItem, newItem, this.mContext, 101, this, this.mDispatcher);
            }
        }
        else if (message.what == 1477 && message.obj instanceof String) {
            // 1477 deletes one path: a single unpinned item, typed by DefaultClassifier, goes to
            // DeleteFilesTask with operation 101. That task removes the file from disk and updates
            // its cache entry, and no listener is needed because 101 reports nothing.
            final String path = (String)message.obj;
            if (StringUtil.isNotEmpty(path)) {
                final List list = new ArrayList();
                final ResultItem item = new ResultItem();
                final TypeRegistry registry = new DefaultClassifier();
                item.name = path;
                item.pinned = false;
                item.kind = registry.resolveType(path);
                list.add(item);
                new DeleteFilesTask(this.mContext, 101, null, list).execute((Object[])new Void[0]);
            }
        }
    }

    final FileListContainer getPresenter() {
        if (presenter == null) {
            // This controller is passed as both of the window's callback arguments.
            presenter = new FileListWindow(mContext, this, this);
        }
        return presenter;
    }

    /**
     * The entry is pushed before the view is swapped, so the stack top matches what is shown. The
     * assertions require a non-empty path because popNavigation later rebuilds views from the
     * stored items.
     */
    private void showPresenter(final BaseFileView itemView) {
        final ImageLoader manager = ImageLoader.getInstance();
        if (manager.isInited()) {
            // The image memory cache is dropped on every level change, but only once the loader
            // has been initialised.
            manager.clearMemoryCache();
        }
        UCAssert.mustOk(true);
        final ResultItem item = itemView.item;
        UCAssert.mustOk(item != null);
        UCAssert.mustOk(item.name != null && !"".equals(item.name));
        history.push(new NavigationEntry(this, item, itemView.getViewType()));
        getPresenter().setItemView(itemView);
        // RenameResultCallback applies index results in mode 0, whereas refreshList keeps the
        // window's current mode.
        showList(new RenameResultCallback(this));
    }

    @Override
    public final void onItemSelected(final ResultItem e) {
        UCAssert.mustOk(e != null);
        // A selection from the top starts a new navigation path, so earlier levels are forgotten.
        history.clear();
        final byte kind = e.kind;
        final int folder = ViewLevel.FOLDER;
        ViewType viewType = ViewType.UNKNOWN;
        // Kinds 1, 2, 3, 7 and 8 use the plain list, 4 uses the image folder grid and 5 uses a
        // document list. Any other kind trips an assertion and leaves viewType as UNKNOWN.
        switch (kind) {
            default:
                UCAssert.mustOk(false);
                break;
            case 8:
                viewType = ViewType.NORMAL_LIST_VIEW;
                break;
            case 7:
                viewType = ViewType.NORMAL_LIST_VIEW;
                break;
            case 5:
                // folder was set to ViewLevel.FOLDER just above, so kind 5 takes this first
                // branch.
                if (ViewLevel.FOLDER == folder) {
                    viewType = ViewType.DOC_FOLDER_LIST_VIEW;
                    break;
                }
                if (ViewLevel.FILE == folder) {
                    viewType = ViewType.DOC_FILE_LIST_VIEW;
                    break;
                }
                break;
            case 4:
                viewType = ViewType.IMAGE_FOLDER_GRID_VIEW;
                break;
            case 3:
                viewType = ViewType.NORMAL_LIST_VIEW;
                break;
            case 2:
                viewType = ViewType.NORMAL_LIST_VIEW;
                break;
            case 1:
                viewType = ViewType.NORMAL_LIST_VIEW;
                break;
        }
        UCAssert.mustOk(ViewType.UNKNOWN != viewType);
        final BaseFileView presenter = new FileBrowserView(mContext, this, e, viewType);
        UCAssert.mustOk(presenter != null);
        presenter.listener = getPresenter();
        showPresenter(presenter);
        mWindowMgr.pushWindow(getPresenter(), true);
    }

    /**
     * Returns false when there is no level to go back to. With one entry, that entry is popped and
     * false is returned. With two entries, the top is popped, the remaining one is rebuilt from
     * its stored item and view type, and true is returned.
     */
    private boolean popNavigation() {
        final ImageLoader manager = ImageLoader.getInstance();
        if (manager.isInited()) {
            manager.clearMemoryCache();
        }
        UCAssert.mustOk(history.size() >= 0);
        if (history.size() <= 0) {
            return false;
        }
        history.pop();
        if (history.size() <= 0) {
            return false;
        }
        final NavigationEntry entry = (NavigationEntry)history.peek();
        // A fresh FileBrowserView is built from the stored entry, and refreshList keeps the
        // window's current mode.
        getPresenter().setItemView(new FileBrowserView(mContext, this, entry.entry, entry.viewType));
        refreshList();
        return true;
    }

    @Override
    public final void onAction(final int action, final Object data) {
        // Action 11 expects a Map with FILE_DATA and VIEW_TYPE keys, and goes down one level
        // without pushing another window.
        if (11 == action) {
            Map<String,Object> map = (Map<String,Object>)data;
            showPresenter(new FileBrowserView(mContext, this, (ResultItem) map.get("FILE_DATA"), (ViewType) map.get("VIEW_TYPE")));
        }
        else if (13 == action) {
            popNavigation();
        }
        else if (14 == action) {
            history.clear();
            // Action 14 closes the manager: history and the shared data cache are released before
            // the window is popped.
            FileDataManager.getInstance().release();
            this.mWindowMgr.popWindow();
        }
        else if (12 == action) {
            UCAssert.mustOk(false);
        }
        else if (7 == action) {
            final Bundle bundle = (Bundle)data;
            if (bundle != null) {
                final String oldName = bundle.getString("oldFileName");
                final String newName = bundle.getString("newFileName");
                // A nonzero value is a failure code. Codes 1, 5, 6, 7 and 8 each show string 586
                // followed by a reason string, and any other code trips an assertion.
                final int value = FileDataManager.getInstance().getValue(oldName, newName);
                if (value != 0) {
                    ThemeManager.getInstance().refresh();
                    switch (value) {
                        default:
                            UCAssert.mustOk(false);
                            break;
                        case 8:
                            ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(579), 0);
                            break;
                        case 7:
                            ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(578), 0);
                            break;
                        case 6:
                            ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(585), 0);
                            break;
                        case 5:
                            ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(584), 0);
                            break;
                        case 1:
                            ToastManager.getInstance().show(ThemeResources.getString(586) + "," + ThemeResources.getString(577), 0);
                            break;
                    }
                }
                // The caller's bundle is rewritten in place with the old name's folder and browse
                // settings, so splitPath(oldName) must return a non-empty array.
                final String[] splitPath = FilePathUtils.splitPath(oldName);
                bundle.putInt("browserRequstController", 1121);
                bundle.putInt("browserMode", 0);
                bundle.putString("browsePath", splitPath[0]);
            }
        }
        else if (10 == action) {
            refreshList();
        }
        else if (2 == action) {
            if (data != null) {
                final ResultItem item = (ResultItem)data;
                final String name = item.name;
                // Action 2 opens the item through FileActionHandler action 8. It then records at
                // most one stats key, chosen by the first type test that matches.
                new FileActionHandler(this.mContext, this.mDispatcher, this, 101).handleAction(8, item);
                if (MimeTypeUtil.isDl42Type(name)) {
                    StatsModel.addCustomStats("dl_42");
                }
                else if (MimeTypeUtil.isDl47Type(name)) {
                    StatsModel.addCustomStats("dl_47");
                }
                else if (MimeTypeUtil.isDl52Type(name)) {
                    StatsModel.addCustomStats("dl_52");
                }
            }
        }
        else if (17 == action) {
            // The field is checked directly so that a toolbar refresh never creates the window.
            if (presenter != null) {
                getPresenter().refreshToolBar();
            }
        }
        else if (19 == action) {
            if (data != null) {
                final ResultItem item = (ResultItem)data;
                // Image paths are sent as message 1743 with the path. Other items open as in
                // action 2, but without stats.
                if (PictureFileChecker.isImagePath(item.name)) {
                    this.mDispatcher.sendMessage(1743, 0, 0, item.name);
                }
                else {
                    new FileActionHandler(this.mContext, this.mDispatcher, this, 101).handleAction(8, item);
                }
            }
        }
        else if (20 == action) {
            // Action 20 forwards its data unchanged as message 1750.
            this.mDispatcher.sendMessage(1750, 0, 0, data);
        }
        else {
            UCAssert.mustOk(false, "Can not handle message.");
        }
    }

    @Override
    public final void notifyChanged() {
        getPresenter().onReset();
    }

    private void showList(final ResultCallback callback) {
        // UniqueNameCallback builds the two strings from the chosen index and hands them to the
        // given callback.
        getPresenter().setIndexListener(new UniqueNameCallback(this, callback));
    }

    private void refreshList() {
        this.showList(new ItemResultCallback(this));
    }

    @Override
    public final void onWindowExitEvent(final boolean animated) {
        super.onWindowExitEvent(animated);
    }

    @Override
    protected final boolean onWindowBackKeyEvent() {
        // In mode 1, back returns the window to its list. Otherwise it pops a level, and false
        // lets the caller handle back when no earlier level exists.
        if (presenter.mMode == 1) {
            presenter.showList();
        }
        else if (!this.popNavigation()) {
            return false;
        }
        return true;
    }

    @Override
    public final void onWindowClose() {
        // Closing first goes back one level, and the window exits only when none is left.
        if (!this.popNavigation()) {
            this.onWindowExitEvent(true);
        }
    }

}
