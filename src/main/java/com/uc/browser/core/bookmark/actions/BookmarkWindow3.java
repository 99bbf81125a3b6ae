/*
 * Drives a bookmark window: it opens the window, lists the current folder, adds, edits, deletes
 * and moves bookmarks and folders, makes shortcuts, imports and exports, and runs cloud sync.
 * Requests come in through dispatcher messages in handleMessage and through listener callbacks
 * from the panels, dialogs and controllers it wires to itself. Storage work goes to the
 * BookmarkTaskManager singleton, either through its methods or as a Message whose BookmarkMessage
 * holds a callback. Most of those callbacks come back through reload, onNodesLoaded or
 * handleSyncEvent. Shared state is the current folder (dirId, folderType), the mode in sourceType,
 * and two integer state machines: syncState in handleSyncEvent and importState in onImportEvent.
 */
package com.uc.browser.core.bookmark.actions;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.CloudSyncModel;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.module.ModuleDispatcher;
import com.uc.base.module.ModuleListener;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.stat.page.PageStats;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.DelayTimer;
import com.uc.base.util.assistant.TimerCallback;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.stats.ViewStats;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.bookmarkedit.ItemSaveListener;
import com.uc.browser.business.account.model.AccountInfo;
import com.uc.browser.business.account.model.AccountManager;
import com.uc.browser.business.account.sync.AccountSession;
import com.uc.browser.business.account.model.AccountStore;
import com.uc.browser.core.bookmark.BookmarkActionListener;
import com.uc.browser.core.bookmark.BookmarkAdapter;
import com.uc.browser.core.bookmark.BaseListView;
import com.uc.browser.core.bookmark.BookmarkController;
import com.uc.browser.core.bookmark.BookmarkDeleteDialog;
import com.uc.browser.core.bookmark.BookmarkDeleteListener;
import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkPathView;
import com.uc.browser.core.bookmark.CloudSyncGuideView;
import com.uc.browser.core.bookmark.FolderDeleteListener;
import com.uc.browser.core.bookmark.FolderTitleView;
import com.uc.browser.core.bookmark.ImportConfirmListener;
import com.uc.browser.core.bookmark.ImportDialog;
import com.uc.browser.core.bookmark.ImportOptionListener;
import com.uc.browser.core.bookmark.RenameDialog;
import com.uc.browser.core.bookmark.ShortcutDownloadHelper;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.browser.core.bookmark.callbacks.FolderType;
import com.uc.browser.core.bookmark.callbacks.TaskSupport;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.framework.BasePanel;
import com.uc.framework.ItemClickListener;
import com.uc.framework.LegacyEnvironmentFrame;
import com.uc.framework.MoreActionPanel;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.widget.Button;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuPanel;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;
import com.uc.framework.ui.widget.toolbar.ToolBarListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Implements every listener interface its panels and controllers need, so the constructor and the
 * open path hand `this` to them as action, option, edit, click and toolbar listener.
 */
public final class BookmarkWindow3 extends LegacyEnvironmentFrame implements ModuleListener, BookmarkEditListener, ImportOptionListener, BookmarkActionListener, ItemClickListener, ToolBarListener
{

    /**
     * Main window; stays null until a 1267 or 1571 message builds it, and is set back to null on
     * window state 13, so every use checks it first.
     */
    BookmarkWindow bookmarkPanel;
    /**
     * Set to the current time each time the window reaches state 0 or 2; resetLastActiveTime
     * zeroes it.
     */
    long lastActiveTime;
    /**
     * Item last clicked or long-pressed; the context menu actions in onContextMenuItemClick act on
     * it, and do nothing while it is null.
     */
    private BookmarkItem selectedItem;
    private ShortcutDownloadHelper downloadHelper;
    /**
     * Makes checkDataChanged run once per foreground period; ON_FOREGROUND clears it and the first
     * ON_BACKGROUND after that sets it.
     */
    private boolean dataChecked;
    /**
     * Main-looper handler, built on the first ON_FOREGROUND, that posts the delayed RefreshTask.
     */
    private Handler handler;

    /**
     * Current cloud sync state, read and changed only through handleSyncEvent except for action
     * 103 in onSyncEvent, which sets it to 3 directly.
     */
    private int syncState;
    /**
     * Import prompt state 0 to 3, advanced only by onImportEvent; a nonzero value makes
     * onWindowStateChange post a StateTask.
     */
    int importState;
    /**
     * Mode: 0 opens clicked bookmarks, 1 is the edit list set by enterEditMode, 2 hands clicked
     * bookmarks to the ItemSaveListener given to the constructor.
     */
    int sourceType;
    /**
     * Id of the folder being shown; 0 is the root, and several toolbar and sync choices only apply
     * when it is 0.
     */
    long dirId;
    /**
     * Ids of two special root folders picked out by onNodesLoaded, or -1 when that root load did
     * not find them; they only choose statistics keys.
     */
    long chromeFolderId;
    long broFolderId;
    /**
     * Type of the current folder; values 2 and 3 make isReadOnlyFolder true, and 2 and 3 also pick
     * the remote and shared empty views.
     */
    int folderType;
    /**
     * True when the root listing holds any node that is not property 2 or 3; onCopy uses it to
     * enable more-panel item 5.
     */
    boolean moreEnabled;
    /**
     * Set by requestSync so a sync that finishes or fails shows its toast; cleared when sync ends,
     * and on exit or state 13 unless a sync is running.
     */
    private boolean syncRequested;
    /**
     * True when the import dialog was opened through onRefresh and false when opened from the more
     * panel; the import handlers count their statistics only when it is true.
     */
    private boolean inImportMode;
    /**
     * Last value given to setLoading; it is applied again to a newly built bookmarkPanel, and it
     * keeps onNodesLoaded from enabling sync during a load.
     */
    boolean loading;

    /**
     * Callback that reload and deleteNodes pass to the task manager to get the listing of dirId.
     */
    BookmarkCallback dataListener;
    /**
     * Run by the DelayTimer that getTimer builds lazily; the timer is restarted for 3 seconds
     * after each sync success or error toast.
     */
    private TimerCallback handlerCallback;
    private DelayTimer timer;

    /**
     * True while a sync result toast is recent; it blocks a new sync request (event 12) in states
     * 1 and 3, and it is cleared at the end of any handleSyncEvent call that leaves the state at
     * 3.
     */
    boolean toastShown;
    /**
     * SyncTimeoutTask posted 2 seconds after setLoading(true) and cancelled by setLoading(false)
     * or window state 13.
     */
    private Runnable refreshTask;

    /**
     * Receiver for picked bookmarks; non-null only when the constructor got a listener, which also
     * puts the window in mode 2.
     */
    private ItemSaveListener callback;
    /**
     * Built only in mode 2; its toolbar list is what getActivePanel returns in that mode.
     */
    public BookmarkToolbarController sidePanel;
    /**
     * Builds the dialogs (delete, export, import, folder pickers) and sends its results to
     * mDispatcher.
     */
    BookmarkController titleController;
    /**
     * Edit-mode window; setCurrentDir keeps its currentFolderId equal to dirId.
     */
    BookmarkEditWindow listController;

    // Steps the import prompt through its states; state 3 means the bookmark window is open
    void onImportEvent(int event)
    {
        // Events that do not match the current state are ignored, so the steps must arrive in
        // order: 0 asks, 1 confirms or 2 declines, then 3 success, 4 failure or 5 loading.
        switch(importState)
        {
        case 0:
            if(event == 0)
            {
                // Moves to the asking state before posting task 25, so the SyncStateCallback reply
                // finds state 1 and can send event 1 or 2.
                importState = 1;
                BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
                SyncStateCallback checkCallback = new SyncStateCallback(this);
                BookmarkMessage bookmarkmessage = new BookmarkMessage();
                bookmarkmessage.callback = checkCallback;
                Message message = Message.obtain();
                message.what = 25;
                message.obj = bookmarkmessage;
                bookmarktaskmanager.handler.sendMessage(message);
            }
            break;

        case 1:
            if(1 == event)
            {
                // State 2 records that the window was closed when the import started; event 5
                // later promotes it to 3, and at event 4 only state 3 shows a failure toast.
                if(bookmarkPanel != null)
                    importState = 3;
                else
                    importState = 2;
                setLoading(true);
                BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
                StateChangeCallback startCallback = new StateChangeCallback(this);
                BookmarkMessage bookmarkmessage = new BookmarkMessage();
                bookmarkmessage.callback = startCallback;
                Message message = Message.obtain();
                message.what = 26;
                message.obj = bookmarkmessage;
                bookmarktaskmanager.handler.sendMessage(message);
                // When the import starts with the window closed and the first-time flag is not yet
                // set, a second flag is set and 1848 is sent; handleMessage clears that second
                // flag and sends 1849 the next time the window opens.
                if(bookmarkPanel == null && !SettingFlags.getFlag("0ECBF539816121B9ACAFD6D191CB8F1B"))
                {
                    SettingFlags.setFlag("94F29C91D28679D6F699DAB7CB138313", true);
                    mDispatcher.sendEmptyMessageDelayed(1848, 0L);
                }
                // Set on both confirm and decline, so the first-time path above runs at most once.
                SettingFlags.setFlag("0ECBF539816121B9ACAFD6D191CB8F1B", true);
            } else
            if(2 == event)
            {
                SettingFlags.setFlag("0ECBF539816121B9ACAFD6D191CB8F1B", true);
                importState = 0;
                StatsModel.addCustomStats("jmgd_1");
            }
            break;

        case 2:
        case 3:
            if(3 == event)
            {
                if(bookmarkPanel != null)
                {
                    // With the window open the result toasts at once. With it closed a flag is
                    // left, and onWindowStateChange posts ClearFlagTask when it sees that flag.
                    ToastManager toastmanager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastmanager.show(ThemeResources.getString(2717), 0);
                } else
                {
                    SettingFlags.setFlag("3E8B9203BAA2FAB22DB1C533368BE82D", true);
                }
                importState = 0;
                if(TaskSupport.isImportAvailable())
                    StatsModel.addCustomStats("imjm_1");
                else
                    StatsModel.addCustomStats("imjm_2");
            } else
            if(4 == event)
            {
                // The tip view is shown only the first time an import fails, tracked by a settings
                // flag that onNodesLoaded also reads to show the tip at the root.
                if(!SettingFlags.getFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9"))
                {
                    SettingFlags.setFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9", true);
                    if(bookmarkPanel != null)
                        bookmarkPanel.showTipView(true);
                }
                if(3 == importState)
                {
                    ToastManager toastmanager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastmanager.show(ThemeResources.getString(2718), 0);
                }
                importState = 0;
                StatsModel.addCustomStats("jmgd_1");
            }
            // Not an else branch, but event has one value, so at most one of events 3, 4 and 5
            // runs in a call.
            if(5 == event)
            {
                if(2 == importState)
                    importState = 3;
                setLoading(true);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Shows loading, then imports the file at path; ImportResultCallback gets the outcome.
     */
    void importFile(String path)
    {
        setLoading(true);
        BookmarkTaskManager.getInstance().importBookmarks(path, new ImportResultCallback(this));
    }

    /**
     * Applies a new listing of dirId to the toolbar, the empty view, the list and, in edit mode,
     * the edit window; it returns at once when no panel is active.
     */
    void onNodesLoaded(ArrayList nodes)
    {
        CloudSyncGuideView emptyView = null;
        if(getActivePanel() == null)
            return;
        if(dirId == 0L)
        {
            if(bookmarkPanel != null)
            {
                // While a load is running, sync stays disabled; setLoading(false) enables it again
                // at the root.
                if(!loading)
                    bookmarkPanel.setSyncEnabled(true);
                if(SettingFlags.getFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9"))
                    bookmarkPanel.showTipView(true);
                bookmarkPanel.setMoreEnabled(true);
            }
            if(getActivePanel() != null)
                getActivePanel().setEmptyView((BaseView)null);
            // Assumes nodes is non-null, since containsUserNodes iterates it before the null check
            // below.
            moreEnabled = containsUserNodes(nodes);
            chromeFolderId = -1L;
            broFolderId = -1L;
            if(nodes != null && nodes.size() > 0)
            {
                for(BookmarkNode node : (ArrayList<BookmarkNode>)nodes)
                {
                    // Only folders (type 1) that are not property 2 or 3 count; subProperty 4 sets
                    // chromeFolderId and subProperty 3 sets broFolderId. A later match overwrites
                    // an earlier one.
                    if(1 == node.type && node.property != 2 && node.property != 3)
                    {
                        if(node.subProperty == 4)
                        {
                            chromeFolderId = node.id;
                            continue;
                        }
                        if(node.subProperty == 3)
                            broFolderId = node.id;
                    }
                }
            }
        } else
        {
            if(getActivePanel() != null)
            {
                // Outside the root, an empty view is only used when the list allows empty tips,
                // and only for an empty remote root (folderType 2) or an empty shared root
                // (folderType 3); every other folder clears it.
                if(!getActivePanel().emptyTipsEnabled)
                {
                    getActivePanel().setEmptyView((BaseView)null);
                } else
                {
                    if(folderType == 2)
                    {
                        if(nodes.size() == 0 && dirId == FolderType.REMOTE_ROOT_ID)
                        {
                            emptyView = getActivePanel().getRemoteEmptyView();
                            getActivePanel().setEmptyView(emptyView);
                        } else
                        {
                            getActivePanel().setEmptyView((BaseView)null);
                        }
                    } else
                    if(folderType == 3)
                    {
                        if(nodes.size() == 0 && dirId == FolderType.SHARED_ROOT_ID)
                        {
                            emptyView = getActivePanel().getSharedEmptyView();
                            getActivePanel().setEmptyView(emptyView);
                        } else
                        {
                            getActivePanel().setEmptyView((BaseView)null);
                        }
                    } else
                    {
                        getActivePanel().setEmptyView((BaseView)null);
                    }
                    // The empty view routes its login, help and recovery clicks back here.
                    if(emptyView != null)
                        emptyView.callback = this;
                }
            }
            // Sync, the tip view and the more button only apply at the root, so any subfolder
            // turns them off.
            if(bookmarkPanel != null)
            {
                bookmarkPanel.setSyncEnabled(false);
                if(SettingFlags.getFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9"))
                    bookmarkPanel.showTipView(false);
                bookmarkPanel.setMoreEnabled(false);
            }
        }
        // Read-only folders lose the whole toolbar; otherwise edit is enabled at the root only if
        // user nodes exist (example: a root with only property-2 nodes gives false), and in a
        // subfolder if there is any node.
        if(isReadOnlyFolder() && bookmarkPanel != null)
        {
            bookmarkPanel.setSyncEnabled(false);
            bookmarkPanel.setToolbarEnabled(false);
        } else
        if(bookmarkPanel != null)
        {
            if(dirId == 0L)
            {
                if(containsUserNodes(nodes))
                    bookmarkPanel.setEditEnabled(true);
                else
                    bookmarkPanel.setEditEnabled(false);
            } else
            if(nodes != null && nodes.size() > 0)
                bookmarkPanel.setEditEnabled(true);
            else
                bookmarkPanel.setEditEnabled(false);
        }
        if(getActivePanel() != null)
        {
            BookmarkListView listView = getActivePanel();
            long currentDir = dirId;
            AccountManager.getInstance();
            boolean loggedIn = AccountManager.isLoggedIn();
            listView.bookmarkNodes = nodes;
            if(listView.bookmarkList != null)
            {
                // Scroll position is kept only when the same folder is reloaded; when sequenceId
                // differs from dirId the list opens at its top.
                boolean sameDir = currentDir == listView.sequenceId;
                listView.sequenceId = currentDir;
                if(sameDir)
                    listView.bookmarkList.saveScrollPosition();
                listView.bookmarkList.clearItems();
                if(currentDir == 0L)
                    listView.populate(nodes, true, loggedIn);
                else
                    listView.populate(nodes, false, loggedIn);
                listView.bookmarkList.reLayout();
                if(sameDir)
                {
                    listView.bookmarkList.restoreScrollPosition();
                    listView.bookmarkList.updateScrollBar();
                }
                listView.postInvalidate();
            }
        }
        // In edit mode, a folder with nothing to edit closes the edit window; otherwise the edit
        // window gets the same listing.
        if(sourceType == 1)
        {
            if(dirId == 0L)
            {
                if(containsUserNodes(nodes))
                {
                    BookmarkEditWindow editWindow = listController;
                    long currentDir = dirId;
                    AccountManager.getInstance();
                    editWindow.onBookmarksLoaded(nodes, currentDir, AccountManager.isLoggedIn());
                } else
                {
                    listController.onExit();
                }
            } else
            if(nodes != null && nodes.size() > 0)
            {
                BookmarkEditWindow editWindow = listController;
                long currentDir = dirId;
                AccountManager.getInstance();
                editWindow.onBookmarksLoaded(nodes, currentDir, AccountManager.isLoggedIn());
            } else
            {
                listController.onExit();
            }
        }
    }

    /**
     * Clears lastActiveTime and returns the new value, 0.
     */
    long resetLastActiveTime()
    {
        lastActiveTime = 0L;
        return 0L;
    }

    void startExport(String path)
    {
        exportTo(path);
    }

    void stopLoading()
    {
        setLoading(false);
    }

    /**
     * Returns to the root id without changing folderType or reloading; callers must reload
     * themselves.
     */
    long resetDirId()
    {
        dirId = 0L;
        return 0L;
    }

    /**
     * Clears the path bar stack through updatePath(null), which also refreshes the edit adapter in
     * edit mode.
     */
    void clearPath()
    {
        updatePath((BookmarkItem)null);
    }

    /**
     * Sets the root as current with folder type 1 but does not load it.
     */
    void resetCurrentDir()
    {
        setCurrentDir(0L, 1);
    }

    // Records once how many days passed between the first and the second check
    static void recordChromeImportTime()
    {
        // After the marker flag is set the method never writes again. Example: a first call stores
        // time T; a call at T plus 3.5 days gives 302400000 ms / 86400000 = 3 and records 3; a
        // call within the first day gives 0, which is recorded as 1; a clock moved back uses the
        // absolute gap.
        if(!SettingFlags.getFlag("DE289D5B1D3BCA8B18DCDDB786A3BB79"))
        {
            long firstTime = SettingFlags.getLongValue("77304FE9B98C124E48DC9C624FAC0C7E");
            long currentTimeMillis = System.currentTimeMillis();
            if(firstTime <= 0L)
            {
                SettingFlags.setLongValue("77304FE9B98C124E48DC9C624FAC0C7E", currentTimeMillis);
            } else
            {
                long elapsed = currentTimeMillis - firstTime;
                int days = (int)((elapsed < 0L ? firstTime - currentTimeMillis : elapsed) / 86400000L);
                StatsModel.addCustomStats("chrome_time", days == 0 ? 1 : days);
                SettingFlags.setFlag("DE289D5B1D3BCA8B18DCDDB786A3BB79", true);
            }
        }
    }

    /**
     * A non-null listener makes this a picker (mode 2) with its own side panel; null registers for
     * module 1 notifications, which onNotify handles. Both paths wire the controller and edit
     * window, then load the root.
     */
    public BookmarkWindow3(ItemSaveListener itemsavelistener)
    {
        syncState = 0;
        importState = 0;
        sourceType = 0;
        dirId = 0L;
        chromeFolderId = -1L;
        broFolderId = -1L;
        folderType = 1;
        moreEnabled = false;
        syncRequested = false;
        inImportMode = false;
        loading = false;
        dataListener = new LoadTimeCallback(this);
        handlerCallback = new CloudSyncListener(this);
        timer = null;
        toastShown = false;
        refreshTask = new SyncTimeoutTask(this);
        if(itemsavelistener != null)
        {
            callback = itemsavelistener;
            sourceType = 2;
            sidePanel = new BookmarkToolbarController(mContext, this);
        } else
        {
            ModuleDispatcher.getInstance().register(1, this);
            sourceType = 0;
        }
        titleController = new BookmarkController(mContext);
        titleController.actionListener = this;
        titleController.optionListener = this;
        titleController.listener = this;
        // Dialog results from the controller go straight to mDispatcher and come back as messages
        // to handleMessage.
        titleController.resultListener = mDispatcher;
        listController = new BookmarkEditWindow(mContext, this);
        listController.windowHost = titleController;
        // Sets a field on the shared task manager, so the window built last is the one it reports
        // reloads to.
        BookmarkTaskManager.getInstance().reloadListener = new ReloadAdapter(this);
        // Starts loading the root (dirId is 0 here) as soon as the window is built.
        reload();
    }

    /**
     * Default window: runs the listener-less constructor, then starts the task manager and listens
     * for foreground and background changes, which notify handles.
     */
    public BookmarkWindow3()
    {
        this(null);
        BookmarkTaskManager.getInstance().init();
        NotificationCenter.getInstance().register(this, NotificationIds.ON_FOREGROUND);
        NotificationCenter.getInstance().register(this, NotificationIds.ON_BACKGROUND);
    }

    @Override
    public final void handleMessage(Message message)
    {
        // Passed to updateBookmark for 1043; it turns false when the bundle asks for a folder
        // change.
        boolean keepDir = true;
        // 1267 and 1571 open the window: a logged-in account moves sync from logged out to idle,
        // the panel is built on first use, and the window is pushed.
        if(1267 == message.what || 1571 == message.what)
        {
            PaControl.begin("c2");
            AccountManager.getInstance();
            if(AccountStore.getCurrentAccount() != null)
                handleSyncEvent(7, -1);
            if(bookmarkPanel == null)
            {
                bookmarkPanel = new BookmarkWindow(mContext, this, this, this);
                // Applies the current loading state to the toolbar of the newly built panel.
                setLoading(loading);
            }
            mWindowMgr.pushWindow(bookmarkPanel, true);
            if(SystemUtil.isViewStatsEnabled())
                ViewStats.record(bookmarkPanel, "f19");
            // Only 1267 records the latest history URL and sends state change 3; 1571 sends sync
            // event 9 instead, which in state 1 sends module command 2.
            if(message.what != 1571)
            {
                List listHistory = HistoryModel.getInstance().getMostRecentVistedHistoryDataList();
                if(listHistory != null && listHistory.size() > 0)
                {
                    HistoryItemData historyitemdata = (HistoryItemData)listHistory.get(0);
                    if(historyitemdata != null)
                    {
                        PageStats.recordUrl(historyitemdata.getUrl(), 501);
                    }
                }
                CoreFactory.getStateChangeDispatcher().onStateChanged(3, null);
            } else
            {
                handleSyncEvent(9, -1);
            }
            // This flag is set by onImportEvent when an import starts with the window closed; it
            // is cleared here and message 1849 is sent once.
            if(SettingFlags.getFlag("94F29C91D28679D6F699DAB7CB138313"))
            {
                SettingFlags.setFlag("94F29C91D28679D6F699DAB7CB138313", false);
                mDispatcher.sendEmptyMessageDelayed(1849, 0L);
            }
            PaControl.end("c2");
            return;
        }
        if(1043 == message.what)
        {
            // 1043 saves an edited bookmark; a luid of -1, or no luid at all, means there is
            // nothing to update, so the bundle is added as a new bookmark.
            if(message.obj == null || !(message.obj instanceof Bundle))
                return;
            Bundle urlBundle = (Bundle)message.obj;
            if(-1L == urlBundle.getLong("luid", -1L))
            {
                addBookmarkFromBundle(urlBundle);
                return;
            }
            boolean rebind = urlBundle.getBoolean("dirChange", true);
            String title = urlBundle.getString("title");
            String url = urlBundle.getString("url");
            long id = urlBundle.getLong("luid");
            long dirId = urlBundle.getLong("dirId", 0L);
            // dirChange defaults to true, so keepDir is false unless the bundle sets dirChange to
            // false.
            if(rebind)
                keepDir = false;
            if(TaskSupport.isValidBookmark(title, url))
                BookmarkTaskManager.getInstance().updateBookmark(id, dirId, title, url, keepDir, new FetchErrorCallback(this));
        } else
        if(1038 == message.what)
        {
            if(message.obj == null || !(message.obj instanceof Bundle))
                return;
            Bundle folderBundle = (Bundle)message.obj;
            if(folderBundle != null)
            {
                long dirId = folderBundle.getLong("dirId", -1L);
                long parentDirId = folderBundle.getLong("parentDirId", -1L);
                String title = folderBundle.getString("title");
                // 1038 saves a folder: dirId -1 (or missing) creates a folder under parentDirId
                // with task 5; any other id updates that folder with task 8.
                if(-1L == dirId)
                {
                    BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
                    ErrorCallback errorcallback = new ErrorCallback(this);
                    BookmarkMessage bookmarkmessage2 = new BookmarkMessage();
                    bookmarkmessage2.callback = errorcallback;
                    bookmarkmessage2.parentId = parentDirId;
                    bookmarkmessage2.title = title;
                    Message message2 = Message.obtain();
                    message2.obj = bookmarkmessage2;
                    message2.what = 5;
                    bookmarktaskmanager.handler.sendMessage(message2);
                } else
                {
                    BookmarkTaskManager bookmarktaskmanager1 = BookmarkTaskManager.getInstance();
                    RefreshOnRemoveCallback refreshcallback2 = new RefreshOnRemoveCallback(this);
                    BookmarkMessage bookmarkmessage = new BookmarkMessage();
                    bookmarkmessage.callback = refreshcallback2;
                    bookmarkmessage.parentId = parentDirId;
                    bookmarkmessage.id = dirId;
                    bookmarkmessage.title = title;
                    Message message1 = Message.obtain();
                    message1.what = 8;
                    message1.obj = bookmarkmessage;
                    bookmarktaskmanager1.handler.sendMessage(message1);
                }
            }
        } else
        if(message.what == 1040)
            reload();
        else
        if(message.what == 1036)
        {
            if(message.obj instanceof Bundle)
            {
                BookmarkController controller = titleController;
                Bundle linkBundle = (Bundle)message.obj;
                String title = linkBundle.getString("title");
                String url = linkBundle.getString("url");
                // 1036 adds the bookmark to the default folder; CreateBookmarkTask gets the folder
                // once the query finishes.
                BookmarkTaskManager.getInstance().queryDefaultFolder(new CreateBookmarkTask(this, controller, title, url));
            }
        } else
        if(message.what == 1046)
        {
            if(message.obj instanceof Bundle)
                getDownloadHelper().requestShortcut((Bundle)message.obj);
        } else
        if(message.what == 1047)
        {
            if(message.obj instanceof Bundle)
            {
                ShortcutDownloadHelper helper = getDownloadHelper();
                Bundle iconBundle = (Bundle)message.obj;
                if(iconBundle != null)
                {
                    // With a download result of 1 the icon is the chosen file, for example path
                    // "/sd/icons" and name "a.png" give "/sd/icons/a.png"; otherwise a fixed
                    // default icon path is used.
                    helper.createShortcut(iconBundle.getString("bundle_silent_download_icon_title"),
                            iconBundle.getString("bundle_download_task_url"),
                            iconBundle.getInt("bundle_silent_download_icon_result") == 1
                            ? iconBundle.getString("bundle_filechoose_file_path") + File.separatorChar
                            + iconBundle.getString("bundle_filechoose_file_name") : "AcmeBrowser/images/def_shortcut_ext.png",
                            true, true);
                }
            }
        } else
        if(message.what == 1037)
        {
            if(message.obj instanceof Bundle)
                addBookmarkFromBundle((Bundle)message.obj);
        } else
        if(message.what == 1114)
        {
            // 1114 is the file chooser result that onImportFromFile (choice 1115) and the export
            // path flow (choice 1116) ask for; any exception, such as a missing bundle or filter
            // array, ends handling without effect.
            Object result = message.obj;
            try
            {
                Bundle bundle = (Bundle)result;
                if(bundle != null)
                {
                    int action = bundle.getInt("bundle_bookmark_choice_type");
                    if(action == 1115)
                    {
                        if(bundle.getByte("bundle_filechoose_return_value") == 1)
                        {
                            String saveDir = bundle.getString("bundle_filechoose_return_path");
                            // The chosen import file is handled by SetTitleTask on background
                            // queue 2 after 200 ms, and only when the chooser returned value 1.
                            BackgroundTaskExecutor.postDelayed(2, new SetTitleTask(this, saveDir), 200L);
                        }
                    } else
                    if(action == 1116)
                    {
                        String path;
                        // A confirmed choice uses the returned path; otherwise the starting path
                        // is reused. The first name filter is passed as the first argument of
                        // showExportDialog.
                        if(bundle.getByte("bundle_filechoose_return_value") == 1)
                            path = bundle.getString("bundle_filechoose_return_path");
                        else
                            path = bundle.getString("bundle_filechoose_file_path");
                        String filter = "";
                        if(bundle.getStringArray("bundle_filechoose_file_name_filters").length > 0)
                            filter = bundle.getStringArray("bundle_filechoose_file_name_filters")[0];
                        titleController.showExportDialog(filter, path);
                    }
                }
            }
            catch(Exception e) { }
        } else
        if(message.what == 1573 && message.obj != null)
        {
            // 1573 imports from the message object's string form and then has the task manager
            // reload its data.
            BookmarkModel.importBookmark(message.obj.toString());
            BookmarkTaskManager.getInstance().reloadData();
        }
    }

    /**
     * needTips defaults to true; the bookmark is added to the default folder once
     * CreateBookmarkTipsTask gets it from the query.
     */
    private void addBookmarkFromBundle(Bundle folderbundle)
    {
        if(folderbundle != null)
        {
            String title = folderbundle.getString("title");
            String url = folderbundle.getString("url");
            boolean needNotify = folderbundle.getBoolean("needTips", true);
            BookmarkTaskManager.getInstance().queryDefaultFolder(new CreateBookmarkTipsTask(this, title, url, needNotify));
        }
    }

    /**
     * In mode 2 the side panel's list wins; otherwise the main window's list, or null while no
     * window exists, which is why callers null-check the result.
     */
    public final BookmarkListView getActivePanel()
    {
        if(sidePanel != null && 2 == sourceType)
            return sidePanel.toolbar;
        if(bookmarkPanel != null)
            return bookmarkPanel.bookmarkView;
        else
            return null;
    }

    @Override
    public final void notify(NotificationEvent notifyevent)
    {
        if(notifyevent == null)
            return;
        // On foreground the data check is rearmed and RefreshTask runs 650 ms later on the main
        // thread; on background the data check runs once.
        if(notifyevent.id == NotificationIds.ON_FOREGROUND)
        {
            dataChecked = false;
            if(handler == null)
                handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new RefreshTask(this), 650L);
        } else
        if(notifyevent.id == NotificationIds.ON_BACKGROUND)
        {
            checkDataChanged();
        } else
        {
            byte lastId = NotificationIds.MAX_ID;
        }
    }

    /**
     * Runs at most once until the next foreground event; if the model reports changed data, a
     * settings flag is set.
     */
    final void checkDataChanged()
    {
        if(dataChecked)
            return;
        dataChecked = true;
        if(BookmarkModel.isDataChanged())
            SettingFlags.setFlag("1F0927041F462CF0BB76F8E32E294332", true);
    }

    private ShortcutDownloadHelper getDownloadHelper()
    {
        if(downloadHelper == null)
            downloadHelper = new ShortcutDownloadHelper(mContext);
        return downloadHelper;
    }

    private void openUrl(String url, String title)
    {
        // An empty URL does nothing. Otherwise the open request (1154) is sent synchronously
        // before the open is reported and the window exits, so the page is requested before the
        // window goes away.
        if(StringUtil.isEmpty(url))
        {
            return;
        } else
        {
            PanelMessageData panelMessage = new PanelMessageData();
            panelMessage.url = url;
            panelMessage.source = 1;
            Message msg = new Message();
            msg.obj = panelMessage;
            msg.what = 1154;
            mDispatcher.sendMessageSync(msg);
            notifyUrlOpened(url, title);
            onWindowExitEvent(false);
            return;
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem contextmenuitem, Object obj)
    {
        switch(contextmenuitem.getItemId())
        {
        // Opens the selected bookmark in a new background window, unless the window manager's
        // limit is reached, in which case only a toast shows; the two statistics count either way.
        case 30007:
            String deviceType = null;
            if(obj instanceof String)
                deviceType = String.valueOf(obj);
            if("pad".equals(deviceType) || "pc".equals(deviceType))
                StatsModel.addCustomStats("cloud_bookmark_click");
            ThemeManager.getInstance().getTheme();
            if(!mWindowMgr.isWindowLimitReached())
            {
                ToastManager.getInstance().show(ThemeResources.getString(336), 0);
                if(selectedItem != null)
                {
                    String url = selectedItem.url;
                    String title = selectedItem.title;
                    if(url != null)
                    {
                        PanelMessageData panelMessage = new PanelMessageData();
                        panelMessage.url = url;
                        panelMessage.newWindow = true;
                        panelMessage.background = true;
                        panelMessage.source = 1;
                        Message msg = new Message();
                        msg.obj = panelMessage;
                        msg.what = 1155;
                        mDispatcher.sendMessageSync(msg);
                        notifyUrlOpened(url, title);
                    }
                }
            } else
            {
                ToastManager.getInstance().show(ThemeResources.getString(10), 0);
            }
            StatsModel.addCustomStats("bl_60");
            StatsModel.addCustomStats("bmk_lp_02");
            break;

        case 30008:
            // Asks for confirmation with the bookmark title in quotes; BookmarkDeleteListener
            // carries the id, title and url to the controller.
            if(selectedItem != null)
            {
                BookmarkController controller = titleController;
                long id = selectedItem.id;
                String title = selectedItem.title;
                String url = selectedItem.url;
                ThemeManager.getInstance().getTheme();
                String msg = (new StringBuilder()).append(ThemeResources.getString(325)).append("\"").append(title).append("\"?").toString();
                BaseListDialog dialog = BookmarkDeleteDialog.showDeleteDialog(controller.context, msg);
                dialog.setListener(new BookmarkDeleteListener(controller, id, title, url));
                dialog.show();
                StatsModel.addCustomStats("bmk_lp_03");
            }
            break;

        case 30009:
            if(selectedItem != null)
            {
                // Passes the current folder as the expected parent; editBookmark throws if the
                // item is not in that folder.
                editBookmark(selectedItem, dirId);
                StatsModel.addMenuStats("a54");
                StatsModel.addCustomStats("bmk_lp_04");
            }
            break;

        case 30010:
            if(selectedItem != null)
            {
                // Navigation and shortcut requests get a bundle with only title and url.
                Bundle bundle = new Bundle();
                bundle.putString("title", selectedItem.title);
                bundle.putString("url", selectedItem.url);
                onAddToNavigation(bundle);
                StatsModel.addCustomStats("bmk_lp_05");
            }
            break;

        case 30011:
            if(selectedItem != null)
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", selectedItem.title);
                bundle.putString("url", selectedItem.url);
                getDownloadHelper().requestShortcut(bundle);
                StatsModel.addCustomStats("bmk_lp_06");
            }
            break;

        case 30012:
            // Folders get their own confirmation text built from two resource strings around the
            // quoted name, and FolderDeleteListener.
            if(selectedItem != null)
            {
                BookmarkController controller = titleController;
                long id = selectedItem.id;
                String name = selectedItem.title;
                String path = selectedItem.url;
                ThemeManager.getInstance().getTheme();
                String title = (new StringBuilder()).append(ThemeResources.getString(326)).append("\"").append(name).append("\"").append(ThemeResources.getString(327)).toString();
                BaseListDialog dialog = BookmarkDeleteDialog.showDeleteDialog(controller.context, title);
                dialog.setListener(new FolderDeleteListener(controller, id, name, path));
                dialog.show();
            }
            break;

        case 30013:
            if(selectedItem != null)
                editFolder(selectedItem.id);
            break;

        default:
            break;
        }
    }

    @Override
    public final void onItemLongClick(BookmarkItem item)
    {
        // A null item does nothing; otherwise the item is kept in selectedItem for the menu action
        // that follows.
        if(item == null)
        {
            return;
        } else
        {
            selectedItem = item;
            if(getActivePanel() != null)
                getActivePanel().performHapticFeedback(0);
            ThemeManager.getInstance().getTheme();
            ContextMenuPanel contextmenumanager = getContextMenuManager().contextMenu;
            contextmenumanager.clear();
            contextmenumanager.setTitle(item.deviceType);
            int property = item.property;
            // Bookmarks (type 0) always get open, navigation and shortcut, and get delete and edit
            // only outside read-only folders; folders (type 1) get a menu only when they are not
            // property 2 or 3 and the folder shown is not read-only, otherwise no menu shows.
            switch(item.itemType)
            {
            case 0:
                contextmenumanager.addItem(ThemeResources.getString(323), 30007);
                if(!isReadOnlyFolder())
                {
                    contextmenumanager.addItem(ThemeResources.getString(324), 30008);
                    contextmenumanager.addItem(ThemeResources.getString(328), 30009);
                }
                contextmenumanager.addItem(ThemeResources.getString(329), 30010);
                contextmenumanager.addItem(ThemeResources.getString(330), 30011);
                getContextMenuManager().show(this);
                break;

            case 1:
                if(property != 3 && property != 2 && !isReadOnlyFolder())
                {
                    contextmenumanager.addItem(ThemeResources.getString(331), 30012);
                    contextmenumanager.addItem(ThemeResources.getString(332), 30013);
                    getContextMenuManager().show(this);
                }
                break;

            default:
                break;
            }
            return;
        }
    }

    @Override
    public final void onItemClick(BookmarkItem item)
    {
        if(item == null)
            return;
        // In edit mode only items with property 1 react to a click.
        if(item.property != 1 && sourceType == 1)
            return;
        if(item.property == 1 && item.subProperty == 4)
            StatsModel.addCustomStats("bm_chrome");
        else
        if(item.property == 1 && item.subProperty == 3)
            StatsModel.addCustomStats("bm_bro");
        // Counts clicks inside the special folders found by onNodesLoaded; the -1 check keeps
        // dirId from matching when no such folder exists.
        if(dirId == chromeFolderId && chromeFolderId != -1L)
            StatsModel.addCustomStats("bm_chrome_2");
        else
        if(dirId == broFolderId && broFolderId != -1L)
            StatsModel.addCustomStats("bm_bro_2");
        selectedItem = item;
        String deviceType = item.deviceType;
        // A folder click pushes the path entry before setCurrentDir, so the entry stores the type
        // of the folder being left, then loads the clicked folder.
        if(item.itemType == 1)
        {
            updatePath(item);
            setCurrentDir(item.id, item.property);
            reload();
            return;
        }
        // A bookmark click in mode 2 hands title and url to the listener; in mode 0 it opens the
        // URL; in mode 1 it does neither.
        if(sourceType == 2)
        {
            if(callback != null)
            {
                callback.saveItem(item.title, item.url);
            }
        } else
        if(sourceType == 0)
        {
            openUrl(item.url, item.title);
            StatsModel.addCustomStats("bl_60");
            PageStats.recordUrl(item.url, 501);
            StatsModel.addCustomStats("bmk_lp_01");
        }
        if("pad".equals(deviceType) || "pc".equals(deviceType))
            StatsModel.addCustomStats("cloud_bookmark_click");
    }

    /**
     * Keeps the edit window's folder id in step with dirId; it does not load anything.
     */
    private void setCurrentDir(long newDirId, int newFolderType)
    {
        dirId = newDirId;
        folderType = newFolderType;
        if(listController != null)
            listController.currentFolderId = dirId;
    }

    /**
     * Null clears the path bar; an item becomes a node whose property is the current folderType,
     * which onPathClick later uses as the type of the folder to return to.
     */
    private void updatePath(BookmarkItem item)
    {
        BookmarkNode node = new BookmarkNode();
        if(item == null)
        {
            if(getActivePanel() != null)
                getActivePanel().pathBar.pathStack.clear();
        } else
        {
            node.id = item.id;
            node.parentId = item.parentId;
            node.path = item.path;
            node.property = folderType;
            node.title = item.title;
            if(getActivePanel() != null)
                getActivePanel().pathBar.push(node);
        }
        if(sourceType == 1)
        {
            BookmarkEditWindow editController = listController;
            if(editController.bookmarkView != null)
            {
                BookmarkEditListWindow editList = editController.bookmarkView;
                if(editList.adapter != null)
                    editList.adapter.refresh();
            }
        }
    }

    @Override
    public final void onPathClick(BookmarkNode node)
    {
        // A path node leads to its parent with its stored type; a null node leads to the root with
        // type 1. Example: entering folder 7 from root gives a node with parentId 0, so clicking
        // it loads folder 0.
        long dirId = 0L;
        int folderType = 1;
        if(node != null)
        {
            dirId = node.parentId;
            folderType = node.property;
        }
        setCurrentDir(dirId, folderType);
        BookmarkTaskManager.getInstance().loadFolder(dirId, new LoadResultCallback(this));
    }

    /**
     * Switches to mode 1 and copies the active list's scroll offset, nodes and path stack into the
     * edit window, wires it to the edit controller, then pushes it; without an active panel or
     * edit window it does nothing.
     */
    private void enterEditMode()
    {
        if(listController == null || getActivePanel() == null)
        {
            return;
        } else
        {
            sourceType = 1;
            BookmarkEditWindow editController = listController;
            BookmarkListView activePanel = getActivePanel();
            long currentDir = dirId;
            AccountManager.getInstance();
            boolean loggedIn = AccountManager.isLoggedIn();
            if(activePanel != null)
            {
                editController.currentFolderId = currentDir;
                int scrollerOffset = activePanel.bookmarkList == null ? 0 : activePanel.bookmarkList.scrollOffset;
                ArrayList folderNodes = activePanel.bookmarkNodes;
                if(editController.bookmarkView == null)
                    editController.bookmarkView = new BookmarkEditListWindow(editController.context, editController);
                // The edit list is scrolled to the offset the normal list had, so both start at
                // the same place.
                editController.bookmarkView.setSyncFolderHeight(0);
                BookmarkEditListWindow scrollWindow = editController.bookmarkView;
                if(scrollWindow.listView != null)
                    scrollWindow.listView.scrollTo(scrollerOffset);
                BookmarkEditListWindow editList = editController.bookmarkView;
                editList.controller = editController;
                if(editList.listView != null)
                {
                    BaseListView bookmarkContentView = editList.listView;
                    bookmarkContentView.listAdapter = editList.adapter;
                    bookmarkContentView.setEditListener(editList.controller);
                    editList.listView.selectionListener = editList.controller;
                    editList.listView.clickListener = editList.controller;
                    editList.listView.selectionListener = editList.controller;
                    editList.listView.editMode = true;
                }
                if(editList.adapter != null)
                {
                    BookmarkAdapter editAdapter = editList.adapter;
                    editAdapter.listener = this;
                    // The edit list adapter reports to this window and hides its back button.
                    editAdapter.backButton.setVisibility((byte)8);
                }
                BookmarkEditListWindow pathWindow = editController.bookmarkView;
                Stack path = activePanel.pathBar.pathStack;
                if(pathWindow.adapter != null)
                {
                    BookmarkAdapter adapter = pathWindow.adapter;
                    if(path != null)
                    {
                        // Shares the same path stack object, so pushes in one list show in the
                        // other.
                        adapter.pathStack = path;
                    }
                    adapter.refresh();
                }
                editController.bookmarkView.loadFolder(folderNodes, currentDir, loggedIn);
                editController.updateCountDisplay(folderNodes);
                BaseListView content = editController.bookmarkView.listView;
                content.reLayout();
                content.callInvalidate();
                editController.mWindowMgr.pushWindow(editController.bookmarkView, false);
            }
            StatsModel.addCustomStats("bl_67");
            return;
        }
    }

    /** Loads the folder shown again; the callbacks of finished edits call this. */
    public final void reloadBookmarks()
    {
        reload();
    }

    /**
     * Asks the task manager for the listing of dirId; dataListener receives it.
     */
    public final void reload()
    {
        BookmarkTaskManager.getInstance().loadFolder(dirId, dataListener);
    }

    // Nodes with property 2 or 3 are not the user's own
    private static boolean containsUserNodes(Collection nodes)
    {
        // Stops at the first node that is not property 2 or 3; an empty collection gives false,
        // and a null one throws.
        boolean has = false;
        Iterator iterator = nodes.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            BookmarkNode node = (BookmarkNode)iterator.next();
            if(node.property == 2 || node.property == 3)
                continue;
            has = true;
            break;
        } while(true);
        return has;
    }

    private void notifyUrlOpened(String url, String title)
    {
        // Needs both url and title; a null title, as from onHelpClick, sends nothing.
        if(url == null || title == null)
        {
            return;
        } else
        {
            String strings[] = {
                title, url
            };
            // Sends title then url as message 1044 with arg1 3.
            Message msg = Message.obtain();
            msg.what = 1044;
            msg.arg1 = 3;
            msg.obj = strings;
            mDispatcher.sendMessageDelayed(msg, 0L);
            return;
        }
    }

    /** The bookmark tab of the host was shown: its folder is loaded again. */
    @Override
    public final void onMove()
    {
        reload();
    }

    @Override
    public final void onDelete()
    {
        // Event 3 starts a sync only when the sync state is idle.
        handleSyncEvent(3, -1);
    }

    @Override
    public final void onSyncEvent(int type, int action, int state, int code)
    {
        // Only sync types 0 and 1 are handled; action 101 maps states 2 and 3 to event 10 and
        // others to 0, action 102 maps them to 11 and others to 1.
        if(type != 1 && type != 0)
            return;
        switch(action)
        {
        case 101:
            switch(state)
            {
            case 2:
                handleSyncEvent(10, code);
                break;

            case 3:
                handleSyncEvent(10, code);
                break;

            default:
                handleSyncEvent(0, code);
                break;
            }
            break;

        case 102:
            switch(state)
            {
            case 2:
                handleSyncEvent(11, code);
                break;

            case 3:
                handleSyncEvent(11, code);
                break;

            default:
                handleSyncEvent(1, code);
                break;
            }
            break;

        case 103:
            // Action 103 marks a sync as running without going through handleSyncEvent.
            syncState = 3;
            break;

        case 1002:
            // Event 14 makes handleSyncEvent reload the folder whatever the state.
            handleSyncEvent(14, code);
            break;

        default:
            break;
        }
    }

    @Override
    public final void onLoginClick()
    {
        handleSyncEvent(5, -1);
    }

    @Override
    public final void onWindowExitEvent(boolean animated)
    {
        // A pending user request is dropped on exit unless a sync is still running, so its result
        // toast is not forced later.
        super.onWindowExitEvent(animated);
        if(syncRequested && 3 != syncState)
            syncRequested = false;
        handleSyncEvent(9, -1);
    }

    @Override
    public final void onSyncCancel()
    {
        handleSyncEvent(2, -1);
    }

    /**
     * Sets the flag before the event so the result toast shows; in state 0 it asks for login
     * instead.
     */
    private void requestSync()
    {
        syncRequested = true;
        handleSyncEvent(12, -1);
    }

    // Cloud sync state: 0 logged out, 1 idle, 2 waiting for login, 3 syncing
    final void handleSyncEvent(int event, int code)
    {
        switch(syncState)
        {
        case 0:
            if(event == 5 || event == 12)
            {
                // Message 1487 is sent whenever a sync is wanted without login, and the state
                // waits for login (2).
                mDispatcher.sendMessage(1487, -1, -1, null);
                syncState = 2;
            } else
            if(event == 7)
            {
                syncState = 1;
                sendRefreshMessage();
            }
            break;

        case 1:
            if(event == 3)
            {
                ModuleDispatcher.getInstance().sendCommand(1, 1);
                syncState = 3;
            } else
            if(event == 4)
                ModuleDispatcher.getInstance().sendCommand(1, 3);
            else
            if(event == 9)
                ModuleDispatcher.getInstance().sendCommand(1, 2);
            else
            if(event == 6)
                syncState = 0;
            else
            if(event == 12)
            {
                // Example: state 1, event 12, no recent toast: the toast shows, event 3 sends
                // module command 1 and sets state 3; the inner call ends by clearing toastShown.
                if(!toastShown)
                {
                    ToastManager toastmanager = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastmanager.show(ThemeResources.getString(2708), 1);
                    handleSyncEvent(3, -1);
                }
            } else
            if(event == 8)
            {
                syncState = 0;
                mDispatcher.sendMessage(1487, -1, -1, null);
            }
            break;

        case 2:
            if(event == 7)
            {
                reload();
                syncState = 1;
                sendRefreshMessage();
            } else
            if(event == 8)
                syncState = 0;
            else
            if(event == 5 || event == 12)
                mDispatcher.sendMessage(1487, -1, -1, null);
            break;

        case 3:
            // Events 0 and 10 both end a sync as done; the list is flushed and reloaded before the
            // toast.
            if(event == 0 || event == 10 || event == 10)
            {
                if(getActivePanel() != null)
                {
                    getActivePanel().flushLayout();
                    reload();
                }
                // The very first success always toasts; later ones only when the user asked or the
                // event is 0.
                boolean showToast = syncRequested || event == 0;
                toastShown = true;
                if(!SettingFlags.getFlag("flag_bookmark_sync_success"))
                {
                    ToastManager toastmanager2 = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastmanager2.show(ThemeResources.getString(1408), 0);
                    SettingFlags.setFlag("flag_bookmark_sync_success", true);
                } else
                if(showToast)
                {
                    ToastManager toastmanager1 = ToastManager.getInstance();
                    ThemeManager.getInstance().getTheme();
                    toastmanager1.show(ThemeResources.getString(1408), 0);
                }
                // The toast window lasts 3 seconds, after which handlerCallback runs.
                getTimer().stop();
                getTimer().start(3000L);
                syncRequested = false;
                syncState = 1;
            } else
            if(event == 1 || event == 11 || event == 11)
            {
                if(getActivePanel() != null)
                {
                    getActivePanel().flushLayout();
                    reload();
                }
                // Error 1400 gets no toast here because event 13 below shows one; it also
                // invalidates the session and falls back to logged out.
                if(code != 1400)
                    showSyncError(code);
                syncRequested = false;
                if(code == 1400)
                {
                    AccountSession.getInstance();
                    AccountSession.invalidate();
                    handleSyncEvent(13, code);
                } else
                {
                    syncState = 1;
                }
            } else
            if(event == 6)
                syncState = 0;
            else
            if(event == 12 && !toastShown)
            {
                ToastManager toastmanager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastmanager.show(ThemeResources.getString(2708), 1);
                handleSyncEvent(3, -1);
            }
            break;

        default:
            break;
        }
        // These run after the switch in any state: event 14 reloads, state 3 clears the toast
        // guard, event 3 counts the sync button, and event 13 logs out, shows the error and sends
        // 1487 with the code.
        if(event == 14)
            reload();
        if(syncState == 3)
            toastShown = false;
        if(event == 3)
            StatsModel.addCustomStats("cloud_bookmark_synbtn");
        if(event == 13)
        {
            syncState = 0;
            showSyncError(code);
            mDispatcher.sendMessage(1487, -1, code, null);
        }
    }

    @Override
    public final void onHelpClick()
    {
        // Opens the cloud help page; with a null title no open notification is sent.
        openUrl(CloudSyncModel.getCloudHelpUrl(), null);
    }

    @Override
    public final void onAccountEvent(int event, int result, int errorCode)
    {
        // Events 101 and 105 count as login; 102 as a failed login, where result 2 with error
        // 50065 logs out with an error; 103 as logout.
        switch(event)
        {
        case 101:
        case 105:
            handleSyncEvent(7, -1);
            break;

        case 102:
            checkUserChanged(false);
            if(result == 2 && errorCode == 50065)
                handleSyncEvent(13, errorCode);
            else
                handleSyncEvent(8, -1);
            break;

        case 103:
            checkUserChanged(false);
            handleSyncEvent(6, -1);
            break;

        default:
            break;
        }
    }

    /**
     * When the task manager's user differs, ignoring case, from the current one, it records the
     * new user, posts task 20 with the previous user unless keepOldData is true, and reloads.
     * getCurrentUser must not return null.
     */
    private void checkUserChanged(boolean keepOldData)
    {
        String previousUser = BookmarkTaskManager.getInstance().currentUser;
        BookmarkTaskManager.getInstance();
        String currentUser = BookmarkTaskManager.getCurrentUser();
        if(!currentUser.equalsIgnoreCase(previousUser))
        {
            BookmarkTaskManager.getInstance().setCurrentUser(currentUser);
            if(!keepOldData)
            {
                BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
                BookmarkMessage bookmarkmessage = new BookmarkMessage();
                bookmarkmessage.data = previousUser;
                Message message = Message.obtain();
                message.what = 20;
                message.obj = bookmarkmessage;
                bookmarktaskmanager.handler.sendMessage(message);
            }
            reload();
        }
    }

    @Override
    public final void onRecoveryClick()
    {
        AccountManager.getInstance();
        AccountInfo user = AccountStore.getCurrentAccount();
        // Only a logged-in account gets the recovery page; its service ticket is appended to the
        // address when it is not empty.
        if(user != null)
        {
            String ticket = user.serviceTicket;
            String url;
            if(!TextUtils.isEmpty(ticket))
            {
                AccountManager.getInstance();
                url = "https://api.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&target_client_id=TARGET_CLIENT_ID&target_redirect_uri=http%3a%2f%2fdisk.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&client_id=CLIENT_ID&st="
                        + ticket;
            } else
            {
                AccountManager.getInstance();
                url = "https://api.example/cas/?uc_param_str=frpfvesscpmilaprnisieiutst&target_client_id=TARGET_CLIENT_ID&target_redirect_uri=http%3a%2f%2fdisk.example%2fbookmarkrecovery%2findex%3fuc_param_str%3dfrpfvesscpmilaprnisieint&client_id=CLIENT_ID";
            }
            openUrl(url, null);
        }
    }

    /**
     * Built on first use so accounts that never sync make no timer.
     */
    private DelayTimer getTimer()
    {
        if(timer == null)
            timer = new DelayTimer(handlerCallback);
        return timer;
    }

    /**
     * Code 1400 and all other codes use different toasts; either way the toast guard is set and
     * the 3 second timer restarts.
     */
    private void showSyncError(int code)
    {
        toastShown = true;
        if(code == 1400)
        {
            ToastManager toastmanager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastmanager.show(ThemeResources.getString(73), 1);
        } else
        {
            ToastManager toastmanager1 = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastmanager1.show(ThemeResources.getString(2709), 1);
        }
        getTimer().stop();
        getTimer().start(3000L);
    }

    /**
     * Folder types 2 and 3 cannot be edited; this hides edit menu items and disables the toolbar.
     */
    final boolean isReadOnlyFolder()
    {
        return folderType == 3 || folderType == 2;
    }

    @Override
    public final void onNotify(int module, int action, Object data)
    {
        if(module == 1)
        {
            switch(action)
            {
            case 1:
                Vector vector = (Vector)data;
                // Needs exactly four strings: the first three go to ImportFilesTask and the last
                // three to ImportFilesErrorTask, run together on background queue 0; anything else
                // is not imported.
                if(vector.size() == 4 && (vector.get(0) instanceof String) && (vector.get(1) instanceof String) && (vector.get(2) instanceof String) && (vector.get(3) instanceof String))
                {
                    String first = (String)vector.get(0);
                    String second = (String)vector.get(1);
                    String third = (String)vector.get(2);
                    String fourth = (String)vector.get(3);
                    ImportFilesTask importfilestask = new ImportFilesTask(this, first, second, third);
                    ImportFilesErrorTask importfileserrortask = new ImportFilesErrorTask(this, second, third, fourth);
                    BackgroundTaskExecutor.executeWithCallback(0, importfilestask, importfileserrortask);
                } else
                {
                    new Throwable();
                }
                break;

            default:
                break;
            }
        }
    }

    /**
     * Posts message 1041 to the dispatcher with no delay.
     */
    private void sendRefreshMessage()
    {
        Message msg = new Message();
        msg.what = 1041;
        mDispatcher.sendMessageDelayed(msg, 0L);
    }

    public final void addBookmark(long parentDirId, String title, String url, boolean overwriteConfirm, boolean needNotify)
    {
        // Invalid title or url adds nothing; OperationCallback keeps every argument so it can ask
        // about overwriting or show a tip.
        if(TaskSupport.isValidBookmark(title, url))
            BookmarkTaskManager.getInstance().addBookmark(parentDirId, url, title, new OperationCallback(this, parentDirId, title, url, needNotify, overwriteConfirm));
    }

    /**
     * Posts delete task 7 with the id list and dataListener so the current folder reloads after
     * it, then sends 1041; the list is read here only for statistics on the special folders,
     * guarded against -1.
     */
    private void deleteNodes(ArrayList arrayList)
    {
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        BookmarkCallback bookmarkcallback = dataListener;
        BookmarkMessage bookmarkmessage = new BookmarkMessage();
        bookmarkmessage.callback = bookmarkcallback;
        bookmarkmessage.data = arrayList;
        Message message = Message.obtain();
        message.what = 7;
        message.obj = bookmarkmessage;
        bookmarktaskmanager.handler.sendMessage(message);
        sendRefreshMessage();
        if(arrayList == null || arrayList.isEmpty())
            return;
        for(Long nodeId : (ArrayList<Long>)arrayList)
        {
            if(chromeFolderId == nodeId.longValue() && chromeFolderId != -1L)
            {
                StatsModel.addCustomStats("delete_chrome");
                continue;
            }
            if(broFolderId == nodeId.longValue() && broFolderId != -1L)
                StatsModel.addCustomStats("delete_bro");
        }
    }

    /**
     * dirId defaults to the root and the folder tree is loaded; folderType 1 is passed when
     * choosing a folder and 3 when choosing a move target.
     */
    private void selectFolder(Bundle folderbundle, int folderType)
    {
        long dirId = folderbundle.getLong("dirId", 0L);
        String dirIdPath = folderbundle.getString("dirPath");
        BookmarkTaskManager.getInstance().queryFolderTree(new FolderLoadCallback(this, dirId, dirIdPath, folderType));
    }

    @Override
    public final void onAddShortcut(Bundle dirbundle)
    {
        StatsModel.addCustomStats("bmk_ale_03");
        getDownloadHelper().requestShortcut(dirbundle);
    }

    @Override
    public final void onAddToNavigation(Bundle bundle)
    {
        StatsModel.addCustomStats("bmk_ale_02");
        bundle.putInt("id", -1);
        Message message = Message.obtain();
        message.obj = bundle;
        message.what = 1364;
        mDispatcher.sendMessageDelayed(message, 0L);
    }

    @Override
    public final void onSaveBookmark(Bundle bundle)
    {
        StatsModel.addCustomStats("bmk_ale_01");
        long dirId = bundle.getLong("dirId", -1L);
        String title = bundle.getString("title");
        String url = bundle.getString("url");
        boolean overwriteConfirm = bundle.getBoolean("needOverwriteConfirm", true);
        boolean needNotify = bundle.getBoolean("needTips", true);
        // A dirId of -1 or none means the default folder is looked up first; overwrite
        // confirmation and tips both default to true.
        if(-1L == dirId)
            BookmarkTaskManager.getInstance().queryDefaultFolder(new CreateBookmarkOverwriteTask(this, title, url, overwriteConfirm, needNotify));
        else
            addBookmark(dirId, title, url, overwriteConfirm, needNotify);
    }

    @Override
    public final void onChooseFolder(Bundle bundle) {selectFolder(bundle, 1);}

    @Override
    public final void onFolderSelected(long dirId, String title)
    {
        // The picked folder goes to whichever widget the controller's flags name: 1 the title
        // view, 2 the path view button, 3 the rename dialog button; other values do nothing.
        BookmarkController controller = titleController;
        if(controller.flags == 1)
        {
            if(controller.folderTitleView != null)
            {
                FolderTitleView fv = controller.folderTitleView;
                fv.dirId = dirId;
                ThemeManager.getInstance().getTheme();
                String path = ThemeResources.getString(367);
                // Root shows the root label alone; a title that already starts with the label is
                // used as is; any other is prefixed, so label "Root" and title "/News" show
                // "Root/News".
                if(0L == dirId)
                    fv.titleView.setText(path);
                else if(title.startsWith(path))
                    fv.titleView.setText(title);
                else
                    fv.titleView.setText((new StringBuilder()).append(path).append(title).toString());
            }
        } else
        if(controller.flags == 2)
        {
            if(controller.pathView != null)
            {
                BookmarkPathView bookmarkpathview = controller.pathView;
                bookmarkpathview.dirId = dirId;
                Button button = (Button)bookmarkpathview.dialog.contentView.findViewById(BookmarkPathView.FOLDER_BUTTON_ID);
                button.setSingleLine();
                ThemeManager.getInstance().getTheme();
                String rootName = ThemeResources.getString(367);
                if(0L == dirId)
                    button.setText(rootName);
                else if(title.startsWith(rootName))
                    button.setText(title);
                else
                    button.setText((new StringBuilder()).append(rootName).append(title).toString());
            }
        } else
        if(controller.flags == 3 && controller.renameDialog != null)
        {
            RenameDialog renameDialog = controller.renameDialog;
            renameDialog.dirId = dirId;
            Button button1 = (Button)renameDialog.dialog.contentView.findViewById(RenameDialog.FOLDER_BUTTON_ID);
            button1.setSingleLine();
            ThemeManager.getInstance().getTheme();
            String rootName = ThemeResources.getString(367);
            if(0L == dirId)
                button1.setText(rootName);
            else if(title.startsWith(rootName))
                button1.setText(title);
            else
                button1.setText((new StringBuilder()).append(rootName).append(title).toString());
        }
    }

    @Override
    public final void onDeleteBookmark(long dirId)
    {
        // A single id is wrapped in a list so both delete paths share deleteNodes.
        ArrayList deleteNodeId = new ArrayList(1);
        deleteNodeId.add(Long.valueOf(dirId));
        deleteNodes(deleteNodeId);
        StatsModel.addMenuStats("a55");
    }

    @Override
    public final void onDeleteFolder(long deleteId)
    {
        ArrayList deleteNodeId = new ArrayList(1);
        deleteNodeId.add(Long.valueOf(deleteId));
        deleteNodes(deleteNodeId);
        StatsModel.addMenuStats("a55");
    }

    @Override
    public final void onOverwriteBookmark(Bundle bundle)
    {
        // dirId defaults to the root; overwrite is always confirmed and tips default to off.
        long dirId = bundle.getLong("dirId");
        String title = bundle.getString("title");
        String url = bundle.getString("url");
        boolean needNotify = bundle.getBoolean("needTips", false);
        addBookmark(dirId, title, url, true, needNotify);
    }

    @Override
    public final void onChooseMoveFolder(Bundle bundle){selectFolder(bundle, 3);}

    @Override
    public final void onDeleteNodes(ArrayList arrayList)
    {
        deleteNodes(arrayList);
        StatsModel.addMenuStats("a62");
        // Resets the edit window's count display to 0 after a deletion.
        listController.setCountDisplay(0);
    }

    @Override
    public final void onImportSystemBookmarks()
    {
        // Shows loading and posts task 13; OperationResultCallback ends it.
        if(inImportMode)
            StatsModel.addCustomStats("jmgd_4");
        setLoading(true);
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        OperationResultCallback operationresultcallback = new OperationResultCallback(this);
        BookmarkMessage bookmarkmessage = new BookmarkMessage();
        bookmarkmessage.callback = operationresultcallback;
        Message message = Message.obtain();
        message.what = 13;
        message.obj = bookmarkmessage;
        bookmarktaskmanager.handler.sendMessage(message);
    }

    @Override
    public final void onImportOtherBookmarks()
    {
        if(inImportMode)
            StatsModel.addCustomStats("imjm_5");
        // Shows loading and posts task 24; ImportResultCallback, the same as importFile uses, ends
        // it.
        setLoading(true);
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        ImportResultCallback importresultcallback = new ImportResultCallback(this);
        BookmarkMessage bookmarkmessage = new BookmarkMessage();
        bookmarkmessage.callback = importresultcallback;
        Message message = Message.obtain();
        message.what = 24;
        message.obj = bookmarkmessage;
        bookmarktaskmanager.handler.sendMessage(message);
    }

    @Override
    public final void onImportFromFile()
    {
        if(inImportMode)
            StatsModel.addCustomStats("imjm_6");
        // Without storage only a toast shows; otherwise a file chooser (1431, arg1 0) opens at the
        // default folder and answers with message 1114 and choice 1115.
        if(!FileUtil.isStorageAvailable())
        {
            ToastManager toastmanager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastmanager.show(ThemeResources.getString(548), 0);
            return;
        }
        String directory = getDefaultDirectory();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_filechoose_callback_msg", 1114);
        bundle.putInt("bundle_bookmark_choice_type", 1115);
        bundle.putString("bundle_filechoose_file_path", directory);
        bundle.putStringArray("bundle_filechoose_file_name_filters", new String[] {
            "db", "aucf"
        });
        Message message = new Message();
        message.what = 1431;
        message.arg1 = 0;
        message.obj = bundle;
        mDispatcher.sendMessageDelayed(message, 0L);
    }

    /**
     * Builds the default folder under the storage root and drops a leading "/mnt", so
     * "/mnt/sdcard/..." becomes "/sdcard/...".
     */
    private static String getDefaultDirectory()
    {
        String directory = (new StringBuilder(FileUtil.getStorageRoot().toString())).append("/AcmeDownloads/Acmefavorite").toString();
        if(directory.startsWith("/mnt"))
            directory = directory.substring(4);
        return directory;
    }

    @Override
    public final void onExport(String directory, String fileName)
    {
        // An empty name only toasts. Otherwise the path is the folder, a slash if missing, the
        // name and ".db": folder "/sdcard/x" and name "bk" give "/sdcard/x/bk.db".
        if(StringUtil.isEmpty(fileName))
        {
            ToastManager toastmanager = ToastManager.getInstance();
            ThemeManager.getInstance().getTheme();
            toastmanager.show(ThemeResources.getString(379), 0);
        } else
        {
            StringBuilder buffer = new StringBuilder(directory);
            if(!directory.endsWith("/"))
                buffer.append('/');
            buffer.append(fileName).append('.');
            buffer.append("db");
            // An existing file asks first, with No as the default button; ConfirmActionTask gets
            // the path, name and folder.
            if(FileUtil.exists(buffer.toString()))
            {
                ConfirmActionTask confirmactiontask = new ConfirmActionTask(this, buffer, fileName, directory);
                BookmarkController controller = titleController;
                BaseListDialog itemlistdialog = BaseKeyDialog.createDialog(controller.context);
                ThemeManager.getInstance().getTheme();
                String message = ThemeResources.getString(344);
                itemlistdialog.getContentBuilder().setMessage(message);
                itemlistdialog.setListener(new ImportConfirmListener(controller, confirmactiontask));
                itemlistdialog.contentView.defaultButtonId = RollDialogBuilder.BUTTON_NO;
                itemlistdialog.show();
            } else
            {
                exportTo(buffer.toString());
            }
        }
    }

    private void exportTo(String path)
    {
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        bookmarktaskmanager.exportBookmarks(path.toString(), new ExportResultCallback(this));
    }

    /**
     * Opens the chooser in mode 1; the answer returns as message 1114 with choice 1116.
     */
    @Override
    public final void onChooseExportPath(Bundle bundle)
    {
        Message msg = new Message();
        msg.what = 1431;
        msg.arg1 = 1;
        msg.obj = bundle;
        mDispatcher.sendMessageDelayed(msg, 0L);
    }

    @Override
    public final void onRecoverLocalData()
    {
        // Records the current user without dropping the old user's data, then posts task 18 with
        // the name "bookmark.db".
        checkUserChanged(true);
        BookmarkTaskManager bookmarktaskmanager = BookmarkTaskManager.getInstance();
        RefreshCallback refreshcallback = new RefreshCallback(this);
        BookmarkMessage bookmarkmessage = new BookmarkMessage();
        bookmarkmessage.callback = refreshcallback;
        bookmarkmessage.data = "bookmark.db";
        Message message = Message.obtain();
        message.what = 18;
        message.obj = bookmarkmessage;
        bookmarktaskmanager.handler.sendMessage(message);
    }

    @Override
    public final void onRecoverCancel()
    {
        checkUserChanged(true);
    }

    @Override
    public final void onEditBookmark(Bundle bundle)
    {
        StatsModel.addCustomStats("bmk_ale_04");
        // Only title and url are sent with 1087, with no luid.
        Bundle webwindowbundle = new Bundle();
        webwindowbundle.putString("title", bundle.getString("title"));
        webwindowbundle.putString("url", bundle.getString("url"));
        mDispatcher.sendMessage(1087, 0, 0, webwindowbundle);
    }

    /**
     * The item must be a child of folderId, or a RuntimeException is thrown; the bundle sends
     * luid, parent, title and url with 1087.
     */
    public final void editBookmark(BookmarkItem bookmarkitem, long folderId)
    {
        if(bookmarkitem.parentId != folderId)
            throw new RuntimeException("You know this.");
        Bundle bundle = new Bundle();
        bundle.putLong("luid", bookmarkitem.id);
        bundle.putLong("dirId", bookmarkitem.parentId);
        bundle.putString("title", bookmarkitem.title);
        bundle.putString("url", bookmarkitem.url);
        mDispatcher.sendMessage(1087, 0, 0, bundle);
    }

    public final void editFolder(long folderId)
    {
        // A folder id of -1 sends nothing.
        if(-1L != folderId)
        {
            Bundle bundle = new Bundle();
            bundle.putLong("dirId", folderId);
            mDispatcher.sendMessage(1790, 0, 0, bundle);
        }
    }

    private void showImportDialog()
    {
        BookmarkController controller = titleController;
        TaskSupport.isImportAvailable();
        // A new import dialog is made only when none is showing, so repeated taps do not stack
        // dialogs.
        if(controller.importDialog == null || !controller.importDialog.isDialogShowing())
        {
            controller.importDialog = new ImportDialog(controller.context);
            controller.importDialog.setOptionListener(controller.optionListener);
            controller.importDialog.setResultListener(controller);
            controller.importDialog.showDialog();
        }
    }

    /**
     * Loading disables toolbar and sync and arms the 2 second timeout; clearing it cancels the
     * timeout, hides the loading view and enables the toolbar, and sync only at the root. Without
     * a panel only the field changes.
     */
    private void setLoading(boolean isLoading)
    {
        loading = isLoading;
        if(bookmarkPanel != null)
            if(loading)
            {
                bookmarkPanel.setToolbarEnabled(false);
                bookmarkPanel.setSyncEnabled(false);
                BackgroundTaskExecutor.postDelayed(2, refreshTask, 2000L);
            } else
            {
                BackgroundTaskExecutor.cancel(refreshTask);
                bookmarkPanel.showLoading(false);
                bookmarkPanel.setToolbarEnabled(true);
                if(dirId == 0L)
                    bookmarkPanel.setSyncEnabled(true);
            }
    }

    @Override
    public final void onToolBarItemLongClick(ToolBarEvent toolbarevent)
    {
    }

    @Override
    public final void onToolBarItemClick(ToolBarEvent toolbarevent)
    {
        // While more panel 202 is showing, any toolbar click only hides it.
        if(mPanelManager.isPanelShowing(202))
        {
            mPanelManager.hidePanel(202, true);
            return;
        }
        switch(toolbarevent.id)
        {
        case 30015:
            // Asks the edit window, with message 1789, for a new item under its current folder.
            BookmarkEditWindow bwindow1 = listController;
            Bundle bundle = new Bundle();
            bundle.putLong("parentDirId", bwindow1.currentFolderId);
            bwindow1.sendMessage(1789, 0, 0, bundle);
            StatsModel.addCustomStats("bmk_tb_01");
            break;

        case 30003:
            enterEditMode();
            StatsModel.addCustomStats("bmk_tb_02");
            break;

        case 30050:
            listController.onEdit();
            StatsModel.addCustomStats("bmk_edi_01");
            break;

        case 30006:
            requestSync();
            StatsModel.addMenuStats("a65");
            break;

        case 30051:
            listController.onExit();
            break;

        default:
            break;
        }
    }

    @Override
    protected final boolean onWindowBackKeyEvent()
    {
        // Edit mode leaves edit mode; otherwise the path bar goes up one level and its result says
        // whether the key was used; with no panel the key is not handled.
        boolean handled = true;
        if(1 == sourceType)
            listController.onExit();
        else
        if(getActivePanel() != null)
        {
            handled = getActivePanel().pathBar.goBack();
        } else
        {
            return false;
        }
        return handled;
    }

    @Override
    public final void onCopy()
    {
        // More panel 202 is built on first use; items 3, 4 and 5 are set only while the window
        // exists, with item 5 enabled by moreEnabled.
        BasePanel basepanel = mPanelManager.getPanel(202);
        if(basepanel == null)
            basepanel = mPanelManager.createPanel(202, this);
        if(basepanel != null && (basepanel instanceof MoreActionPanel))
        {
            MoreActionPanel moreactionpanel = (MoreActionPanel)basepanel;
            if(moreactionpanel != null && bookmarkPanel != null)
            {
                moreactionpanel.itemClickListener = this;
                int items[] = {
                    3, 4, 5
                };
                moreactionpanel.setItems(this, items);
                moreactionpanel.setItemEnabled(5, moreEnabled);
            }
            mPanelManager.showPanel(202, true);
        }
        StatsModel.addCustomStats("bm_more");
    }

    @Override
    public final void onRefresh()
    {
        inImportMode = true;
        showImportDialog();
    }

    @Override
    public final void onItemClick(int item)
    {
        switch(item)
        {
        default:
            break;

        // Export name is a resource label, an underscore and today's date as yyyyMMdd, in the
        // default folder; without storage only a toast shows.
        case 5:
            StatsModel.addCustomStats("bm_ex");
            if(FileUtil.isStorageAvailable())
            {
                ThemeManager.getInstance().getTheme();
                String fileName = (new StringBuilder()).append(ThemeResources.getString(388)).append('_').append(SystemUtil.getDateFormat("yyyyMMdd").format(new Date())).toString();
                String directory = getDefaultDirectory();
                titleController.showExportDialog(fileName, directory);
            } else
            {
                ToastManager toastmanager = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toastmanager.show(ThemeResources.getString(548), 0);
            }
            break;

        case 4:
            inImportMode = false;
            StatsModel.addCustomStats("bm_im");
            showImportDialog();
            break;

        case 3:
            requestSync();
            StatsModel.addMenuStats("a65");
            break;
        }
    }

    @Override
    public final void onWindowStateChange(byte state)
    {
        super.onWindowStateChange(state);
        switch(state)
        {
        case 0:
        case 2:
            // When shown (states 0 and 2) a read-only folder disables the toolbar, and a pending
            // import or a result flag left while the window was closed is handled on background
            // queue 2.
            if(getActivePanel() != null && bookmarkPanel != null)
            {
                if(isReadOnlyFolder())
                    bookmarkPanel.setToolbarEnabled(false);
                getActivePanel();
                BookmarkListView.empty();
                if(importState != 0)
                    BackgroundTaskExecutor.post(2, new StateTask(this));
                if(SettingFlags.getFlag("3E8B9203BAA2FAB22DB1C533368BE82D"))
                    BackgroundTaskExecutor.post(2, new ClearFlagTask(this));
            }
            // Then the folder is reloaded and control falls into state 1, which sends sync event
            // 4.
            lastActiveTime = System.currentTimeMillis();
            reload();
            // fall through

        case 1:
            handleSyncEvent(4, -1);
            break;

        case 4:
        case 5:
            // States 4 and 5 send 1363 to the dispatcher.
            mDispatcher.sendEmptyMessageDelayed(1363, 0L);
            break;

        case 13:
            // State 13 drops the window: it clears the path, forgets the panel, cancels the
            // loading timeout, returns to the root with type 1 and removes the more panel.
            if(getActivePanel() != null)
                getActivePanel().pathBar.pathStack.clear();
            bookmarkPanel = null;
            if(syncRequested && 3 != syncState)
                syncRequested = false;
            BackgroundTaskExecutor.cancel(refreshTask);
            bookmarkPanel = null;
            dirId = 0L;
            folderType = 1;
            mPanelManager.removePanel(202);
            break;

        default:
            break;
        }
    }

}
