/*
 * Builds and drives a download manager page: a vertical layout holding an optional video tips bar,
 * an expandable list of collapsible groups (unfinished downloads, finished downloads, updatable
 * apps, an optional web page section and an addon section) and a storage usage bar at the bottom.
 * initViews must run first, and most refresh paths do nothing until it has set the initialized
 * flag. A bit mask, selectionFlags, records which group is selected; onShow, onGroupChecked and
 * updateAddonEntry set it, and refreshToolbar expands the matching group. Task data comes from
 * downloadModel, while list views, empty placeholders and app rows are inserted into the flat list
 * container at the index of their group header.
 */
package com.uc.browser.core.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.DownloadWindow;
import com.uc.browser.IField;
import com.uc.browser.business.appmanager.AppDataInfo;
import com.uc.browser.business.appmanager.AppGroupView;
import com.uc.browser.business.appmanager.AppListItemView;
import com.uc.browser.business.appmanager.AppLoadingView;
import com.uc.browser.business.appmanager.AppManagerCallback;
import com.uc.browser.business.appmanager.DownloadViewHelper;
import com.uc.browser.business.appmanager.ProgressBarViewFactory;
import com.uc.browser.webwindow.ActionTracker;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.browser.webwindow.WebViewListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.PackageManagerHelper;
import com.uc.framework.TabPage;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.PatchDrawable;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.EmptyItemView;
import com.uc.framework.ui.customview.ItemClickListener;
import com.uc.framework.ui.customview.ItemLongPressListener;
import com.uc.framework.ui.customview.adapter.ViewHolder;
import com.uc.framework.ui.customview.embed.ListHostView;
import com.uc.framework.ui.customview.embed.ViewWrapper;
import com.uc.framework.ui.customview.embed.WrappedItemView;
import com.uc.framework.ui.customview.widget.ExpandableListView;
import com.uc.framework.ui.customview.widget.GroupCheckListener;
import com.uc.framework.ui.customview.widget.TextButton;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DownloadPageView extends LinearLayout
                             implements DownloadPageListener, DownloadViewListener, TabPage, GroupCheckListener,
                             ItemClickListener, ItemLongPressListener {

    /**
     * Set only at the end of initViews; onShow, refreshLists, refresh, refreshAddon and
     * getWebWindowView do nothing, or return null, while it is false.
     */
    boolean initialized = false;
    /**
     * Toolbar clicks are ignored unless this is true.
     */
    boolean editMode = false;
    /**
     * Source of both task lists and target of toolbar commands; it must be assigned before
     * initViews, because updateCounts reads it there without a null check.
     */
    public DownloadModel downloadModel;
    /**
     * Header of the unfinished-task group; its list view and its empty placeholder are inserted at
     * this header's index in the container.
     */
    @IField("mUncompletedGroup")
    private DownloadGroupView uncompletedGroup;
    public DownloadGroupView appGroup;
    DownloadGroupView dzclGroup;
    FileStorageView fileStorageView;
    public ExpandableListView listContainer;
    /**
     * Created lazily by setGroupVisible the first time unfinished tasks are shown, so it stays
     * null until then and every use checks for that.
     */
    @IField("mUncompleteListView")
    private DownloadListView uncompletedListView;
    /**
     * Header of the finished-task group, handled the same way as the unfinished one.
     */
    @IField("mCompletedGroup")
    private DownloadGroupView completedGroup;
    /**
     * Lazily created like the unfinished list view; its adapter is marked as completed each time
     * the group is shown.
     */
    @IField("mCompleteListView")
    private DownloadListView completedListView;
    /**
     * Passed to every app row built by addAppItems and addNewAppItems.
     */
    public DownloadViewHelper appManagerListener;
    /**
     * App data model shared by app rows, the loading placeholder and the app group header;
     * onGroupChecked dereferences it on any app group toggle, so it must be set before the user
     * can toggle that group.
     */
    public AppManagerCallback appManagerModel;
    /**
     * Always created by initGroups so later code can reference it, but only added to the list
     * while an addon receiver is found.
     */
    private DownloadGroupView appManagerGroup;
    /**
     * The three placeholders are created once, on first need, by getEmptyView and reused after
     * that.
     */
    private EmptyItemView emptyUncompletedItem;
    private EmptyItemView emptyCompletedItem;
    private AppLoadingView loadingItem;
    /**
     * Assigned by configureToolBar and null before that, so most uses check it first.
     */
    ToolBarConfig toolBar;
    /** The controller has put its items on toolBar. */
    boolean toolbarReady;
    /**
     * Host into which wrapped views (task lists, web content, addon bar) are attached; it must
     * exist before initGroups, because loadDownloadPageList attaches web content to it.
     */
    private ListHostView containerView;
    /**
     * Makes initAppManager run its body once.
     */
    boolean addonInitialized = false;
    /**
     * Bit mask of the FLAG_ constants; setFlag replaces the whole mask, so it normally holds a
     * single group bit, and 0 means nothing is selected, which lets onShow choose a default.
     */
    private int selectionFlags = 0;
    /**
     * Finished-task count recorded by refreshCompleted; refreshLists compares the model's count
     * against it to decide whether a relayout is needed.
     */
    private int completedCount = 0;
    /**
     * Millisecond timestamp from which the page has been visible; -1 means no visible period is
     * being timed.
     */
    private long visibleSince = -1;
    private VideoTipsView tipsView = null;
    /**
     * One adapter, bound to this page, serves as the listener for both task list views.
     */
    private ListEventListener listListener = new DownloadPageListenerAdapter(this);
    /**
     * Lets dispatchDraw notify the model only on the very first draw.
     */
    private boolean firstDraw = true;
    // 0: not checked yet, 1: a download bar addon is installed, 2: none installed
    private int addonState = 0;

    /**
     * Starts the visible-time clock at construction, so hiding the page reports a duration even if
     * no change to VISIBLE was seen first.
     */
    public DownloadPageView(Context context) {
        super(context);
        visibleSince = System.currentTimeMillis();
        setOrientation(VERTICAL);
    }

    /**
     * While the model is busy, ACTION_DOWN is consumed here and never passed on, so no item
     * receives the start of a tap during a running operation.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && downloadModel != null && downloadModel.isBusy()) {
        	return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Last value passed to setState; only 1 and 2 change the loading placeholder.
     */
    public int state;

    /**
     * State 1 hides the retry button and state 2 shows it and repaints; the visibility bytes 4 and
     * 0 have the same values as View.INVISIBLE and View.VISIBLE. initGroups calls this before
     * loadingItem exists, so in that call only the state is recorded.
     */
    public final void setState(int i) {
        state = i;
        if (loadingItem != null) {
            switch (state) {
                case 1:
                	AppLoadingView appLoadingView = loadingItem;
                    appLoadingView.retryButton.setVisibility((byte) 4);
                    ThemeManager.getInstance().getTheme();
                    appLoadingView.setMessage(ResTools.getString(429));
					break;
                case 2:
                	AppLoadingView appLoadingView2 = loadingItem;
                    appLoadingView2.retryButton.setVisibility((byte) 0);
                    ThemeManager.getInstance().getTheme();
                    appLoadingView2.setMessage(ResTools.getString(430));
                    appLoadingView2.callInvalidate();
					break;
                default:
                    break;
                }
            }
    }
    /**
     * Clears just the given bits and keeps the others, unlike setFlag.
     */
    private void clearFlag(int flag) {
        selectionFlags &= ~flag;
    }

    /**
     * Replaces the whole mask instead of adding a bit: a mask of 3 followed by setFlag(2) gives 2,
     * and setFlag(0) clears everything.
     */
    private void setFlag(int flag) {
        selectionFlags = 0;
        selectionFlags |= flag;
    }

    /**
     * True only when every bit of flag is present in the mask; with a mask of 2, hasFlag(2) is
     * true and hasFlag(1) is false.
     */
    final boolean hasFlag(int flag) {
        return (((flag & 0xFFFF) & selectionFlags) == flag);
    }

    /**
     * Expands the group for the first selected flag in the order unfinished, completed, app, page,
     * addon. The remove button (item 40010) is disabled for every case except the two task groups,
     * whose enabled state is set by refreshUncompleted and refreshCompleted.
     */
    public final void refreshToolbar() {
        ToolBarEvent toolBarEvent = null;
        if (toolBar != null) {
            toolBarEvent = toolBar.getItem(40010);
        }


        if (hasFlag(FLAG_UNCOMPLETED)) {
            listContainer.expandGroup(uncompletedGroup);
        } else if (hasFlag(FLAG_COMPLETED)) {
            listContainer.expandGroup(completedGroup);
        } else if (hasFlag(FLAG_APPMANAGER)) {
            listContainer.expandGroup(appGroup);
    		if (toolBarEvent != null) toolBarEvent.setEnabled(false);
        } else if (hasFlag(FLAG_DZCL)) {
            listContainer.expandGroup(dzclGroup);
    		if (toolBarEvent != null) toolBarEvent.setEnabled(false);
        } else if (hasFlag(FLAG_NEW_APPMANAGER)) {
            listContainer.expandGroup(appManagerGroup);
    		if (toolBarEvent != null) toolBarEvent.setEnabled(false);
        } else {
            // With no known group bit set, the list collapses and the mask returns to 0, so the
            // next onShow picks a default group again.
            listContainer.collapseAll();
            selectionFlags = 0;

    		if (toolBarEvent != null) toolBarEvent.setEnabled(false);
        }
    }

    /**
     * Styles one group header for the current theme: expand/collapse indicator images, text colors
     * and background. If the patch drawable cannot be loaded, the indicator keeps its old images,
     * but colors and backgrounds are still applied.
     */
    private static void applyGroupStyle(DownloadGroupView downloadGroupView) {
        ThemeManager.getInstance().getTheme();
        PatchDrawable patchDrawable = (PatchDrawable) ResTools.getDrawable("downwindow_1_patchdrawable.xml");
        if (patchDrawable != null) {
            Drawable cloudDrawable = patchDrawable.getDrawable("download_down");
            Drawable cloudOpenDrawable = patchDrawable.getDrawable("download_up");
            downloadGroupView.collapsedDrawable = cloudDrawable;
            downloadGroupView.expandedDrawable = cloudOpenDrawable;
            // The indicator is repainted from the current expanded state right away, so a theme
            // change takes effect without waiting for the next toggle.
            downloadGroupView.indicatorView.setBackgroundDrawable(downloadGroupView.expanded ? downloadGroupView.expandedDrawable : downloadGroupView.collapsedDrawable);
        }

		ListThemeHelper downloadingProgressTheme = new ListThemeHelper();
        Drawable[] drawables = downloadingProgressTheme.createBackgrounds();

		int normalColor = ResTools.getColor("baselist_foldingbar_text_default_color");
		int selectedColor = ResTools.getColor("baselist_foldingbar_text_focused_color");

        downloadGroupView.textColor = normalColor;
        downloadGroupView.focusedTextColor = selectedColor;

        downloadGroupView.setBackgroundDrawable(drawables);
    }

    /**
     * Rebuilds the finished-task group from the model: shows or hides its list view, updates the
     * header title and count, enables the remove button only when tasks exist, and finally lets
     * showGroup add or drop the empty placeholder.
     */
    private void refreshCompleted() {
        ThemeManager.getInstance().getTheme();
        ArrayList taskList = downloadModel.getFinishedTasks();
        boolean hasCompletedTasks;
        // Stored in the field so that refreshLists can detect a count change later.
        completedCount = taskList.size();
        if (completedCount > 0) {
            hasCompletedTasks = true;
        } else {
            hasCompletedTasks = false;
        }
        if (hasCompletedTasks) { 
            setGroupVisible(completedGroup, true);
            completedListView.setTasks(taskList);
        } else {
            setGroupVisible(completedGroup, false);
            // The list view is created only on the first non-empty show, so hiding before that has
            // nothing to clear.
            if (completedListView != null) {
                completedListView.clear();
            }
        }
        String completedTitle = ResTools.getString(413);
        completedGroup.setTitleAndCount(completedTitle, completedCount);
        if (toolBar != null) {
            ToolBarEvent removeBtn = toolBar.getItem(40010);
            if (removeBtn != null) {
                removeBtn.setEnabled(hasCompletedTasks);
            }
        }
        // Runs after the list view was inserted or removed, so the header's child count already
        // reflects it when the placeholder is decided.
        showGroup(FLAG_COMPLETED);
    }

    /**
     * Same steps as refreshCompleted for unfinished tasks, except that the count is not kept in a
     * field, which is why refreshLists always relays out this group.
     */
    private void refreshUncompleted() {
        boolean hasUncompletedTasks;
        ThemeManager.getInstance().getTheme();
        ArrayList taskList = downloadModel.getUnfinishedTasks();
        int size = taskList.size();
        if (size > 0) {
            hasUncompletedTasks = true;
        } else {
            hasUncompletedTasks = false;
        }
        if (hasUncompletedTasks) {
            setGroupVisible(uncompletedGroup, true);
            uncompletedListView.setTasks(taskList);
        } else {
            setGroupVisible(uncompletedGroup, false);
            if (uncompletedListView != null) {
                uncompletedListView.clear();
            }
        }
        String uncompletedTitle = ResTools.getString(412);
        uncompletedGroup.setTitleAndCount(uncompletedTitle, size);
        if (toolBar != null) {
            ToolBarEvent removeBtn = toolBar.getItem(40010);
            if (removeBtn != null) {
                removeBtn.setEnabled(hasUncompletedTasks);
            }
        }
        showGroup(FLAG_UNCOMPLETED);
    }

    /**
     * Runs when the page becomes visible. With nothing selected, it picks the unfinished group if
     * any unfinished task exists, otherwise the finished group if any finished task exists; for
     * example 0 unfinished and 3 finished tasks select FLAG_COMPLETED, refreshCompleted rebuilds
     * that list and refreshToolbar expands it.
     */
    private void onShow() {
        if (initialized) {
            ArrayList completedTaskList = downloadModel.getFinishedTasks();
            ArrayList uncompletedTaskList = downloadModel.getUnfinishedTasks();
            boolean hasCompletedTasks = completedTaskList.size() > 0 ;
            boolean hasUncompletedTasks = uncompletedTaskList.size() > 0;
            if (selectionFlags == 0) {
                if (hasUncompletedTasks) {
                    setFlag(FLAG_UNCOMPLETED);
                } else if (hasCompletedTasks) {
                    setFlag(FLAG_COMPLETED);
                } else {
                    clearFlag(FLAG_UNCOMPLETED);
                    clearFlag(FLAG_COMPLETED);
                }
            }
            // When the addon entry is enabled, this replaces the mask with FLAG_NEW_APPMANAGER,
            // and then neither task list is rebuilt below.
            updateAddonEntry();
            if (hasFlag(FLAG_COMPLETED)) {
                refreshCompleted();
            } else if (hasFlag(FLAG_UNCOMPLETED)) {
                refreshUncompleted();
            }
            // Both header counts are refreshed even though at most one list was rebuilt.
            updateCounts();
            refreshToolbar();
            listContainer.reLayout();
            listContainer.callInvalidate();
        }
    }

    /**
     * Rebuilds a task list only when it is missing or its adapter is empty; an existing list is
     * left in place and only counts and drawing are refreshed.
     */
    public final void refreshLists() {
        if (initialized) {
            boolean bNeedInvalidate = false;
            if (hasFlag(FLAG_COMPLETED)) {
                int taskCount = downloadModel.getFinishedCount();
                // For the finished group, a relayout is needed only when the model's count differs
                // from the one recorded by the last refreshCompleted; for example recorded 3 and
                // model 4 gives a relayout.
                boolean bTaskCountChanged = (completedCount != taskCount);
                bNeedInvalidate = bTaskCountChanged;
                boolean bIsListEmpty = (completedListView != null && completedListView.adapter.count == 0) || (completedListView == null);
                if (bIsListEmpty) {
                    refreshCompleted();
                }
            } else if (hasFlag(FLAG_UNCOMPLETED)) {
                boolean bIsListEmpty = uncompletedListView != null ? uncompletedListView.adapter.count == 0 : true;
                if (bIsListEmpty) {
                    refreshUncompleted();
                }
                bNeedInvalidate = true;
            }
            updateCounts();
            if(bNeedInvalidate) {
                listContainer.reLayout();
            }
            listContainer.callInvalidate();
        }
    }

    /**
     * Reads both sizes from the model on each call. The local completedCount hides the field, so
     * the field keeps the value left by refreshCompleted.
     */
    private void updateCounts() {
        ThemeManager.getInstance().getTheme();
        String sUncompleted = ResTools.getString(412);
        String sCompleted = ResTools.getString(413);
        int uncompletedCount = downloadModel.getUnfinishedTasks().size();
        uncompletedGroup.setTitleAndCount(sUncompleted, uncompletedCount);
        int completedCount = downloadModel.getFinishedTasks().size();
        completedGroup.setTitleAndCount(sCompleted, completedCount);
    }

    /**
     * Nothing is released or paused when the tab is suspended.
     */
    @Override
    public final void suspend() {
    }

    /**
     * One-time build. addContentViews, reached through initListContainerView, calls
     * removeAllViews, so the storage bar has to be added afterwards to end up below the list.
     * updateCounts needs downloadModel and applyTheme needs the groups, and initialized is set
     * last so the other methods act only once every view exists.
     */
    public final void initViews() {
        if (!initialized) {
            ThemeManager.getInstance().getTheme();
            initListContainerView();
            int fileStorageUsageViewHeight = (int) ResTools.getDimension(R.dimen.file_storage_usage_height);
            fileStorageView = new FileStorageView(getContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, fileStorageUsageViewHeight);
            this.addView(fileStorageView, param);
            updateCounts();
            applyTheme();
            initialized = true;
        }
    }

    /**
     * containerView is created first because initGroups attaches web content to it, and
     * addContentViews then puts it into this layout.
     */
    private void initListContainerView() {
        containerView = new ListHostView(getContext());
        initGroups();
        addContentViews();
    }

    /**
     * Creates every group header from one inflated header layout, adds them to the container in
     * display order, and registers this page as click, group-check and long-press listener.
     */
    private void initGroups() {
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.download_task_group, null);
        ViewHolder viewHolder = new ViewHolder(headerView);
        uncompletedGroup = new DownloadGroupView(viewHolder);
        completedGroup = new DownloadGroupView(viewHolder);
        appGroup = new DownloadGroupView(viewHolder);
        setState(1);
        dzclGroup = new DownloadGroupView(viewHolder);
        listContainer = new ExpandableListView();
        int downloadGroupHeight = (int) ResTools.getDimension(R.dimen.download_group_h);
        uncompletedGroup.height = downloadGroupHeight;
        // The order of addChild calls sets the on-screen order: uncompleted, completed, then the
        // apps (the app manager, filled once its model has loaded), the optional page group and the addon group.
        listContainer.addChild((BaseView) uncompletedGroup);
        completedGroup.height = downloadGroupHeight;
        listContainer.addChild((BaseView) completedGroup);
        appGroup.height = downloadGroupHeight;
        appGroup.setTitle(ResTools.getString(424));
        listContainer.addChild((BaseView) appGroup);
        // Called after dzclGroup exists, so loadDownloadPageList can mark it as holding web
        // content.
        List dzclItemList = loadDownloadPageList();
        // The page group is added only when a web page list came back, which requires a configured
        // URL and a web view that could be built.
        if (dzclGroup != null && dzclItemList != null) {
            dzclGroup.height = downloadGroupHeight;
            String dzclGroupTitle = ServiceModel.getDownloadPageTitle();
            // An empty service title falls back to a string resource.
            if (dzclGroupTitle.length() == 0) {
                dzclGroupTitle = ResTools.getString(414);
            }
            dzclGroup.setTitle(dzclGroupTitle);
            dzclGroup.setChildren(dzclItemList);
            listContainer.addChild((BaseView) dzclGroup);
        }
        appManagerGroup = new DownloadGroupView(viewHolder);
        appManagerGroup.height = downloadGroupHeight;
        String appManagerTitle = ResTools.getString(500);
        appManagerGroup.setTitle(appManagerTitle);
        // The addon group header is left out of the list when no addon receiver is found;
        // refreshAddon can add it later.
        if (isAddonEnabled()) {
            listContainer.addChild((BaseView) appManagerGroup);
        }
        containerView.setListView(listContainer);
        listContainer.itemClickListener = this;
        listContainer.setGroupCheckListener(this);
        listContainer.itemLongPressListener = this;
    }

    /**
     * Caches the result of one broadcast receiver query: 1 if at least one receiver handles the
     * download bar action, otherwise 2. If the PackageManagerHelper instance is null, the state
     * stays 0 and false is returned, so the query is tried again on the next call.
     */
    private boolean isAddonEnabled() {
        if (addonState == 0 && PackageManagerHelper.getInstance() != null) {
            if (PackageManagerHelper.getInstance().queryReceivers(new Intent("addon.action.DOWNLOAD_BAR_EVENT")).size() > 0) {
                addonState = 1;
            } else {
                addonState = 2;
            }
        }
        return addonState == 1;
    }

    /**
     * Only stores the toolbar; button states are set later by the refresh paths.
     */
    @Override
    public final void configureToolBar(ToolBarConfig toolBar) {
        this.toolBar = toolBar;
    }

    /**
     * Removes the addon group header and the children it reports from the list, then empties the
     * addon bar. addonBarHolder is read without a null check, so this may run only after
     * initAppManager has created it.
     */
    private void clearAddon() {
        listContainer.removeChild(appManagerGroup);
		int childCount = appManagerGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            listContainer.removeChild(appManagerGroup.getChildAt(i));
        }
        AddonBarHolder addonBarHolder2 = this.addonBarHolder;
        if (addonBarHolder2.barView != null) {
            addonBarHolder2.barView.removeAllViews();
        }
    }

    /**
     * With no addon receiver, it resets the addon group and removes it. Otherwise it rebuilds the
     * section: the web window item is removed first and added again at the end, so it stays after
     * the addon group and the bar view inserted at that group's index. updateAddonEntry may then
     * select and expand the group.
     */
    final void refreshAddon() {
        if (!isAddonEnabled()) {
            this.appManagerGroup.reset();
            clearAddon();
            listContainer.reLayout();
            listContainer.callInvalidate();
        } else if (initialized) {
            ThemeManager.getInstance().getTheme();
            BaseView appManagerWindow = getWebWindowView();
            if (appManagerWindow != null) {
                listContainer.removeChild(appManagerWindow);
            }
            clearAddon();
            this.appManagerGroup.height = (int) ResTools.getDimension(R.dimen.app_manager_group_item_height);
            DownloadGroupView downloadGroupView = this.appManagerGroup;
            ThemeManager.getInstance().getTheme();
            downloadGroupView.setTitle(ResTools.getString(500));
            listContainer.addChild((BaseView) this.appManagerGroup);
            ExpandableListView expandableListView = listContainer;
            expandableListView.insertChild(expandableListView.indexOf(this.appManagerGroup), addonBarHolder.getView(this.containerView));
            if (appManagerWindow != null) {
                listContainer.addChild(appManagerWindow);
            }
            updateAddonEntry();
            listContainer.reLayout();
            listContainer.callInvalidate();
        }
    }

    /**
     * Only the two task groups are handled; for any other group this does nothing. A list view is
     * created on first show, bound to the model and the shared listener, and the containsChild
     * check keeps repeated refreshes from inserting the same view twice. Hiding removes the view
     * but keeps the object for reuse.
     */
    private void setGroupVisible(DownloadGroupView downloadGroup, boolean bShow) {
        if (downloadGroup == uncompletedGroup) {
            if (bShow) {
                if (uncompletedListView == null) {
                	uncompletedListView = new DownloadListView(getContext());
                	uncompletedListView.model = downloadModel;
                	uncompletedListView.setListener(listListener);
                }
                BaseView bufferedView = uncompletedListView.getView(this.containerView);
                if (!downloadGroup.containsChild(bufferedView)) {
                	listContainer.insertChild(listContainer.indexOf(downloadGroup), bufferedView);
                	bufferedView.setVisibility((byte) 0);
                }
            } else {
            	if (uncompletedListView != null) {
            		listContainer.removeChild(uncompletedListView.getView(containerView));
            	}
            }
        } else if (downloadGroup == completedGroup) {
            if (bShow) {
                if (completedListView == null) {
                	completedListView = new DownloadListView(getContext());
                	completedListView.model = downloadModel;
                	completedListView.setListener(listListener);
                }
                BaseView bufferedView = completedListView.getView(this.containerView);
                if (!downloadGroup.containsChild(bufferedView)) {
                	listContainer.insertChild(listContainer.indexOf(downloadGroup), bufferedView);
                	bufferedView.setVisibility((byte) 0);
                } 
                completedListView.adapter.completed = true;
            } else {
            	if (completedListView != null) {
            		listContainer.removeChild(completedListView.getView(containerView));
            	}
            }
        }
    }

    /**
     * Manages the empty placeholder of a group: with no children, the placeholder is inserted;
     * with more than one, such as the placeholder plus a newly inserted list view, it is removed.
     * With exactly one child nothing changes, and flags without a group here (such as
     * FLAG_NEW_APPMANAGER) do nothing.
     */
    public final void showGroup(int flag) {
        DownloadGroupView emptyItem = null;
        switch (flag) {
            case FLAG_UNCOMPLETED:
                emptyItem = uncompletedGroup;
                break;
            case FLAG_COMPLETED:
                emptyItem = completedGroup;
                break;
            case FLAG_APPMANAGER:
                emptyItem = appGroup;
                break;
            case FLAG_DZCL:
                emptyItem = dzclGroup;
                break;
            default:
                break;
        }
        if (emptyItem != null) {
            if (emptyItem.getChildCount() <= 0) {
            	BaseView placeholderView = getEmptyView(flag);
                if (!emptyItem.containsChild(placeholderView)) {
                    listContainer.insertChild(this.listContainer.indexOf(emptyItem), placeholderView);
                    placeholderView.setVisibility((byte) 0);
                }
            } else if (emptyItem.getChildCount() > 1) {
            	BaseView placeholderView = getEmptyView(flag);
            	listContainer.removeChild(placeholderView);
            }
        }
    }

    /**
     * Returns the placeholder for a flag, creating it once: a loading view built with
     * appManagerModel for the app group, and separate but identical empty-text views for the two
     * task groups. Any other flag gives null.
     */
    private BaseView getEmptyView(int flag) {
        BaseView emptyView = null;
    	ThemeManager.getInstance().getTheme();
        switch (flag) {
            case FLAG_APPMANAGER:
                if (loadingItem == null) {
                    ViewGroup loadingView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.app_manager_loading_update, null);
                    ProgressBarViewFactory appProgressBarViewFactory = new ProgressBarViewFactory(loadingView);
                    loadingItem = new AppLoadingView(appManagerModel, appProgressBarViewFactory);
                    loadingItem.fixedWidth = (int) ResTools.getDimension(R.dimen.app_manager_loading_height);
                }
                emptyView = loadingItem;
                break;
            case FLAG_UNCOMPLETED:
                if (emptyUncompletedItem == null) {
                	emptyUncompletedItem = new EmptyItemView();
                	emptyUncompletedItem.height = (int) ResTools.getDimension(R.dimen.download_empty_item_height);
                	emptyUncompletedItem.text = ResTools.getString(433);
                }
                emptyView = emptyUncompletedItem;
                break;
            case FLAG_COMPLETED:
                if (emptyCompletedItem == null) {
                	emptyCompletedItem = new EmptyItemView();
                	emptyCompletedItem.height = (int) ResTools.getDimension(R.dimen.download_empty_item_height);
                	emptyCompletedItem.text = ResTools.getString(433);
                }
                emptyView = emptyCompletedItem;
                break;
            default:
                break;
        }
        return emptyView;
    }

    // Sums the sizes (e.g. "12.5MB") of the updatable apps and shows them in the app group header.
    public final void updateSizeTotal() {
        // The item count leaves one child out: 4 children give 3 items, and 0 children give -1,
        // which is clamped to 0 while the loop runs no times. Each size has "B" and "M" removed
        // before parsing, so "12.5MB" counts as 12.5; a value like "800KB" becomes "800K", fails
        // to parse, is reported and is skipped. Sizes 12.5 and 3.2 give a total shown as "15.7".
        // appHeadItem must already exist, which initAppManager ensures.
        BaseView appInfoView;
        int childCount = appGroup.getChildCount() - 1;
        int itemCount;
        if (childCount > 0) {
            itemCount = childCount;
        } else {
            itemCount = 0;
        }
        double totalSize = 0;
        for (int i = 0; i < childCount + 1; i++) {
            appInfoView = appGroup.getChildAt(i);
            if (appInfoView instanceof AppListItemView) {
                AppDataInfo appDataInfo = ((AppListItemView) appInfoView).appInfo;
                String size = appDataInfo.getSize();
                try {
                    totalSize += Double.parseDouble(size.replace("B", "").replace("M", ""));
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        ThemeManager.getInstance().getTheme();
        String appGroupTitle = ResTools.getString(424);
        appGroup.setTitleAndCount(appGroupTitle, itemCount);
        ThemeManager.getInstance().getTheme();
        String summary = ResTools.getString(426);
        appHeadItem.setTitle(StringUtil.format(summary, new String[]{String.valueOf(itemCount), decimalFormat.format(totalSize)}));
        appHeadItem.callInvalidate();
    }

    /**
     * Applies divider colors and then styles every group header, including the page group even
     * when it was not added to the list.
     */
    private void applyTheme() {
    	new ListThemeHelper();
    	listContainer.dividerColor = ResTools.getColor("baselist_divider_color");
    	listContainer.groupDividerColor = ResTools.getColor("baselist_foldingbar_divider_color");
        applyGroupStyle(uncompletedGroup);
        applyGroupStyle(completedGroup);
        applyGroupStyle(appGroup);
        if (appManagerGroup != null) {
            applyGroupStyle(appManagerGroup);
        }
        applyGroupStyle(dzclGroup);
    }
    
    /**
     * Tab title, read from a string resource.
     */
    @Override
    public final String getTitle() {
        ThemeManager.getInstance().getTheme();
        return ResTools.getString(2385);
    }

    /**
     * Theme change handler. Beyond the headers, it re-themes placeholders, task lists and addon
     * items, rebuilding each addon icon from its stored bitmap through the theme transform, and it
     * rebinds the app rows. Every child of the addon bar is cast to AddonItemView, so the bar must
     * hold only that type.
     */
    @Override
    public final void refresh() {
        if (initialized) {
            applyTheme();

            if (emptyUncompletedItem != null) {
            	emptyUncompletedItem.onThemeChanged();
            }
            if (emptyCompletedItem != null) {
            	emptyCompletedItem.onThemeChanged();
            }
            if (completedListView != null) {
            	completedListView.onThemeChanged();
            }
            if (uncompletedListView != null) {
            	uncompletedListView.onThemeChanged();
            }
            if (this.addonBarHolder != null) {
                AddonBarHolder addonBarHolder2 = this.addonBarHolder;
                if (addonBarHolder2.barView != null) {
                	AddonBarView addonBarView = addonBarHolder2.barView;
                    addonBarView.onThemeChanged();
                    for (int i = 0; i < addonBarView.getChildCount(); i++) {
                    	AddonItemView addonItemView = (AddonItemView) addonBarView.getChildAt(i);
                        ResTools theme = ThemeManager.getInstance().getTheme();
                        addonItemView.titleView.setTextColor(ResTools.getColor("download_addon_item_text_color"));

                        BitmapDrawable icon = new BitmapDrawable(addonItemView.iconBitmap);
                        theme.transformDrawable(icon);
                        addonItemView.iconView.setImageDrawable(icon);

                        Drawable addonItemBGNormal = ResTools.getDrawable("download_addon_item.xml");
                        addonItemView.setBackgroundDrawable(addonItemBGNormal);
                    }
                }
            }
        	this.refreshItemStates();
            listContainer.reLayout();
            listContainer.callInvalidate();
        }
    }

    /**
     * The page itself is the tab's content view.
     */
    @Override
    public final View getContentView() {
        return this;
    }

    /**
     * State 0 shows the page and runs onShow only when it was not visible before and the stored
     * refresh flag is unset. State 1 hides it. State 2 resets the platform state and, if the
     * refresh flag is set, runs onShow and clears the flag, so that refresh happens once.
     */
    @Override
    public final void dispatchWindowState(byte byState) {
        boolean refreshData = TempPreferences.getFlag("7204E324AED34BF91D978E2BB01DCCD5");
        if (byState == 0) {
            setVisibility(VISIBLE);
            if (!visible && !refreshData) {
                DownloadWindow.resetPlatformState();
                onShow();
            }
            visible = true;
        } else if (byState == 1) {
            visible = false;
            setVisibility(INVISIBLE);
            downloadModel.isBusy();
        } else if (byState == 2) {
            DownloadWindow.resetPlatformState();
            if (refreshData) {
                onShow();
                TempPreferences.setFlag("7204E324AED34BF91D978E2BB01DCCD5", false);
            }
        }
    }

    /**
     * The list container's scroll state is reset to 0 when the page leaves the window.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(listContainer != null) {
            listContainer.setScrollState(0);
        }
    }

    @Override
    public final void onToolBarItemLongClick(ToolBarEvent event) {
    }

    /**
     * Acts only in edit mode and while the model is idle; item ids are matched by number. For the
     * remove item, the unfinished group is checked first: it is used if it is expanded and has
     * tasks, otherwise the finished group under the same conditions, and the model receives a type
     * byte (101 or 102) together with that group's count.
     */
    @Override
    public final void onToolBarItemClick(ToolBarEvent event) {
        if (editMode && !downloadModel.isBusy()) {
            int id = event.id;
            if (id == 40014) {
            	downloadModel.onWindowExitEvent(true);
            } else if (id == 40010) {
                if (uncompletedGroup.expanded && downloadModel.getUnfinishedCount() > 0) {
                    downloadModel.showNetworkTip((byte) 101, downloadModel.getUnfinishedCount());
                    StatsModel.addCustomStats("dl_18");
                } else if (completedGroup.expanded && downloadModel.getFinishedCount() > 0) {
                    downloadModel.showNetworkTip((byte) 102, downloadModel.getFinishedCount());
                    StatsModel.addCustomStats("dl_18");
                }
            } else if (id == 40011) {
            	downloadModel.handleToolbarCommand();
                StatsModel.addCustomStats("dl_28");
            } else if (id == 40023) {
            	downloadModel.handleToolbarExtraCommand();
            }
        }
    }

    /**
     * Builds the wrapped web item once and reuses it from then on. It returns null before
     * initViews has finished or when createLpView yields no view, and the item is marked full
     * width.
     */
    private BaseView getWebWindowView() {
        BaseView appManagerWindowView = null;
        if (initialized) {
            if (webWindowView != null) {
                appManagerWindowView = webWindowView;
            } else {
                View lpWebContent = createLpView();
                if (lpWebContent != null) {
                	ViewWrapper lpWebContainer = new ViewWrapper(lpWebContent);
                    lpWebContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
                    lpWebContainer.attach(containerView);
                    ThemeManager.getInstance().getTheme();
                    lpWebContainer.setBackgroundColor(ResTools.getResourceColor(R.color.downloadwindow_websize_bg));
                    appManagerWindowView = webWindowView = new WrappedItemView(lpWebContainer);
                    ((WrappedItemView) appManagerWindowView).fullWidth = true;
                }
            }
        }
        return appManagerWindowView;
    }

    /**
     * A web view is built only when the service URL is not empty, and loading it is deferred by
     * 1200 ms through LpLoadTask. Any exception is reported, and whatever view was obtained before
     * it is returned, possibly null.
     */
    private View createLpView() {
        View lpViewContent = null;
        try {
            String appManagerUrl = ServiceModel.getLpDownloadUrl();
            if (!TextUtils.isEmpty(appManagerUrl)) {
                lpWindow = new ShellWebViewBuilder(getContext()).build();
                lpWindow.setSource(1);
                lpWindow.initialize();
                lpViewContent = lpWindow.getWebView();
                if (lpViewContent != null) {
                	WebViewListener callback = createCallback(null);
                	lpWindow.setWebViewListener(callback);
                	postDelayed(new LpLoadTask(this, appManagerUrl), 1200L);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException();
        }
        return lpViewContent;
    }

    /**
     * Goes over the app group's children: app rows are bound again, and nested app group views
     * have their theme updated.
     */
    private void refreshItemStates() {
        AppListItemView appManagerItem;
        int childCount = appGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            BaseView appManagerGroupView = appGroup.getChildAt(i);
            if (appManagerGroupView instanceof AppListItemView) {
            	appManagerItem = (AppListItemView) appManagerGroupView;
                appManagerItem.bindViews();
            } else if (appManagerGroupView instanceof AppGroupView) {
                ((AppGroupView) appManagerGroupView).updateTheme();
            }
        }
    }

    /**
     * Removes the app group's children from the container, starting with the last index, so if a
     * removal also drops the child from the group, the indices still to be visited stay valid.
     */
    public final void removeItems() {
        int appItemsCount = appGroup.getChildCount();
        for (int i = appItemsCount - 1; i >= 0; i--) {
            BaseView applistChild = appGroup.getChildAt(i);
            listContainer.removeChild(applistChild);
        }
    }

    /**
     * Bit for the addon group; it is set only by updateAddonEntry and cleared by any later
     * setFlag.
     */
    static final int FLAG_NEW_APPMANAGER = 16;

    /**
     * All rows share one inflated layout through a single factory. Each row gets a fixed height,
     * is marked "updateable", is bound and is inserted at the app group's index; an empty list
     * adds nothing.
     */
    public final void addAppItems(List appInfos) {
        ThemeManager.getInstance().getTheme();
        int itemHeight = (int) ResTools.getDimension(R.dimen.downloading_task_item_height);
        ViewGroup appListItemView = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.applistitem_downloading, null);
        ProgressBarViewFactory appProgressBarViewFactory = new ProgressBarViewFactory(appListItemView);
        Iterator appInfoIterator = appInfos.iterator();
        while (appInfoIterator.hasNext()) {
            AppListItemView applistItem = new AppListItemView(appProgressBarViewFactory, this.mContext, appManagerModel, (AppDataInfo) appInfoIterator.next(), appManagerListener);
            applistItem.fixedHeight = itemHeight;
            applistItem.status = "updateable";
            applistItem.bindViews();
            listContainer.insertChild(listContainer.indexOf(appGroup), applistItem);
        }
    }

    /**
     * Adds only the entries of appInfoItems whose package name is absent from appInfos: with
     * appInfos holding a and b, and appInfoItems holding a and c, only c is added. A null
     * appInfoItems adds nothing, and every row shows a button text taken from a string resource.
     */
    public final void addNewAppItems(List appInfos, List appInfoItems) {
        if (appInfoItems != null) {
            ThemeManager.getInstance().getTheme();
            int itemHeight = (int) ResTools.getDimension(R.dimen.downloading_task_item_height);
            ViewGroup appListItemView = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.applistitem, null);
            ProgressBarViewFactory appProgressBarViewFactory = new ProgressBarViewFactory(appListItemView);
            Iterator appInfoIterator = appInfoItems.iterator();
            while (appInfoIterator.hasNext()) {
            	AppDataInfo appInfoItem = (AppDataInfo) appInfoIterator.next();
                String packageName = appInfoItem.getPackageName();
                boolean repeat = false;
                for (int i = 0; i < appInfos.size(); i++) {
                    if (((AppDataInfo) appInfos.get(i)).getPackageName().equals(packageName)) {
                        repeat = true;
                        break;
                    }
                }
                if (!repeat) {
                    AppListItemView applistItem = new AppListItemView(appProgressBarViewFactory, this.mContext, appManagerModel, appInfoItem, appManagerListener);
					applistItem.fixedHeight = itemHeight;
                    TextButton appManagerButton = (TextButton) applistItem.findViewById(R.id.appMgrBtn);
                    ThemeManager.getInstance().getTheme();
                    appManagerButton.setText(ResTools.getString(427));
                    applistItem.status = "updateable";
                    applistItem.bindViews();
                    listContainer.insertChild(listContainer.indexOf(appGroup), applistItem);
                }
            }
        }
    }

    /**
     * Listener for an embedded web view; r is null for the web window item and a
     * DownloadPageCallback for the page group.
     */
    private WebViewListener createCallback(final Runnable r) {
        return new DownloadPageWebListener(this, r);
    }

    /**
     * The model hears about the opened page once, before the first frame's children are drawn.
     */
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        if (firstDraw) {
        	firstDraw = false;
        	downloadModel.onPageOpened();
        }
        super.dispatchDraw(canvas);
    }

    /**
     * The single-item list is cached, so repeated calls reuse the same wrapped web view instead of
     * building another one. The method returns null when no web view could be created or wrapping
     * it failed.
     */
    private List loadDownloadPageList() {
        List dzclList = null;
        if (cachedAddonItems != null) {
            dzclList = cachedAddonItems;
        } else {
        	View webContent = createDownloadPageView();
            if (webContent != null) {
                try {
                    ViewWrapper webContainer = new ViewWrapper(webContent);
                    webContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
                    webContainer.attach(containerView);
                    WrappedItemView webView = new WrappedItemView(webContainer);
                    cachedAddonItems = new ArrayList();
                    cachedAddonItems.add(webView);
                    if (dzclGroup != null) {
                        dzclGroup.hasWebContent = true;
                    }
                    dzclList = cachedAddonItems;
                } catch (Exception e) {
                    ErrorReporter.reportException();
                }
            }
        }
        return dzclList;
    }

    /**
     * A null or empty URL gives null. Otherwise a web view is built, and loading it is deferred by
     * 1000 ms through DownloadPageLoadTask. On any exception the error is reported and null is
     * returned, even if a view was already created.
     */
    private View createDownloadPageView() {
        boolean hasContent;
        View webContent = null;
        try {
        	String downloadPageUrl = ServiceModel.getDownloadPageUrl();
            if (downloadPageUrl == null || downloadPageUrl.length() == 0) {
                hasContent = false;
            } else {
                downloadPageWindow = new ShellWebViewBuilder(getContext()).build();
                downloadPageWindow.setSource(1);
                downloadPageWindow.initialize();
                webContent = downloadPageWindow.getWebView();
                boolean hasContentLocal = webContent != null;
                boolean hasValidWindow = downloadPageWindow != null;
                hasContent = hasContentLocal & hasValidWindow;
                if (hasContent) {
                	WebViewListener callback = createCallback(new DownloadPageCallback(this));
                	downloadPageWindow.setWebViewListener(callback);
                	postDelayed(new DownloadPageLoadTask(this, downloadPageUrl), 1000L);
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException();
            webContent = null;
        }
        return webContent;
    }

    /**
     * Clears the layout, then adds the tips bar only while its dismissal setting is unset. The
     * list gets height 0 with weight 1, so it fills whatever space the tips bar and the later
     * storage bar leave.
     */
    private void addContentViews() {
        removeAllViews();
        if (!SettingFlags.getFlag("8EF0A61F53723F5A6E0D193DF1732BD2")) {
            ThemeManager.getInstance().getTheme();
            int tipsHeight = (int) ResTools.getDimension(R.dimen.my_video_tips_height);
            LinearLayout.LayoutParams tipsParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tipsHeight);
            tipsView = new VideoTipsView(mContext, this);
            this.addView(this.tipsView, tipsParam);
        }
        LinearLayout.LayoutParams listParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F);
        this.addView(this.containerView, listParam);
    }

    /**
     * Each group has its own bit (1, 2, 4, 8, 16), which lets hasFlag test the groups separately.
     */
    static final int FLAG_APPMANAGER = 4;
    static final int FLAG_DZCL = 8;
    public AppGroupView appHeadItem;
    static final int FLAG_COMPLETED = 2;
    static final int FLAG_UNCOMPLETED = 1;
    /**
     * Tracks the state from dispatchWindowState, so onShow runs only on a change from hidden to
     * shown.
     */
    private boolean visible = false;
    /**
     * Created by initAppManager; it is null before that.
     */
    AddonBarHolder addonBarHolder;
    /**
     * Web view shell from createLpView; it stays null when no URL is configured.
     */
    ShellWebView lpWindow;
    /**
     * Web view shell from createDownloadPageView; it stays null when no URL is configured.
     */
    ShellWebView downloadPageWindow;
    /**
     * Single-item list holding the wrapped page web view, kept by loadDownloadPageList.
     */
    private List cachedAddonItems;
    /**
     * Cached web window item from getWebWindowView.
     */
    private BaseView webWindowView;

    /**
     * Runs once and needs initViews first, since it uses listContainer. It creates the addon bar
     * holder with this page as listener; when a receiver exists, it inserts the bar at the addon
     * group's index, posts a notification if the entry is enabled but a given package is not
     * installed, and may select the addon group. It then appends the web window item and builds
     * appHeadItem, which updateSizeTotal requires.
     */
    public final void initAppManager() {
        if (!addonInitialized) {
        	AddonBarHolder addonBarHolder2 = new AddonBarHolder(getContext());
        	addonBarHolder = addonBarHolder2;
        	addonBarHolder2.listener = this;
            if (this.isAddonEnabled()) {
                listContainer.insertChild(listContainer.indexOf(this.appManagerGroup), addonBarHolder.getView(containerView));
                PendingTaskHolder.getInstance();
                boolean hasXunleiInstalled = PackageManagerHelper.getInstance().getPackageInfo("com.xunlei.downloadprovider") != null;
                ActionTracker.getInstance();
                boolean newAppManagerEnabled = ActionTracker.isAddonEntryEnabled();
                if (newAppManagerEnabled && !hasXunleiInstalled) {
                	NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.ADDON_NOT_INSTALLED));
                }
                updateAddonEntry();
            }
            BaseView appManagerWindow = getWebWindowView();
            if (appManagerWindow != null) {
                listContainer.addChild(appManagerWindow);
            }
            ThemeManager.getInstance().getTheme();
            ViewGroup appHeadItemView = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.app_manager_group_head_item, null);
            ProgressBarViewFactory appProgressBarViewFactory = new ProgressBarViewFactory(appHeadItemView);
            appHeadItem = new AppGroupView(appManagerModel, appProgressBarViewFactory);
            int appGroupItemHeight = (int) ResTools.getDimension(R.dimen.app_manager_group_item_height);
            appHeadItem.maxHeight = appGroupItemHeight;
            addonInitialized = true;
        }
    }

    /**
     * state is the new expanded state. For the task groups, the group is selected or the mask
     * cleared; expanding refreshes the lists and collapsing disables the remove button. The app
     * group dismisses its model on every toggle, and the page group only records the selection;
     * any other group header leaves the mask as it is. For every group except the task groups, the
     * remove button ends up disabled.
     */
    @Override
    public final void onGroupChecked(BaseView groupView, boolean state) {
        boolean handleToolbar = true;
        if (groupView instanceof DownloadGroupView) {
            if (uncompletedGroup == groupView) {
            	setFlag(state ? FLAG_UNCOMPLETED : 0);
                if (state) {
                	refreshLists();
                } else {
                    if (toolBar != null) toolBar.getItem(40010).setEnabled(false);
                }
            } else if (completedGroup == groupView) {
            	setFlag(state ? FLAG_COMPLETED : 0);
                if (state) {
                	refreshLists();
                } else {
                    if (toolBar != null) toolBar.getItem(40010).setEnabled(false);
                }
            } else if (appGroup == groupView) {
                setFlag(state ? FLAG_APPMANAGER : 0);
                appManagerModel.onDismiss();
                if (state) {
                    StatsModel.addCustomStats("app_manager");
                }
                handleToolbar = false;
            } else {
                if (dzclGroup == groupView) {
                    int nextFlag = state ? FLAG_DZCL : 0;
                    if (state) {
                        StatsModel.addCustomStats("dzcl_01");
                    }
                    setFlag(nextFlag);
                }
            	handleToolbar = false;
            }
            if (!handleToolbar && toolBar != null) {
             	ToolBarEvent toolBarEvent = toolBar.getItem(40010);
                toolBarEvent.setEnabled(false);
            }
        }
    }

    @Override
    public final void onItemPressed(BaseView parent, int groupPosition, BaseView view) {
    }

    /**
     * Only long presses on app rows are handled and consumed; every other item gets false.
     */
    @Override
    public final boolean onItemLongPress(BaseView parent, int groupPosition, BaseView view) {
        if (parent instanceof AppListItemView) {
            downloadModel.onAppItemLongPressed((AppListItemView) parent);
            return true;
        } else {
        	return false;
        }
    }

    /**
     * Drops the cached receiver result first, so refreshAddon sees newly installed or removed
     * addons.
     */
    @Override
    public final void onAddonChanged() {
        addonState = 0;
        refreshAddon();
    }

    /**
     * The time spent visible is measured in whole seconds: 20.9 s becomes 20 and records "dl_33",
     * while 21 s records "dl_34". Timing starts again only when the page is actually shown and is
     * not already being timed.
     */
    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            if (-1 == visibleSince && isShown()) {
                visibleSince = System.currentTimeMillis();
            }
        } else {
            if (-1 != visibleSince) {
                long visibleTime = (System.currentTimeMillis() - visibleSince) / 1000;
                if (visibleTime <= 20) {
                    StatsModel.addCustomStats("dl_33");
                } else {
                    StatsModel.addCustomStats("dl_34");
                }
                visibleSince = -1;
            }
        }
    }

    /**
     * Opening the video page is left to the model.
     */
    @Override
    public final void onTipsClicked() {
    	downloadModel.openVideoPage();
    }

    /**
     * Saves the dismissal in the setting flag, so later calls to addContentViews leave the tips
     * bar out.
     */
    @Override
    public final void onCloseClicked() {
        removeView(tipsView);
        SettingFlags.setFlag("8EF0A61F53723F5A6E0D193DF1732BD2", true);
    }

    /**
     * Finds the addon item by a fixed tag and shows its "new" badge; nothing happens when the
     * holder, bar, item or badge is missing.
     */
    public final void showAddonBar() {
        if (this.addonBarHolder != null) {
            AddonBarHolder addonBarHolder = this.addonBarHolder;
            if (addonBarHolder.barView != null) {
                AddonItemView appItemView = (AddonItemView) addonBarHolder.barView.findViewWithTag("com.xunlei.downloadprovider.com.xunlei.downloadprovider.ucaddon.UcAddonDonwloadBar.addon.action.DOWNLOAD_BAR_EVENT");
                if (appItemView != null && appItemView.newFlagView != null) {
                    appItemView.newFlagView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * When the entry is enabled and the holder exists, the mask is replaced by
     * FLAG_NEW_APPMANAGER, the addon group is expanded and its badge shown, which overrides the
     * default selection made by onShow.
     */
    private void updateAddonEntry() {
        ActionTracker.getInstance();
        if (ActionTracker.isAddonEntryEnabled() && addonBarHolder != null) {
            setFlag(FLAG_NEW_APPMANAGER);
            listContainer.expandGroup(this.appManagerGroup);
            showAddonBar();
        }
    }

}
