/*
 * Shows one level of the bookmark tree as a pull-to-refresh list of pooled rows and keeps those
 * rows in step with the current theme. The constructor switches the list into pull-refresh mode,
 * points its refresh callbacks back at this view and registers for theme-change notifications. The
 * setters then route the caller's listeners into the list, the path bar and the adapter.
 * populate() turns bookmark nodes into rows styled from theme dimensions and icons. applyTheme()
 * runs after each non-empty populate and on each theme-change notification, and restyles every
 * row, the refresh header and footer, and any empty-state views built so far.
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.browser.IField;
import com.uc.browser.core.bookmark.BookmarkAdapter;
import com.uc.browser.core.bookmark.BookmarkEventListener;
import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkListAdapter;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkNodeListener;
import com.uc.browser.core.bookmark.BookmarkViewListener;
import com.uc.browser.core.bookmark.CloudSyncGuideView;
import com.uc.browser.core.bookmark.CloudSyncRefreshView;
import com.uc.browser.core.bookmark.ObjectPool;
import com.uc.browser.core.bookmark.BookmarkItemListView;
import com.uc.browser.core.bookmark.PullRefreshHeader;
import com.uc.browser.core.bookmark.PullRefreshListener;
import com.uc.browser.core.bookmark.RefreshHelper;
import com.uc.browser.core.bookmark.BookmarkRowItem;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ViewListener;
import com.uc.framework.ui.customview.host.BaseViewHost;
import com.uc.framework.ui.customview.list.RefreshCell;

import java.util.ArrayList;

// 收藏夹列表页
public final class BookmarkListView extends BaseViewHost implements PullRefreshListener, NotificationObserver {
    /**
     * The scrolling list this view hosts as its root; it is created in the constructor and the
     * shown code never replaces it.
     */
    @IField("mBookmarkList")
    public BookmarkItemListView bookmarkList;

    /**
     * Empty-state view of variant 0. It is built on the first getRemoteEmptyView() call and
     * restyled by applyTheme() once it exists.
     */
    private CloudSyncGuideView mainMenu = null;
    /**
     * Variant-1 counterpart of mainMenu, built on the first getSharedEmptyView() call.
     */
    private CloudSyncGuideView altMenu = null;
    private RefreshHelper refreshHelper = null;
    /**
     * populate() gives this adapter to the list unless a sync is in progress; it also holds the
     * selection listener.
     */
    BookmarkListAdapter listAdapter;
    ArrayList bookmarkNodes;
    /**
     * Gates notifyChanged(): while false, callbacks from the list do not reach the action
     * listener. BookmarkWindow.setSyncEnabled() writes it.
     */
    public boolean enabled = true;
    long sequenceId;
    /**
     * Shared with the list's editListener and with the callback of any empty-state view created
     * after it is set.
     */
    private BookmarkEditListener actionListener;
    /** The folders opened from the root; going back tells the click listener's onPathClick. */
    public final BookmarkAdapter pathBar = new BookmarkAdapter();

    // The bookmark item pool
    private ObjectPool itemPool = new BookmarkItemFactory(this);


    public BookmarkListView(Context context) {
        super(context);

        ThemeManager.getInstance().getCurrentTheme();

        // The list gets this view as refreshListener before the header is created below, because
        // the new header copies listView.refreshListener; done the other way round, the header
        // would copy whatever value was there before.
        bookmarkList = new BookmarkItemListView(this.getContext());
        bookmarkList.refreshListener = this;
        BookmarkItemListView listView = bookmarkList;
        // 切换到下拉刷新模式，按需创建刷新头
        if (1 != listView.refreshMode) {
            // The header is created once and reused; a later switch back to mode 1 keeps the same
            // instance and listener.
            if (listView.headerCell == null) {
                listView.headerCell = new PullRefreshHeader(listView.context);
                ((PullRefreshHeader) listView.headerCell).listener = listView.refreshListener;
            }
            RefreshCell header = listView.headerCell;
            listView.refreshMode = 1;
            listView.activeCell = header;
            // Runs after both the mode and the active cell have changed, so the list picks up the
            // new cell.
            listView.updateRefreshCell();
        }
        // The list takes its rows from the same pool that populate() obtains from.
        bookmarkList.itemPool = itemPool;
        // Row height is read from the theme only here, so a later theme change does not update it.
        bookmarkList.setItemHeight((int) ThemeResources.getDimension(R.dimen.bookmarkitem_height));

        listAdapter = new BookmarkListAdapter();
        setRootView(bookmarkList);

        // After this registration, notify() runs applyTheme() on each theme change.
        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    /**
     * The listener is stored here for notifyChanged() and for empty-state views created later, and
     * is also given to the list.
     */
    public final void setActionListener(BookmarkEditListener listener) {
        actionListener = listener;
        this.bookmarkList.editListener = actionListener;
    }

    /**
     * One listener serves both path-bar navigation and row events.
     */
    public final void setOnItemClickListener(BookmarkEventListener listener) {
        pathBar.listener = listener;
        this.bookmarkList.setEventListener(listener);
    }

    public final void setDataListener(BookmarkNodeListener listener) {
        // The list is made its own view listener, and then it is given the node listener.
        this.bookmarkList.setViewListener((ViewListener) this.bookmarkList);
        this.bookmarkList.nodeListener = listener;
    }

    public final void setSelectionListener(BookmarkViewListener listener) {
        listAdapter.selectionListener = listener;
    }

    /**
     * The header is stored, the list is told of the change, and only then is the list laid out
     * again.
     */
    public final void setHeaderView(BaseView headerView) {
        BookmarkItemListView listView = this.bookmarkList;
        listView.headerView = headerView;
        listView.onHeaderChanged();
        listView.reLayout();
    }

    // 应用一务数据到ListView中显示
    final void populate(ArrayList bookmarkItems, boolean syncingFavoriteItems, boolean updatingPCFavoriteTree) {
        // While favourites are syncing, the adapter is removed; the list has none until a later
        // populate() with the flag false.
        if (syncingFavoriteItems) {
            this.bookmarkList.adapter = null;
        } else {
            this.bookmarkList.adapter = this.listAdapter;
        }
        // Null or empty input only sets emptyState: no rows are added and applyTheme() is not run.
        // populate() only appends rows; nothing here removes earlier ones.
        if (bookmarkItems == null || bookmarkItems.size() == 0) {
            this.bookmarkList.emptyState = true;
        } else {
            ThemeManager.getInstance().getCurrentTheme();
            // Text sizes and the icon margin are truncated by the int cast, while paddings are
            // rounded: a dimension of 7.6 px gives 7 as a text size but 8 as a padding.
            int itemTitleTxtSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_title);
            int itemDescTxtSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_desc);
            int itemPaddingLeft = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingleft));
            int itemPaddingTop = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingtop));
            int itemPaddingRight = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingright));
            int itemPaddingBottom = Math.round(ThemeResources.getDimension(R.dimen.bookmarkitem_paddingbottom));
            int itemLeftTxtMargin = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_lefticon_margin);
            int favIconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);

            // The icons are fetched once per call and shared by every row built in the loop.
            Drawable defaultUrlLeftIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
            Drawable defaultDirLeftIcon = ThemeResources.getDrawable("bookmark_folderitem_lefticon.png");
            Drawable phoneDirLeftIcon = ThemeResources.getDrawable("bookmark_dir_pad.png");
            Drawable pcDirLeftIcon = ThemeResources.getDrawable("bookmark_dir_pc.png");

            for (BookmarkNode bookmarkItem : (ArrayList<BookmarkNode>) bookmarkItems) {
                // reset() runs before any field is set, so the values written below are not undone
                // by it.
                BookmarkRowItem bmItem = (BookmarkRowItem) this.itemPool.obtain();
                bmItem.reset();
                bmItem.enableFadeBackground();

                bmItem.titleTextSize = itemTitleTxtSize;
                bmItem.descTextSize = itemDescTxtSize;
                bmItem.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
                bmItem.iconMarginLeft = itemLeftTxtMargin;
                bmItem.iconMarginRight = itemLeftTxtMargin;
                // Icon slot 0 gets a square favicon, favIconSize in both width and height.
                bmItem.setIconSize(0, favIconSize, favIconSize);
                // Binding happens before the type branches, which read bmItem.title back after it.
                bmItem.bindNode(bookmarkItem);

                // Type 0 gets its URL and the link icon. Type 1 splits on property 3 and 2, each
                // with its own icon and a title token replacement, and otherwise gets the plain
                // folder icon. Other types get neither a URL nor a left icon here.
                if (bookmarkItem.type == 0) {
                    bmItem.setUrl(bookmarkItem.url);
                    bmItem.setLeftIcon(defaultUrlLeftIcon);
                    // 书签图片处理
                    bmItem.setFaviconMode(0);
                } else if (bookmarkItem.type == 1) {
                    if (bookmarkItem.property == 3) {
                        bmItem.setLeftIcon(phoneDirLeftIcon);
                        String title = bmItem.title;
                        ThemeManager.getInstance().getCurrentTheme();
                        // Every occurrence of the literal `pad` token in the title is replaced
                        // with theme string 1407. A title without the token is set unchanged.
                        title = title.replace("`pad`", ThemeResources.getString(1407));
                        bmItem.setTitle(title);
                    } else if (bookmarkItem.property == 2) {
                        bmItem.setLeftIcon(pcDirLeftIcon);
                        String title = bmItem.title;
                        ThemeManager.getInstance().getCurrentTheme();
                        title = title.replace("`pc`", ThemeResources.getString(1406));
                        bmItem.setTitle(title);
                    } else {
                        // 文件夹图片处理
                        bmItem.setFaviconMode(0);
                        bmItem.setLeftIcon(defaultDirLeftIcon);
                    }
                }

                // Folder rows with property 3 or 2 are given visibility 8 unless
                // updatingPCFavoriteTree is true. They are still added to the list.
                if (!updatingPCFavoriteTree && bookmarkItem.type == 1 &&
                        (bookmarkItem.property == 3 ||
                        bookmarkItem.property == 2)) {
                    bmItem.setVisibility((byte) 8);
                }
                this.bookmarkList.addItem(bmItem);
            }
            // This restyles every row in the list, including rows added by earlier calls.
            applyTheme();
        }
    }

    public static void empty() {
    }

    /**
     * If called before any rows exist, only the list-level background, scrollbar, divider and the
     * other parts below change.
     */
    public final void applyTheme() {
        if (this.bookmarkList != null) {
            // 获取背景资源
            ThemeManager.getInstance().getCurrentTheme();
            ListThemeHelper themeHelper = new ListThemeHelper();
            this.bookmarkList.refreshBackground = ThemeResources.getDrawable("pulldownrefresh_normal_bg.xml");
            // All rows share one array of item backgrounds.
            Drawable[] bg = themeHelper.getItemBackgrounds();
            this.bookmarkList.setBackgroundDrawable(ListThemeHelper.getListBackground());
            this.bookmarkList.setScrollbarDrawable(ThemeResources.getDrawable("baselist_scrollbar_bg.xml"));
            this.bookmarkList.dividerColor = ThemeResources.getColor("baselist_divider_color");

            // 获取小图标的可绘制资源
            int childCount = this.bookmarkList.getItemCount();
            Drawable defaultUrlLeftIcon = ThemeResources.getDrawable("bookmark_item_lefticon.png");
            Drawable defaultDirLeftIcon = ThemeResources.getDrawable("bookmark_folderitem_lefticon.png");
            Drawable defaultDirMoreIcon = ThemeResources.getDrawable("folder_more.png");
            Drawable phoneDirLeftIcon = ThemeResources.getDrawable("bookmark_dir_pad.png");
            Drawable pcDirLeftIcon = ThemeResources.getDrawable("bookmark_dir_pc.png");
            int textColor = ListThemeHelper.getTitleColor(false);
            int itemDescColor = ThemeResources.getColor("bookmark_item_desc_color");

            // 更新每个书签项的图标和颜色
            for (int i = 0; i < childCount; i++) {
                BaseView item = this.bookmarkList.getItem(i);
                // From index 2 on, items are cast without an instanceof check, so those positions
                // must hold a BookmarkItem.
                if (i == 0 || i == 1) { // the first two children may not be bookmark items
                    if (!(item instanceof BookmarkItem)) {
                        continue;
                    }
                }
                BookmarkItem bookmarkItem = (BookmarkItem)item;
                if (bookmarkItem != null) {
                    bookmarkItem.setBackgroundDrawable(bg);

                    // Unlike populate(), this branch reads nodeType from the row, not the node's
                    // type. URL rows get the plain title color in both entries of titleColors and
                    // the description color in both entries of descColors.
                    if (bookmarkItem.nodeType == 0 /*URL*/) {
                        bookmarkItem.setLeftIcon(defaultUrlLeftIcon);
                        bookmarkItem.titleColors[0] = textColor;
                        bookmarkItem.titleColors[1] = textColor;
                        bookmarkItem.descColors[0] = itemDescColor;
                        bookmarkItem.descColors[1] = itemDescColor;
                    } else if (bookmarkItem.nodeType == 1 /*DIR*/) {
                        // This is the same token replacement as in populate(). Applying it again
                        // to an already replaced title changes nothing, as long as the inserted
                        // text contains no `pad` token.
                        if (bookmarkItem.property == 3) {
                            bookmarkItem.setLeftIcon(phoneDirLeftIcon);
                            String title = bookmarkItem.title;
                            ThemeManager.getInstance().getCurrentTheme();
                            title = title.replace("`pad`", ThemeResources.getString(1407));
                            bookmarkItem.setTitle(title);
                        } else if (bookmarkItem.property == 2) {
                            bookmarkItem.setLeftIcon(pcDirLeftIcon);
                            String title = bookmarkItem.title;
                            ThemeManager.getInstance().getCurrentTheme();
                            title = title.replace("`pc`", ThemeResources.getString(1406));
                            bookmarkItem.setTitle(title);
                        } else {
                            bookmarkItem.setLeftIcon(defaultDirLeftIcon);
                        }

                        // Folder rows use getTitleColor(true), whereas URL rows use
                        // getTitleColor(false). Folder rows also always get the folder_more icon
                        // at the right.
                        int itemTitleCol = ListThemeHelper.getTitleColor(true);
                        bookmarkItem.titleColors[0] = itemTitleCol;
                        itemTitleCol = ListThemeHelper.getTitleColor(true);
                        bookmarkItem.titleColors[1] = itemTitleCol;
                        bookmarkItem.descColors[0] = itemDescColor;
                        bookmarkItem.descColors[1] = itemDescColor;

                        bookmarkItem.setRightIcon(defaultDirMoreIcon, 0);
                    }
                }
            }

            // 更新数据适配器
            if (this.listAdapter != null) {
                this.listAdapter.updateTheme();
            }

            // 更新OverScrollListener中的headView和footView关联的背景及布局
            if (this.bookmarkList != null) {
                BookmarkItemListView listView = this.bookmarkList;
                // Only a header that is a PullRefreshHeader is restyled; other cell types are left
                // alone.
                if (listView.headerCell != null) {
                    RefreshCell localCell = listView.headerCell;
                    if (null != localCell && (localCell instanceof PullRefreshHeader)) {
                        ((PullRefreshHeader)localCell).applyTheme();
                    }
                }
                // The footer is restyled only when it is a CloudSyncRefreshView. Its arrow and
                // loading drawables are replaced and applied, and each label is recolored only if
                // it exists.
                if (listView.footerCell != null && (listView.footerCell instanceof CloudSyncRefreshView)) {
                    CloudSyncRefreshView localCloudSyncRefresh = (CloudSyncRefreshView) listView.footerCell;
                    ThemeManager.getInstance().getCurrentTheme();
                    localCloudSyncRefresh.arrowDrawable = ThemeResources.getDrawable("cloud_sync_arrows.png");
                    localCloudSyncRefresh.loadingDrawable = ThemeResources.getDrawable("bookmarksyncloading.png");
                    localCloudSyncRefresh.refreshDrawables();

                    if (null != localCloudSyncRefresh.tipLabel) {
                        int color = ThemeResources.getColor("bookmark_cloudsync_refresh_tip_color");
                        localCloudSyncRefresh.tipLabel.textColor = color;
                    }
                    if (null != localCloudSyncRefresh.lastTimeLabel) {
                        int color = ThemeResources.getColor("bookmark_cloudsync_refresh_lasttime_color");
                        localCloudSyncRefresh.lastTimeLabel.textColor = color;
                    }
                }
            }

            // 更新主菜单布局
            if (this.mainMenu != null) {
                // Empty-state views are restyled only after their getters have built them.
                this.mainMenu.refresh();
            }
            // 更新副菜单布局
            if (this.altMenu != null) {
                this.altMenu.refresh();
            }

            // 更新刷新辅助布局
            if (this.refreshHelper != null) {
                this.refreshHelper.applyTheme();
            }
        }
    }

    @Override
    public final void notify(NotificationEvent notification) {
        // Every other notification id is ignored.
        if (notification.id == NotificationIds.THEME_CHANGED) {
            applyTheme();
        }
    }

    public final void flushLayout() {
        if (this.bookmarkList != null) {
            BookmarkItemListView listView = this.bookmarkList;
            // The active refresh cell is always reset; the scroll position is reset only under the
            // conditions below.
            RefreshCell headView = listView.activeCell;
            if (headView != null) {
                headView.reset();
                // Fling, drag and refresh must all be inactive, and scrollOffset must be above 0.
                // Otherwise the scroll is left where it is.
                if ((false == listView.flingState.running) && (!listView.isDragging()) &&
                        (false == listView.refreshing)) {
                    if (listView.scrollOffset > 0) {
                        listView.resetScroll();
                    }
                }
            }
        }
    }

    @Override
    public final void notifyChanged() {
        // The call is dropped when no action listener is set or when enabled is false.
        if (this.actionListener != null && enabled) {
            this.actionListener.onDelete();
        }
    }

    public final CloudSyncGuideView getRemoteEmptyView() {
        // Built once. The callback is the action listener at the time of creation, so a later
        // setActionListener() does not reach a view built earlier.
        if (mainMenu == null) {
            mainMenu = new CloudSyncGuideView(mContext, 0);
            mainMenu.callback = actionListener;
        }
        return mainMenu;
    }

    /**
     * Same pattern as getRemoteEmptyView(), using variant 1.
     */
    public final CloudSyncGuideView getSharedEmptyView() {
        if (altMenu == null) {
            altMenu = new CloudSyncGuideView(mContext, 1);
            altMenu.callback = actionListener;
        }
        return altMenu;
    }
}
