/*
 * Runs the browser history screen. Dispatcher messages add or update visit records in the shared
 * HistoryModel, and loadHistoryData passes the model's data to BookmarkTaskManager. One of four
 * views (by date, by visit count, by host, or empty) is then rebuilt inside the current
 * HistoryContentView. Row clicks either open the URL and leave the screen or, when an
 * ItemSaveListener was given, pass title and URL to it. Long clicks store the row in the selected*
 * fields for the later context menu choice. Save notifications are debounced on a main-looper
 * Handler, and the menu items and clear button are switched off while the empty view shows.
 */
package com.uc.browser.core.history.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.BookmarkModel;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.IconCache;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.application.tracking.UrlTracker;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.browser.bookmarkedit.ItemSaveListener;
import com.uc.browser.core.bookmark.callbacks.BookmarkMessage;
import com.uc.browser.core.bookmark.callbacks.BookmarkTaskManager;
import com.uc.browser.core.history.HistoryContentView;
import com.uc.browser.core.history.HistoryData;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.browser.core.history.HistoryItemView;
import com.uc.browser.core.history.HistoryListView;
import com.uc.browser.core.history.HistoryStatsListener;
import com.uc.framework.BasePanel;
import com.uc.framework.LegacyEnvironmentFrame;
import com.uc.framework.MenuPanelFactory;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelManager;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.ItemListView;
import com.uc.framework.ui.customview.OnItemClickListener;
import com.uc.framework.ui.customview.OnItemLongClickListener;
import com.uc.framework.ui.customview.container.ScrollContainer;
import com.uc.framework.ui.customview.list.ExpandableListView;
import com.uc.framework.ui.customview.list.ListItemView;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.List;
import java.util.Vector;

public final class HistoryWindow extends LegacyEnvironmentFrame implements HistoryPanelCallback, OnItemClickListener, OnItemLongClickListener {
    /**
     * Built on the first message 1268 and reused afterwards; it supplies the content view whenever
     * no viewController exists.
     */
    private HistoryListWindow listWindow = null;
    /**
     * Created only when the constructor gets a listener; its historyView then takes priority over
     * the list window's in getHistoryView.
     */
    public HistoryPanel viewController = null;
    /**
     * Filled from HistoryModel.getInstance() on first need. The show* methods read it directly
     * through checkEmptyHistory, so loadHistoryData or a handled 1044/1042 message must have run
     * before a list view is shown.
     */
    HistoryModel historyModel = null;
    // 0: by date, 1: by visit count, 2: by host, 3: empty
    byte displayMode = -1;
    /**
     * Mode restored when new history arrives while the empty view (mode 3) is current; it starts
     * as the date view.
     */
    byte defaultMode = 0;
    /**
     * When set, row clicks hand title and URL to it instead of opening the page, and
     * loadHistoryData forces the date view.
     */
    private ItemSaveListener externalListener;
    /**
     * Created on first use by getHandler and bound to the main looper, so saveTask runs on the UI
     * thread.
     */
    private Handler uiHandler;

    /**
     * Keeping one Runnable instance is what lets notify cancel an earlier delayed post with
     * removeCallbacks before posting it again.
     */
    private Runnable saveTask = new HistoryClearTask(this);

    /**
     * Set by onItemLongClick and read later by onContextMenuItemClick, which relies on a long
     * click having stored a row first.
     */
    HistoryItemView selectedItem = null;
    /**
     * Position passed with the long click; turned into a group index for stats when the parent is
     * an ExpandableListView.
     */
    int selectedPosition = -1;
    /**
     * Parent list of the long-clicked row; only an ExpandableListView parent leads to group stats.
     */
    ItemListView selectedParentView = null;

    // Shows the history view that belongs to the given display mode.
    static void showViewByMode(HistoryWindow window, int mode) {
        // An unknown mode matches no branch and leaves the view unchanged, whereas displayHistory
        // falls back to the date view.
        if (mode == 1) {
            window.showVisitTimeView();
        } else if (mode == 0) {
            window.showDateView();
        } else if (mode == 2) {
            window.showHostView();
        } else if (mode == 3) {
            window.showEmptyView();
        }
    }

    /**
     * Writes the shared model's common history data at once; the same call is made by clearHistory
     * and by the IMMEDIATE_SAVE branch of notify.
     */
    static void saveHistoryData() {
        HistoryModel.getInstance().saveCommonHistoryData();
    }

    /**
     * Without a listener neither viewController nor externalListener is set, so the content view
     * comes only from the list window built on message 1268.
     */
    public HistoryWindow(ItemSaveListener listener) {
        if (listener != null) {
            this.externalListener = listener;
            this.viewController = new HistoryPanel(this.mContext, this);
        }
    }

    public HistoryWindow() {
        this(null);
    }

    /**
     * Prefers the viewController's content view, then the list window's, else null. Each show*
     * method checks for null and then skips its rebuild.
     */
    private HistoryContentView getHistoryView() {
        return this.viewController != null ? this.viewController.historyView : this.listWindow != null
                ? this.listWindow.historyView : null;
    }

    private Handler getHandler() {
        if (this.uiHandler == null) {
            this.uiHandler = new Handler(Looper.getMainLooper());
        }

        return this.uiHandler;
    }

    /**
     * Two notification ids are handled; any other event, or a null one, is ignored.
     */
    @Override
    public final void notify(NotificationEvent event) {
        if (event != null) {
            // DELAYED_SAVE debounces: each event cancels the pending saveTask and posts it again
            // 650 ms out. Events at 0, 300 and 600 ms therefore lead to one run near 1250 ms.
            // IMMEDIATE_SAVE drops any pending run and saves synchronously, so the data is not
            // written twice.
            if (event.id == NotificationIds.DELAYED_SAVE) {
                Handler handler = getHandler();
                Runnable r = this.saveTask;
                handler.removeCallbacks(r);
                getHandler().postDelayed(this.saveTask, 650L);
            } else if (event.id == NotificationIds.IMMEDIATE_SAVE) {
                getHandler().removeCallbacks(this.saveTask);
                HistoryModel.getInstance().saveCommonHistoryData();
            }
        }
    }

    /**
     * Dispatches on message.what: 1268 opens the screen, 1041 reloads, 1044 records a visit and
     * 1042 updates one. Other ids are ignored.
     */
    @Override
    public final void handleMessage(Message message) {
        // The c21 timer is ended on entry and reported after the window is pushed.
        if (message.what == 1268) {
            PaControl.endTimer("c21");
            // The list window is built once and reused. It is only cleared on window state 13, which
            // forces a rebuild on the next open.
            if (this.listWindow == null) {
                this.listWindow = new HistoryListWindow(this.mContext, this, this);
                HistoryListWindow window = this.listWindow;
                // Rows built later take contentView.listView as their item listener, so storing
                // this window here makes those rows call back into onItemClick and
                // onItemLongClick.
                if (window.historyView != null) {
                    window.historyView.listView = this;
                }
            }

            // Data is loaded before the push, so the window goes onto the stack with a load
            // already queued.
            this.loadHistoryData();
            this.mWindowMgr.pushWindow(this.listWindow, true);
            PaControl.reportTimer("c21");
        } else if (message.what == 1041) {
            // Only reloads the data; no window is pushed.
            this.loadHistoryData();
        } else if (message.what == 1044) {
            // Two strings add a record and three strings update one. Nothing is written while the
            // IsNoFootmark setting is true, but the mode reset and reload below still run.
            PaControl.endTimer("c20");
            String[] values = (String[]) message.obj;
            if (values != null) {
                if (values.length == 2) {
                    if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                        // recordVisit sends arg1 3 with an empty first value and the URL, giving
                        // kind 3. Other senders give kind 1 and also store values[1] under a
                        // settings flag.
                        if (message.arg1 == 3) {
                            HistoryModel.getInstance().addHistoryData(values[0], values[1], 3);
                        } else {
                            HistoryModel.getInstance().addHistoryData(values[0], values[1], 1);
                            SettingFlags.setStringValue("940d835a942a90d30b8de790f4278627", values[1]);
                        }
                    }
                } else if (values.length == 3) {
                    if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                        HistoryModel.getInstance().updateHistoryData(values[0], values[1], values[2], 2);
                    }
                }

                // Fetched here too, so the show* methods have a model even if no load has run yet.
                if (this.historyModel == null) {
                    this.historyModel = HistoryModel.getInstance();
                }

                // Leaving mode 3 means a later display reads a list mode again instead of the
                // empty one.
                if (this.displayMode == 3) {
                    this.displayMode = this.defaultMode;
                }

                // Visits sent by recordVisit carry arg1 3 and skip the reload. Other visits reload
                // only once the list window exists.
                if (this.listWindow != null && message.arg1 != 3) {
                    this.loadHistoryData();
                }
            }

            PaControl.reportTimer("c20");
        } else if (message.what == 1042) {
            String[] values = (String[]) message.obj;
            if (values != null) {
                // Needs at least three strings; extra entries are ignored. An update of kind 1
                // with no third value comes first, then one of kind 3 with values[2]. Unlike 1044,
                // this path never reloads.
                if (values.length >= 3) {
                    if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                        HistoryModel.getInstance().updateHistoryData(values[0], values[1], null, 1);
                        HistoryModel.getInstance().updateHistoryData(values[0], values[1], values[2], 3);
                    }
                }

                if (this.historyModel == null) {
                    this.historyModel = HistoryModel.getInstance();
                }

                if (this.displayMode == 3) {
                    this.displayMode = this.defaultMode;
                }
            }
        }

    }

    /**
     * Takes the model's data list and queues message 16 on BookmarkTaskManager's handler, together
     * with a HistoryRefreshTask bound to this window. No view is touched in this method.
     */
    public final void loadHistoryData() {
        if (this.historyModel == null) {
            this.historyModel = HistoryModel.getInstance();
        }

        // -1 means no mode has been chosen yet, so the first load starts on the date view.
        if (this.displayMode == -1) {
            this.displayMode = 0;
        }

        // In picking mode every load forces the date view, overriding a mode chosen from the menu.
        if (this.externalListener != null) {
            this.displayMode = 0;
        }

        HistoryData historyData = this.historyModel.loadHistoryDatas();
        BookmarkTaskManager taskManager = BookmarkTaskManager.getInstance();
        List historyDataList = historyData.getHistoryDataList();
        HistoryRefreshTask callback = new HistoryRefreshTask(this);
        BookmarkMessage bookmarkMessage = new BookmarkMessage();
        bookmarkMessage.callback = callback;
        bookmarkMessage.dataList = historyDataList;
        Message message = Message.obtain();
        message.what = 16;
        message.obj = bookmarkMessage;
        taskManager.handler.sendMessage(message);
    }

    /** Shows the history by date (0), by visit time (1), by site (2), or the empty view (3). */
    final void displayHistory(int mode) {
        // Any value outside 1 to 3, including -1, shows the date view.
        switch (mode) {
            case 1:
                showVisitTimeView();
                break;
            case 2:
                showHostView();
                break;
            case 3:
                showEmptyView();
                break;
            default:
                showDateView();
                break;
        }
    }

    /** Writes the history out, keeping only the newest visits. */
    static void clearHistory() {
        HistoryModel.getInstance().saveCommonHistoryData();
    }

    /**
     * Builds one flat list ordered by visit count. displayMode 1 maps to contentView.viewMode 2;
     * the date, host and empty views use viewMode 1, 3 and 0.
     */
    final void showVisitTimeView() {
        // On empty history, checkEmptyHistory has already switched to the empty view, so nothing
        // else runs.
        if (!this.checkEmptyHistory()) {
            this.displayMode = 1;
            if (this.getHistoryView() != null) {
                HistoryContentView contentView = this.getHistoryView();
                List orderByVisitedTimes = this.historyModel.getOrderByVisitedTimes();
                contentView.viewMode = 2;
                HistoryListView listView = new HistoryListView();
                listView.itemListener = contentView.listView;
                // This window is registered as item listener only when stars are shown, matching
                // the star icons added further down.
                if (!contentView.noBookmarkStar) {
                    listView.setItemListener(this);
                }

                listView.setItemHeight((int) contentView.getContext().getResources().getDimension(R.dimen.bookmarkitem_height));
                ThemeResources themeResources = ThemeManager.getInstance().getTheme();
                int titleTextSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
                int descTextSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
                int paddingLeft = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft);
                int paddingTop = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop);
                int paddingRight = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright);
                int paddingBottom = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom);
                int leftMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
                int rightMargin = (int) ThemeResources.getDimension(R.dimen.history_item_righticon_margin_left);
                Drawable[] drawables = (new ListThemeHelper()).getItemBackgrounds();
                listView.setScrollbarDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
                listView.dividerColor = ThemeResources.getColor("baselist_divider_color");
                Drawable drawable = ThemeResources.getDrawable("bookmark_item_lefticon.png");
                int titleColor = ListThemeHelper.getTitleColor(false);
                int descColor = ThemeResources.getColor("bookmark_item_desc_color");
                int iconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
                IconCache iconCache = IconCache.getInstance();
                int index = 0;

                // index gives each row its position in this single list, starting at 0.
                for (HistoryItemData dataItem : (List<HistoryItemData>) orderByVisitedTimes) {
                    HistoryItemView itemView = new HistoryItemView(false);
                    itemView.setIconSize(0, iconSize, iconSize);
                    itemView.position = index;
                    itemView.itemData = dataItem;
                    itemView.titleTextSize = titleTextSize;
                    itemView.descTextSize = descTextSize;
                    itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                    itemView.iconMarginLeft = leftMargin;
                    itemView.iconMarginRight = leftMargin;
                    // The title puts the visit count, converted to an int, and string 394 in front
                    // of the page name: a count of 12 gives "12" + string 394 + name.
                    itemView.setTitle(Double.valueOf(dataItem.getVisitedCount()).intValue() + ThemeResources.getString(394)
                            + dataItem.getName());
                    itemView.setUrl(dataItem.getUrl());
                    itemView.setBackgroundDrawable(drawables);
                    itemView.container = contentView;
                    Drawable icon = null;
                    // Favicon lookup: when the cached path yields a drawable it is themed and
                    // used; with no path, or no drawable for it, the shared bookmark left icon is
                    // used.
                    String iconPath = iconCache.getIconPath(itemView.itemData.getUrl());
                    if (iconPath != null) {
                        icon = ThemeResources.getDrawable(iconPath);
                        if (icon == null) {
                            icon = drawable;
                        } else {
                            themeResources.applyTheme(icon);
                        }
                    } else {
                        icon = drawable;
                    }

                    itemView.setIcon(icon);
                    itemView.setIconVisibility(0);
                    // Both entries of each colour array get the same value, so title and URL keep
                    // one colour in every state.
                    itemView.titleColors[0] = titleColor;
                    itemView.titleColors[1] = titleColor;
                    itemView.descColors[0] = descColor;
                    itemView.descColors[1] = descColor;
                    itemView.rightIconMarginLeft = rightMargin;
                    // Filled star for rows already bookmarked, empty star otherwise;
                    // onHistoryClick swaps them later.
                    if (!contentView.noBookmarkStar) {
                        if (dataItem.isInBookmark()) {
                            itemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                        } else {
                            itemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                        }
                    }

                    listView.addItem(itemView);
                    index++;
                }

                // Replaces whatever was showing. A new ScrollContainer wraps the list, becomes the
                // only child, and is kept as both nameSortView and listContainer.
                contentView.reset();
                contentView.nameSortView = new ScrollContainer(contentView.getContext());
                contentView.nameSortView.setContent(listView);
                contentView.removeAllViews();
                contentView.addView(contentView.nameSortView, contentView.layoutParams);
                contentView.requestLayout();
                contentView.listContainer = contentView.nameSortView;
                contentView.listContainer.setVisibility(View.VISIBLE);
                listView.requestLayout();
            }
        }
    }

    /**
     * Shows four expandable groups in fixed order: today, yesterday, two days ago, then read mode.
     * Only today starts open. reportViewStats maps group indices 0 to 3 to separate counters, so
     * it depends on this order.
     */
    final void showDateView() {
        if (!this.checkEmptyHistory()) {
            this.displayMode = 0;
            if (this.getHistoryView() != null) {
                HistoryContentView contentView = this.getHistoryView();
                List today = this.historyModel.getToday();
                List yesToday = this.historyModel.getYesToday();
                List twoDaysAgo = this.historyModel.get2DaysAgo();
                List readmodeHistoryDataList = this.historyModel.getReadmodeHistoryDataList();
                contentView.viewMode = 1;
                ExpandableListView expandableListView = new ExpandableListView();
                // Group events go to a HistoryStatsListener built on the content view; the
                // visit-count and host views set no group listener.
                expandableListView.groupListener = new HistoryStatsListener(contentView);
                expandableListView.itemListener = contentView.listView;
                if (!contentView.noBookmarkStar) {
                    expandableListView.setItemListener(this);
                }

                HistoryGroupView todayGroup = contentView.buildItemList(today, contentView, false);
                ThemeManager.getInstance().getTheme();
                todayGroup.title = ThemeResources.getString(395);
                todayGroup.expand();
                expandableListView.addGroup(todayGroup);
                HistoryGroupView yesterdayGroup = contentView.buildItemList(yesToday, contentView, false);
                ThemeManager.getInstance().getTheme();
                yesterdayGroup.title = ThemeResources.getString(396);
                expandableListView.addGroup(yesterdayGroup);
                HistoryGroupView twoDaysGroup = contentView.buildItemList(twoDaysAgo, contentView, false);
                ThemeManager.getInstance().getTheme();
                twoDaysGroup.title = ThemeResources.getString(397);
                expandableListView.addGroup(twoDaysGroup);
                // Only the read-mode list is built with the true flag.
                HistoryGroupView readModeGroup = contentView.buildItemList(readmodeHistoryDataList, contentView, true);
                ThemeManager.getInstance().getTheme();
                readModeGroup.title = ThemeResources.getString(398);
                expandableListView.addGroup(readModeGroup);
                expandableListView.setItemHeight((int) contentView.getContext().getResources()
                        .getDimension(R.dimen.bookmarkitem_height));
                new ListThemeHelper();
                expandableListView.setScrollbarDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
                expandableListView.dividerColor = ThemeResources.getColor("baselist_divider_color");
                expandableListView.foldingDividerColor = ThemeResources.getColor("baselist_foldingbar_divider_color");
                // Same swap as the other list views, with the container kept as orderByDateView.
                // onHistoryClick checks that field to decide which rows get a new star.
                contentView.reset();
                contentView.orderByDateView = new ScrollContainer(contentView.getContext());
                contentView.orderByDateView.setContent(expandableListView);
                contentView.removeAllViews();
                contentView.addView(contentView.orderByDateView, contentView.layoutParams);
                contentView.orderByDateView.setContent(expandableListView);
                contentView.listContainer = contentView.orderByDateView;
                contentView.listContainer.setVisibility(View.VISIBLE);
                contentView.requestLayout();
                expandableListView.requestLayout();
            }
        }
    }

    /**
     * One group per host list from the model, titled with the host of the list's first entry.
     * Every inner list must therefore hold at least one item.
     */
    final void showHostView() {
        if (!this.checkEmptyHistory()) {
            this.displayMode = 2;
            if (this.getHistoryView() != null) {
                HistoryContentView contentView = this.getHistoryView();
                List orderGroupByHost = this.historyModel.getOrderGroupByHost();
                contentView.viewMode = 3;
                ExpandableListView expandableListView = new ExpandableListView();
                expandableListView.itemListener = contentView.listView;
                if (!contentView.noBookmarkStar) {
                    expandableListView.setItemListener(this);
                }

                for (List list : (List<List>) orderGroupByHost) {
                    HistoryGroupView hostGroup = contentView.buildItemList(list, contentView, false);
                    hostGroup.title = ((HistoryItemData) list.get(0)).getHost();
                    expandableListView.addGroup(hostGroup);
                }

                // The first group opens only when there is at least one row.
                if (expandableListView.getItemCount() > 0) {
                    expandableListView.expandFirstGroup();
                }

                new ListThemeHelper();
                expandableListView.setItemHeight((int) contentView.getContext().getResources()
                        .getDimension(R.dimen.bookmarkitem_height));
                expandableListView.setScrollbarDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
                expandableListView.dividerColor = ThemeResources.getColor("baselist_divider_color");
                expandableListView.foldingDividerColor = ThemeResources.getColor("baselist_foldingbar_divider_color");
                contentView.reset();
                // The container is kept as sourceView; showEmptyView clears it along with the
                // other two.
                contentView.sourceView = new ScrollContainer(contentView.getContext());
                contentView.sourceView.setContent(expandableListView);
                contentView.removeAllViews();
                contentView.addView(contentView.sourceView, contentView.layoutParams);
                contentView.listContainer = contentView.sourceView;
                contentView.listContainer.setVisibility(View.VISIBLE);
                contentView.requestLayout();
                expandableListView.requestLayout();
            }
        }
    }

    /**
     * Reads nothing from the model, so it works even before historyModel is set. The empty layout
     * is inflated and themed only on the first call; later calls reuse it.
     */
    final void showEmptyView() {
        this.displayMode = 3;
        if (this.getHistoryView() != null) {
            HistoryContentView contentView = this.getHistoryView();
            contentView.requestLayout();
            contentView.viewMode = 0;
            if (contentView.emptyView == null) {
                if (contentView.emptyView != null && contentView.emptyView.getParent() != null) {
                    contentView.removeView(contentView.emptyView);
                }

                contentView.emptyView = ((LayoutInflater) contentView.getContext()
                        .getSystemService("layout_inflater")).inflate(R.layout.history_empty_view, null);
                contentView.removeAllViews();
                contentView.addView(contentView.emptyView, contentView.layoutParams);
                contentView.applyTheme();
            }

            contentView.listContainer = contentView.emptyView;
            contentView.listContainer.setVisibility(View.VISIBLE);
            // Dropping the three list containers means onHistoryClick no longer finds an
            // orderByDateView and updates only the clicked row.
            if (contentView.sourceView != null) {
                contentView.sourceView = null;
            }

            if (contentView.orderByDateView != null) {
                contentView.orderByDateView = null;
            }

            if (contentView.nameSortView != null) {
                contentView.nameSortView = null;
            }
        }

        // Passing true turns the menu items and the clear button off while nothing is listed.
        this.setMenuEnabled(true);
    }

    /**
     * Returns true after switching to the empty view. Otherwise it turns the menu and clear button
     * on through setMenuEnabled(false) and returns false.
     */
    private boolean checkEmptyHistory() {
        boolean empty = false;
        if (this.historyModel.isEmpty()) {
            this.showEmptyView();
            empty = true;
        } else {
            this.setMenuEnabled(false);
        }

        return empty;
    }

    /**
     * Toggles the bookmark of the clicked row. A bookmarked URL is removed from the task manager
     * (message 15) and from BookmarkModel; otherwise it is added to both. The item's flag flips,
     * and the toast and star follow the new flag. Message 1040 is posted at the end in every case.
     */
    @Override
    public final void onHistoryClick(HistoryItemView item) {
        HistoryItemData data = item.itemData;
        if (data != null) {
            boolean inBookmark = data.isInBookmark();
            String name = data.getName();
            String url = data.getUrl();
            if (inBookmark) {
                data.setInBookmark(false);
                BookmarkTaskManager bookmarkTaskManager = BookmarkTaskManager.getInstance();
                // The removal message goes out only with a URL, while BookmarkModel.delBookmark
                // runs either way.
                if (url != null) {
                    BookmarkMessage bookmarkMessage = new BookmarkMessage();
                    bookmarkMessage.callback = null;
                    bookmarkMessage.url = url;
                    Message message = Message.obtain();
                    message.what = 15;
                    message.obj = bookmarkMessage;
                    bookmarkTaskManager.handler.sendMessage(message);
                }

                BookmarkModel.delBookmark(url);
            } else {
                BookmarkTaskManager.getInstance().addBookmark(0L, url, name, null);
                BookmarkModel.addBookmark(0, name, url);
                data.setInBookmark(true);
            }
        }

        if (this.getHistoryView() != null) {
            HistoryContentView contentView = this.getHistoryView();
            ThemeManager.getInstance().getTheme();
            boolean inBookmark = item.itemData.isInBookmark();
            ToastManager toast;
            if (inBookmark) {
                toast = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                // String 338 is shown after bookmarking and string 539 after removal.
                toast.show(ThemeResources.getString(338), 0);
            } else {
                toast = ToastManager.getInstance();
                ThemeManager.getInstance().getTheme();
                toast.show(ThemeResources.getString(539), 0);
            }

            // In the date view, every row whose title and URL both equal the clicked row's gets
            // the new star, so duplicates across groups stay in step. Other views update only the
            // clicked row.
            if (contentView.orderByDateView != null && contentView.orderByDateView.getVisibility() == View.VISIBLE) {
                ExpandableListView listView = (ExpandableListView) contentView.orderByDateView.content;
                int index = listView.getItemCount();

                for (int i = 0; i < index; i++) {
                    BaseView baseView = listView.getItem(i);
                    if (baseView instanceof HistoryItemView) {
                        HistoryItemView itemView = (HistoryItemView) baseView;
                        if (item.title.equals(itemView.title) && item.url.equals(itemView.url)) {
                            if (inBookmark) {
                                itemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                            } else {
                                itemView.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                            }

                            itemView.requestLayout();
                        }
                    }
                }
            } else {
                if (inBookmark) {
                    item.setRightIcon(ThemeResources.getDrawable("bookmark_star_selected.png"));
                } else {
                    item.setRightIcon(ThemeResources.getDrawable("bookmark_star_default.png"));
                }

                item.requestLayout();
            }
        }

        this.sendRefreshMessage();
    }

    /**
     * Posted through the dispatcher with no delay instead of being sent synchronously.
     */
    final void sendRefreshMessage() {
        Message message = new Message();
        message.what = 1040;
        this.mDispatcher.postMessage(message, 0L);
    }

    /**
     * Only history rows open the menu. The row, its position and its parent list are kept for
     * onContextMenuItemClick. The menu is cleared and refilled with ids 30007, 30018 and 30010 in
     * that order. Other views return false.
     */
    @Override
    public final boolean onItemLongClick(BaseView baseView, int i, BaseView baseView1) {
        boolean handled = false;
        if (baseView instanceof HistoryItemView) {
            this.selectedItem = (HistoryItemView) baseView;
            this.selectedPosition = i;
            this.selectedParentView = (ItemListView) baseView1;
            ContextMenuModel contextmenu = this.getContextMenuManager().menu;
            contextmenu.clear();
            this.mContext.getResources();
            ThemeManager.getInstance().getTheme();
            contextmenu.addItem(ThemeResources.getString(323), 30007);
            ThemeManager.getInstance().getTheme();
            contextmenu.addItem(ThemeResources.getString(400), 30018);
            ThemeManager.getInstance().getTheme();
            contextmenu.addItem(ThemeResources.getString(329), 30010);
            this.getContextMenuManager().show(this);
            handled = true;
        }

        return handled;
    }

    /**
     * Views that are not history rows are ignored. In picking mode, title and URL go to the
     * external listener and the screen stays open. Otherwise a non-null URL is opened with message
     * 1154, tracked, recorded through recordVisit, panel 4 is hidden and the window exits. A null
     * URL does nothing.
     */
    @Override
    public final void onItemClick(BaseView baseView, int i, BaseView baseView1) {
        if (baseView instanceof HistoryItemView) {
            ListItemView historyItemView = (HistoryItemView) baseView;
            String title = historyItemView.title;
            String url = historyItemView.url;
            if (this.externalListener != null) {
                this.externalListener.saveItem(title, url);
            } else if (url != null) {
                PanelMessageData panelData = new PanelMessageData();
                panelData.url = url;
                panelData.openFrom = 2;
                Message message = new Message();
                message.obj = panelData;
                message.what = 1154;
                UrlTracker.record(7, url);
                this.mDispatcher.sendMessageSync(message);
                this.recordVisit(url);
                // getPanel(4) returns null until the panel is made, so it is created before
                // hidePanel. onEditRequested, onWindowExitEvent and onPanelClosed repeat this
                // step.
                if (this.mPanelManager.getPanel(4) == null) {
                    this.mPanelManager.createPanel(4, this);
                }

                this.mPanelManager.hidePanel(4, true);
                this.onWindowExitEvent(false);
                // Only expandable lists have groups to report; the flat visit-count list logs no
                // group stat.
                if (baseView1 instanceof ExpandableListView) {
                    reportViewStats(((ExpandableListView) baseView1).getGroupIndex(i));
                }
            }
        }

    }

    /**
     * A true argument turns the menu items and the clear button off, and false turns them on.
     * Items are touched only when the menu panel exists and the stored state differs. itemsEnabled
     * is written every time, so it stays current even when no panel exists yet.
     */
    private void setMenuEnabled(boolean disable) {
        boolean trueValue = true;
        PanelManager mPanelManager = this.mPanelManager;
        boolean enabled;
        if (!disable) {
            enabled = true;
        } else {
            enabled = false;
        }

        MenuPanelFactory factory = mPanelManager.menuFactory;
        if (factory.menuPanel != null && factory.itemsEnabled != enabled) {
            for (MenuItemView menuItemView : factory.menuItems) {
                if (menuItemView != null) {
                    menuItemView.setEnabled(enabled);
                }
            }
        }

        factory.itemsEnabled = enabled;
        if (this.listWindow != null) {
            HistoryListWindow window = this.listWindow;
            Boolean enabledValue = disable ? false : trueValue;
            if (window.clearButton != null) {
                window.clearButton.setEnabled(enabledValue);
            }
        }

    }

    /**
     * Acts on the row stored by onItemLongClick; ids not in the long-click menu are ignored.
     */
    @Override
    public final void onContextMenuItemClick(ContextMenuItem item, Object o) {
        switch (item.getItemId()) {
            case 30007:
                StatsModel.addCustomStats("bmk_his_04");
                if (this.selectedItem != null) {
                    // Below the window limit, the URL opens in a new background window, string 336
                    // is toasted and the visit is recorded. At the limit, only string 10 is
                    // toasted.
                    if (!this.mWindowMgr.isWindowLimitReached()) {
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toast.show(ThemeResources.getString(336), 0);
                        PanelMessageData panelData = new PanelMessageData();
                        panelData.newWindow = true;
                        panelData.background = true;
                        panelData.url = this.selectedItem.url;
                        panelData.openFrom = 2;
                        Message message = new Message();
                        message.what = 1155;
                        message.obj = panelData;
                        this.mDispatcher.sendMessageSync(message);
                        UrlTracker.record(7, panelData.url);
                        this.recordVisit(panelData.url);
                        if (this.selectedParentView != null && this.selectedParentView instanceof ExpandableListView) {
                            reportViewStats(((ExpandableListView) this.selectedParentView).getGroupIndex(this.selectedPosition));
                        }
                    } else {
                        ToastManager toast = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toast.show(ThemeResources.getString(10), 0);
                    }
                }
                break;
            case 30010: {
                // Sends the row's name and URL with id -1 as message 1364, reading selectedItem as
                // set by the long click.
                Bundle bundle = new Bundle();
                bundle.putString("title", this.selectedItem.itemData.getName());
                bundle.putString("url", this.selectedItem.itemData.getUrl());
                bundle.putInt("id", -1);
                this.mDispatcher.sendMessage(1364, 0, 0, bundle);
                break;
            }
            case 30018: {
                StatsModel.addCustomStats("bmk_his_05");
                // The text is string 401 followed by the quoted name and a question mark, e.g.
                // string 401 + "\"News\"?". Without a selected row only string 401 is used.
                StringBuilder builder = new StringBuilder();
                ThemeManager.getInstance().getTheme();
                builder.append(ThemeResources.getString(401)).append(
                        this.selectedItem == null ? "" : "\"" + this.selectedItem.itemData.getName() + "\"?");
                Context context = this.mContext;
                ThemeManager.getInstance().getTheme();
                DialogBuilder dialogBuilder = DialogBuilder.create(context, ThemeResources.getString(401));
                BaseDialog baseDialog = dialogBuilder.dialog.createContent();
                ThemeManager.getInstance().getTheme();
                baseDialog.setMessage((CharSequence) builder.toString());
                ThemeManager.getInstance().getTheme();
                String positiveText = ThemeResources.getString(288);
                ThemeManager.getInstance().getTheme();
                dialogBuilder.setButtons(positiveText, ThemeResources.getString(261));
                // The right button is the default; DeleteItemAction, built with this window,
                // receives the answer.
                dialogBuilder.dialog.defaultButton = BaseDialog.BUTTON_RIGHT;
                dialogBuilder.setListener(new DeleteItemAction(this));
                dialogBuilder.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Ids 10030 to 10032 switch views and log one stat each. 10033 opens the clear confirmation
     * without a stat. Other ids are ignored.
     */
    @Override
    public final void onMenuPanelEvent(MenuItemView messageData) {
        switch (messageData.itemId) {
            case 10030:
                this.showDateView();
                StatsModel.addCustomStats("bl_77");
                break;
            case 10031:
                this.showVisitTimeView();
                StatsModel.addCustomStats("bl_78");
                break;
            case 10032:
                this.showHostView();
                StatsModel.addCustomStats("bl_79");
                break;
            case 10033:
                this.onClearRequested();
                break;
            default:
                break;
        }
    }

    /**
     * Panel shown and hidden events need no handling here.
     */
    @Override
    public final void onPanelShown(BasePanel panel, boolean fromuser) {
    }

    @Override
    public final void onPanelHidden(BasePanel panel, boolean fromuser) {
    }

    /**
     * Returns false, so no key shortcut is consumed by this window.
     */
    @Override
    public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Shows panel 4, creating it on the first request.
     */
    @Override
    public final void onEditRequested() {
        if (this.mPanelManager.getPanel(4) == null) {
            this.mPanelManager.createPanel(4, this);
        }

        this.mPanelManager.showPanel(4, true);
    }

    /**
     * The base exit handling runs first, then panel 4 is hidden, after being created if it does
     * not exist yet.
     */
    @Override
    public final void onWindowExitEvent(boolean getformhistory) {
        super.onWindowExitEvent(getformhistory);
        if (this.mPanelManager.getPanel(4) == null) {
            this.mPanelManager.createPanel(4, this);
        }

        this.mPanelManager.hidePanel(4, true);
    }

    @Override
    public final void onPanelClosed() {
        if (this.mPanelManager.getPanel(4) == null) {
            this.mPanelManager.createPanel(4, this);
        }

        this.mPanelManager.hidePanel(4, true);
    }

    /**
     * Only asks for confirmation: title string 402, message string 731, buttons 288 and 261 with
     * the right one as default. The reply goes to ClearAllAction.
     */
    @Override
    public final void onClearRequested() {
        Context context = this.mContext;
        ThemeManager.getInstance().getTheme();
        BaseListDialog listDialog = DialogBuilder.create(context, ThemeResources.getString(402));
        BaseDialog contentDialog = listDialog.dialog.createContent();
        ThemeManager.getInstance().getTheme();
        contentDialog.setMessage((CharSequence) ThemeResources.getString(731));
        ThemeManager.getInstance().getTheme();
        String positiveText = ThemeResources.getString(288);
        ThemeManager.getInstance().getTheme();
        listDialog.setButtons(positiveText, ThemeResources.getString(261));
        listDialog.dialog.defaultButton = BaseDialog.BUTTON_RIGHT;
        listDialog.setListener(new ClearAllAction(this));
        listDialog.show();
    }

    @Override
    public final void onPanelOpened(BasePanel panel) {
    }

    @Override
    public final void onPanelClosed(BasePanel panel) {
    }

    /**
     * Sends 1044 with arg1 3 and an empty first value. handleMessage then adds the record with
     * kind 3, skips the settings flag and does not reload the list.
     */
    private void recordVisit(String url) {
        if (url != null) {
            String[] urls = new String[] { "", url };
            this.mDispatcher.sendMessage(1044, 3, 0, urls);
        }

    }

    /**
     * Only arg1 2 is handled. Kind 1 posts message 1277. Kinds 2, 3 and 4 need a Vector of exactly
     * three Strings. They run a task built from all three on BackgroundTaskExecutor, paired with a
     * second object built from the second and third. Any other payload schedules nothing.
     */
    @Override
    public final void onNotify(int arg1, int arg2, Object arg3) {
        if (arg1 == 2) {
            switch (arg2) {
                case 1:
                    this.mDispatcher.postEmptyMessage(1277, 0L);
                    break;
                case 2: {
                    Vector vector = (Vector) arg3;
                    if (vector.size() == 3 && vector.get(0) instanceof String && vector.get(1) instanceof String
                            && vector.get(2) instanceof String) {
                        String firstValue = (String) vector.get(0);
                        String secondValue = (String) vector.get(1);
                        String thirdValue = (String) vector.get(2);
                        BackgroundTaskExecutor.execute(0, new AddHistoryTask(this, firstValue, secondValue, thirdValue),
                                new AddHistoryErrorHandler(this, secondValue, thirdValue));
                        break;
                    }

                    new Throwable();
                    break;
                }
                case 3: {
                    Vector vector = (Vector) arg3;
                    if (vector.size() == 3 && vector.get(0) instanceof String && vector.get(1) instanceof String
                            && vector.get(2) instanceof String) {
                        String firstValue = (String) vector.get(0);
                        String secondValue = (String) vector.get(1);
                        String thirdValue = (String) vector.get(2);
                        BackgroundTaskExecutor.execute(0, new UpdateHistoryTask(this, firstValue, secondValue, thirdValue),
                                new SaveRecentVisitedTask(this, secondValue, thirdValue));
                        break;
                    }

                    new Throwable();
                    break;
                }
                case 4: {
                    Vector vector = (Vector) arg3;
                    if (vector.size() == 3 && vector.get(0) instanceof String && vector.get(1) instanceof String
                            && vector.get(2) instanceof String) {
                        String firstValue = (String) vector.get(0);
                        String secondValue = (String) vector.get(1);
                        String thirdValue = (String) vector.get(2);
                        BackgroundTaskExecutor.execute(0, new SyncHistoryTask(this, firstValue, secondValue, thirdValue),
                                new SaveReadModeTask(this, secondValue, thirdValue));
                        break;
                    }

                    new Throwable();
                    break;
                }
                default:
                    break;
            }
        }

    }

    /**
     * Every call logs wee_27. Group indices 0 to 3 also log bl_72 to bl_75: index 1, yesterday in
     * the date view, logs bl_73. Higher indices, as in a host view with many hosts, add nothing
     * more.
     */
    private static void reportViewStats(int index) {
        StatsModel.addCustomStats("wee_27");
        switch (index) {
            case 0:
                StatsModel.addCustomStats("bl_72");
                break;
            case 1:
                StatsModel.addCustomStats("bl_73");
                break;
            case 2:
                StatsModel.addCustomStats("bl_74");
                break;
            case 3:
                StatsModel.addCustomStats("bl_75");
                break;
            default:
                break;
        }

    }

    @Override
    public final void onWindowStateChange(byte state) {
        // The base state handling runs before this window reacts to the state.
        super.onWindowStateChange(state);
        switch (state) {
            // State 13 drops the list window, so the next message 1268 builds a new one and registers
            // this window again as its item listener.
            case 13:
                this.listWindow = null;
                break;
            default:
                break;
        }
    }
}
