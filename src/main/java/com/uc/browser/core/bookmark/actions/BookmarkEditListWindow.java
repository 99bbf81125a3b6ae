/*
 * Shows one bookmark folder as an editable list. The window has a title bar with one disabled
 * action item, a toolbar with an edit button that counts selected rows and a sort button, and a
 * list built from bookmark nodes. loadFolder clears the list and calls rebuildItems, which fills
 * it with pooled items; applySkin then themes each row by its item type and node property.
 * Reloading the folder already shown keeps the scroll position and re-selects the rows that were
 * selected. The list and adapter are created lazily in createPlaceholderView, and toolbar clicks
 * and list state changes go to the controller field, which has to be assigned before those events
 * arrive.
 */
package com.uc.browser.core.bookmark.actions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.browser.core.bookmark.BaseListView;
import com.uc.browser.core.bookmark.BookmarkAdapter;
import com.uc.browser.core.bookmark.BookmarkItem;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkStateListener;
import com.uc.browser.core.bookmark.ObjectPool;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.container.ListContainer;
import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class BookmarkEditListWindow extends TitleToolbarWindow implements BookmarkStateListener {
    /**
     * Created in createPlaceholderView together with listView. rebuildItems attaches it to the
     * list only for non-root folders, and every skin refresh re-themes it.
     */
    BookmarkAdapter adapter;
    /**
     * Gets the folder-dialog, sort, edit and reorder requests. Nothing here assigns it, so it must
     * be set before the toolbar or the list fires an event.
     */
    EditWindowListener controller;
    /**
     * Supplies the row objects that rebuildItems obtains. Each obtained item is reset before a
     * node is bound to it, because pooled objects are reused.
     */
    ObjectPool itemPool = new BookmarkEditItemFactory(this);
    BaseListView listView;
    Handler handler = null;
    /**
     * Favicon edge length in pixels, read from the theme at construction. FavIconItem reads it to
     * size the icons it loads.
     */
    int iconSize;
    private LinearLayout container;
    private ListContainer contentHolder;
    /**
     * Id passed to the last loadFolder call, compared on the next call to tell a refresh from a
     * folder switch. It starts at 0, which is also the root id, so the first load of folder 0 is
     * handled as a refresh.
     */
    private long folderId;
    /**
     * Edit button created in onConfigureToolBar. It stays null until then, and updateEditCount
     * does nothing while it is null.
     */
    private ToolBarEvent editItem;

    /**
     * Sets the title, installs a single action item in the title bar, reads the favicon size and
     * registers this window as the toolbar listener. suspend() runs last, after all of that setup.
     */
    public BookmarkEditListWindow(Context context, WindowEventListener callback) {
        super(context, callback);
        ThemeManager.getInstance().getTheme();
        getTitleBar().setTitle(ThemeResources.getString(314));
        List categorys = new ArrayList<>();
        CategoryItemView rightItem = new CategoryItemView(getContext());
        rightItem.itemId = 90007;
        rightItem.setIconName("more_actions_icon.png");
        categorys.add(rightItem);
        // The action item is added to the list while enabled and only then disabled; the title bar
        // receives it in the disabled state.
        rightItem.setEnabled(false);
        getTitleBar().setActionItems(categorys);
        ThemeManager.getInstance().getTheme();
        iconSize = (int) ThemeResources.getDimension(R.dimen.bookmarkitem_fav_icon_size);
        getToolBar().setListener(this);
        suspend();
    }

    /**
     * Builds the view tree only on the first call: a vertical LinearLayout holding a ListContainer
     * that wraps the BaseListView. Later calls reuse the cached container, but every call adds
     * that container to placeholderView with the content layout params.
     */
    @Override
    protected final View createPlaceholderView() {
        if (container == null) {
            if (listView == null) {
                ThemeManager.getInstance().getTheme();
                listView = new BaseListView(mContext);
                // Long clicks are turned off. Registering this window as the state listener routes
                // list state changes to onStateChanged.
                listView.setLongClickable(false);
                listView.stateListener = this;
                listView.setItemHeight((int) ThemeResources
                        .getDimension(R.dimen.bookmarkitem_height));
                contentHolder = new ListContainer(getContext());
                contentHolder.setContent(listView);
                container = new LinearLayout(getContext());
                container.setOrientation(LinearLayout.VERTICAL);
                container.addView(contentHolder, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
                adapter = new BookmarkAdapter();
            }
            // Themes the new list and adapter straight away, so the first rows added later already
            // find colors and drawables set on the list.
            loadShadowDrawable();
        }
        placeholderView.addView(container, createContentLayoutParams());
        return container;
    }

    /**
     * Adds the edit button (id 30050) and then the sort button (id 30017). updateEditCount(0) has
     * to come after the assignment to editItem; otherwise it would return early and the label
     * would lack its "(0)" count.
     */
    @Override
    protected final void onConfigureToolBar(ToolBarConfig config) {
        Context context = mContext;
        ThemeManager.getInstance().getTheme();
        String text = ThemeResources.getString(358);
        editItem = new ToolBarEvent(context,
                30050, null, text);
        config.addItem(editItem);
        editItem.setEnabled(false);
        updateEditCount(0);
        Context context2 = mContext;
        ThemeManager.getInstance().getTheme();
        String sorttext = ThemeResources.getString(2731);
        ToolBarEvent sortItem = new ToolBarEvent(context2,
                30017, null, sorttext);
        config.addItem(sortItem);
    }

    /**
     * Maps ids 30014, 30017 and 30050 to the folder dialog, sort and edit actions on the
     * controller and ignores every other id. The edit path records a stats event after the
     * controller call.
     */
    @Override
    public final void onToolBarItemClick(ToolBarEvent event) {
        switch (event.itemId) {
        case 30014:
            controller.showFolderDialog();
            break;
        case 30017:
            controller.onSort();
            break;
        case 30050:
            controller.onEdit();
            StatsModel.addCustomStats("bmk_edi_01");
            break;
        default:
            break;
        }
    }

    /**
     * After the base refresh, re-applies the skin so that theme changes reach rows that already
     * exist.
     */
    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        loadShadowDrawable();
    }

    /**
     * Runs applySkin and then re-themes the adapter if one exists. Before createPlaceholderView it
     * does nothing, because both steps check for null.
     */
    private void loadShadowDrawable() {
        applySkin();
        if (adapter != null) {
            adapter.updateTheme();
        }
    }

    /**
     * Writes directly into listView without a null check, so createPlaceholderView must have run
     * first.
     */
    public final void setSyncFolderHeight(int syncFolderHeight) {
        listView.syncFolderHeight = syncFolderHeight;
    }

    /**
     * Reads all theme drawables, colors and sizes once, then walks every row and assigns them
     * according to the row's kind. It finishes with reLayout so that padding and icon-size changes
     * take effect. It does nothing until listView exists.
     */
    private void applySkin() {
        if (listView != null) {
            ThemeManager.getInstance().getTheme();
            contentHolder.setBackgroundColor(ThemeResources
                    .getColor("skin_window_background_color"));
            ListThemeHelper tempFactory = new ListThemeHelper();
            listView.setBackgroundDrawable(ListThemeHelper.getListBackground());
            listView.setScrollBarDrawable(ThemeResources
                    .getDrawable("baselist_scrollbar_bg.xml"));
            listView.dividerColor = ThemeResources
                    .getColor("baselist_divider_color");
            Drawable dragBg = ThemeResources
                    .getDrawable("dragged_item_bg.xml");
            Drawable dragTopShadow = ThemeResources
                    .getDrawable("dragged_item_top_shadow.png");
            Drawable dragBottomShadow = ThemeResources
                    .getDrawable("dragged_item_bottom_shadow.png");
            listView.draggedItemBackground = dragBg;
            listView.draggedItemTopShadow = dragTopShadow;
            listView.draggedItemBottomShadow = dragBottomShadow;
            Drawable[] itemBg = tempFactory.getItemBackgrounds();
            // Three-entry checkbox array: the normal image, an empty middle entry and the selected
            // image. It is installed whole into left slot 0 of each checkable row.
            Drawable[] itemCheck = { ThemeResources
                    .getDrawable("filemanager_checkbox_normal.png"), null,
                    ThemeResources
                            .getDrawable("filemanager_checkbox_selected.png") };
            Drawable site_lefticon = ThemeResources
                    .getDrawable("bookmark_item_lefticon.png");
            Drawable folder_lefticon = ThemeResources
                    .getDrawable("bookmark_folderitem_lefticon.png");
            // The drag and edit icon arrays each hold a normal and a pressed drawable, with a null
            // third entry.
            Drawable[] drag_icon = { ThemeResources
                    .getDrawable("bookmarkitem_drag_button.png"),
                    ThemeResources
                            .getDrawable("bookmarkitem_drag_button_pressed.png"), null };
            Drawable[] edit_icon = { ThemeResources
                    .getDrawable("edit_bookmark_icon.png"),
                    ThemeResources
                            .getDrawable("edit_bookmark_icon_pressed.png"), null };
            Drawable more_icon = ThemeResources
                    .getDrawable("folder_more.png");
            Drawable dir_pad = ThemeResources
                    .getDrawable("bookmark_dir_pad.png");
            Drawable dir_pc = ThemeResources
                    .getDrawable("bookmark_dir_pc.png");
            int title_color = ListThemeHelper.getTitleColor(false);
            int desc_color = ThemeResources
                    .getColor("bookmark_item_desc_color");
            // itemIconSize holds the right-padding dimension and is applied below through
            // setPaddingRight.
            int itemIconSize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkmgntitem_right_padding);
            int rightIconSize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkitem_right_icon_size);
            int rightIconmarigin = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkmgntitem_right_icon_margin);
            int count = listView.getItemCount();
            for (int i = 0; i < count; ++i) {
                // Row 0 is skipped when it is not a FavIconItem. Every later row is cast without a
                // check, so those rows must be FavIconItem instances. A null later row casts to
                // null and is skipped by the next check.
                if (i == 0 && !(listView.getItemAt(i) instanceof FavIconItem))
                    continue;

                FavIconItem item = (FavIconItem) listView.getItemAt(i);
                if (item == null) {
                    continue;
                }

                item.setBackgroundDrawable(itemBg);
                // itemType 0 rows get the checkbox in left slot 0 and the site icon in slot 1,
                // with slot 1 selected. They also get the drag and edit icons on the right and the
                // same title and description colors for both states.
                if (item.itemType == 0) {
                    item.setPaddingRight(itemIconSize);
                    item.rightIconMargin = rightIconmarigin;
                    item.setLeftIcons(itemCheck, 0);
                    item.setLeftIcon(site_lefticon, 1);
                    item.selectLeftIcon(1);
                    item.setRightIconSize(0,
                            rightIconSize, rightIconSize);
                    item.setRightIconSize(1,
                            rightIconSize, rightIconSize);
                    item.setRightIcons(drag_icon, 0);
                    item.setRightIcons(edit_icon, 1);
                    item.titleColors[0] = title_color;
                    item.titleColors[1] = title_color;
                    item.descColors[0] = desc_color;
                    item.descColors[1] = desc_color;
                } else if (item.itemType == 1) {
                    // nodeProperty 3 and 2 rows get their own left icon, the more icon, and their
                    // `pad` or `pc` title placeholder replaced by a themed string. Any other
                    // itemType 1 row gets the same checkbox layout as a bookmark row, with the
                    // folder icon.
                    if (item.nodeProperty == 3) {
                        item.setLeftIcon(dir_pad, 0);
                        item.setRightIcon(more_icon, 0);
                        String btext = item.title;
                        ThemeManager.getInstance().getTheme();
                        btext = btext.replace("`pad`", ThemeResources
                                .getString(1407));
                        item.setTitle(btext);
                    } else if (item.nodeProperty == 2) {
                        item.setLeftIcon(dir_pc, 0);
                        item.setRightIcon(more_icon, 0);
                        String btext = item.title;
                        ThemeManager.getInstance().getTheme();
                        btext = btext.replace("`pc`", ThemeResources
                                .getString(1406));
                        item.setTitle(btext);
                    } else {
                        item.setPaddingRight(itemIconSize);
                        item.rightIconMargin = rightIconmarigin;
                        item.setLeftIcons(itemCheck, 0);
                        item.selectLeftIcon(1);
                        item.setLeftIcon(folder_lefticon, 1);
                        item.setRightIconSize(0,
                                rightIconSize, rightIconSize);
                        item.setRightIcons(drag_icon, 0);
                        // Folders of folderType 3 or 4 get only the drag icon; right slot 1 is
                        // left without an edit icon.
                        if (item.folderType != 4
                                && item.folderType != 3) {
                            item.setRightIconSize(1,
                                    rightIconSize, rightIconSize);
                            item.setRightIcons(edit_icon, 1);
                        }
                    }
                    // Folder rows use the folder variant of getTitleColor for both the normal and
                    // the pressed title color.
                    int dirTitleColor = ListThemeHelper.getTitleColor(true);
                    item.titleColors[0] = dirTitleColor;
                    int dirPressedTitleColor = ListThemeHelper.getTitleColor(true);
                    item.titleColors[1] = dirPressedTitleColor;
                    item.descColors[0] = desc_color;
                    item.descColors[1] = desc_color;
                }
                // Points each themed row back at the list that holds it.
                item.ownerList = listView;
            }

            listView.reLayout();
        }
    }

    /**
     * Keeps the edit label and enabled state in step with the selection. For example, count 3
     * gives an enabled button labelled with the base text plus "(3)", while 0 or a negative count
     * disables it and shows "(0)".
     */
    public final void updateEditCount(int count) {
        if (editItem != null) {
            ThemeManager.getInstance().getTheme();
            String title = ThemeResources.getString(358);

            if (count > 0) {
                editItem.setEnabled(true);
                editItem.setText(title + "(" + count + ")");
            } else {
                editItem.setEnabled(false);
                editItem.setText(title + "(0)");
            }
        }
    }

    /**
     * Appends one pooled item per node and does not clear the list first, so the caller must empty
     * it. spread true, used for the root folder, detaches the adapter and false attaches it. This
     * choice applies even when nodes is null or empty; in that case no rows are built and
     * applySkin is not called.
     */
    private void rebuildItems(ArrayList nodes, boolean spread, boolean showSpread) {
        if (spread) {
            if (listView != null)
                listView.listAdapter = null;
        } else {
            if (listView != null)
                listView.listAdapter = adapter;
        }
        if (nodes != null && nodes.size() > 0) {
            ThemeManager.getInstance().getTheme();
            int titleSize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkitem_title);
            int descSize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkitem_desc);
            // BookmarkMgnt widget attrs
            int paddingLeft = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkmgntitem_paddingleft));
            int paddingTop = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkmgntitem_paddingtop));
            int paddingRight = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkmgntitem_paddingright));
            int paddingBottom = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkmgntitem_paddingbottom));
            // Manager-style padding and margins are read for ordinary rows, and plain bookmark
            // padding and margins for nodeProperty 3 and 2 rows.
            int israt = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkmgntitem_lefticon_margin);
            int checkIconSize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkmgntitem_checkbox_width);

            // Bookmark widget attrs
            int ipaddingLeft = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkitem_paddingleft));
            int ipaddingTop = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkitem_paddingtop));
            int ipaddingRight = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkitem_paddingright));
            int ipaddingBottom = Math
                    .round(ThemeResources
                            .getDimension(R.dimen.bookmarkitem_paddingbottom));
            int iisrt = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkitem_lefticon_margin);
            int iconsize = (int) ThemeResources
                    .getDimension(R.dimen.bookmarkitem_fav_icon_size);

            // Gives the list a negative right offset equal to the bookmark right padding.
            listView.itemRightOffset = -ipaddingRight;
            int i = 0;
            // i advances once per node, so an item's position is its index in nodes, counting rows
            // that are later hidden.
            for (Iterator iterator = nodes.iterator(); iterator.hasNext(); ++i) {
                BookmarkNode subnode = (BookmarkNode) iterator.next();
                // reset runs before bindNode so the node's data lands on an item cleared of its
                // previous use. For FavIconItem this also re-arms the favicon lookup.
                BookmarkItem pressed = (BookmarkItem) itemPool.obtain();
                pressed.reset();
                pressed.bindNode(subnode);
                pressed.enableFadeBackground();
                pressed.position = i;
                pressed.titleTextSize = titleSize;
                pressed.descTextSize = descSize;
                pressed.setLongClickable(false);
                // nodeProperty 3 and 2 rows use bookmark padding and a favicon-size first icon.
                // Other rows use manager padding, a checkbox-size first icon and a favicon-size
                // second icon; type 1 nodes also take the bookmark margin for that second icon.
                if (pressed.nodeProperty == 3
                        || pressed.nodeProperty == 2) {
                    pressed.setPadding(ipaddingLeft, ipaddingTop,
                            ipaddingRight, ipaddingBottom);
                    pressed.leftIconMargin = iisrt;
                    pressed.secondIconMargin = iisrt;
                    pressed.setLeftIconSize(
                            0, iconsize, iconsize);
                } else {
                    pressed.setPadding(paddingLeft, paddingTop,
                            paddingRight, paddingBottom);
                    pressed.leftIconMargin = israt;
                    pressed.secondIconMargin = israt;
                    pressed.setLeftIconSize(
                            0, checkIconSize,
                            checkIconSize);
                    if (subnode.type == 1) {
                        pressed.setLeftIconSize(
                                1, iconsize,
                                iconsize);
                        pressed.secondIconMargin = iisrt;
                    } else if (subnode.type == 0)
                        pressed.setLeftIconSize(
                                1, iconsize,
                                iconsize);
                }

                // Type 0 nodes get their URL and are editable. Type 1 nodes with property 3 or 2
                // are neither editable nor draggable, and other type 1 nodes are editable.
                if (subnode.type == 0) {
                    pressed.setUrl(subnode.url);
                    pressed.editable = true;
                } else if (subnode.type == 1) {
                    if (pressed.nodeProperty == 3
                            || pressed.nodeProperty == 2) {
                        pressed.editable = false;
                        pressed.draggable = false;
                    } else {
                        pressed.editable = true;
                    }
                }

                // When showSpread is false, property 3 and 2 folder rows are still added and keep
                // their position but are given visibility 8.
                if ((!showSpread) && (subnode.type == 1)
                        && (subnode.property == 3 || subnode.property == 2))
                    pressed.setVisibility((byte) 8);
                listView.addItem(pressed);
            }

            // The skin is applied once, after all rows exist, so the loop in applySkin covers
            // every new row.
            applySkin();
        }
    }

    /**
     * Does nothing until listView exists. For a refresh of the same folder it records the selected
     * ids and the scroll position, rebuilds the list, then restores both. For example, with ids 5
     * and 9 selected in folder 12, loadFolder(nodes, 12, …) re-selects them, while
     * loadFolder(nodes, 13, …) starts with no selection.
     */
    public final void loadFolder(ArrayList favs, long folderId, boolean showSpread) {
        if (listView != null) {
            boolean spreadExplode = false;
            Vector oldSelected = null;

            // The ids must be collected before removeAllItems, because they are read from the
            // current rows.
            if (folderId == this.folderId) {
                oldSelected = getSelectedIds();
                spreadExplode = true;
            }
            
            // Stored only after the comparison above, so that the comparison still sees the
            // previous id.
            this.folderId = folderId;

            if (spreadExplode)
                listView.saveScrollPosition();

            listView.removeAllItems();
            // Folder 0 is built with spread true, which leaves the list without the adapter.
            if (folderId == 0) {
                rebuildItems(favs, true, showSpread);
            } else {
                rebuildItems(favs, false, showSpread);
            }
            // reLayout runs before restoreScrollPosition so that the saved offset is applied to
            // the new row layout.
            listView.reLayout();
            if (spreadExplode)
                listView.restoreScrollPosition();

            // oldSelected is null for a folder switch, so selection is restored only on a refresh.
            // Property 3 and 2 rows never appear in it, because getSelectedIds excludes them.
            if (oldSelected != null && oldSelected.size() != 0) {
                int count = listView.getItemCount();

                for (int i = 0; i < count; ++i) {
                    BaseView item = listView.getItemAt(i);
                    if (item instanceof FavIconItem) {
                        FavIconItem fitem = (FavIconItem) item;
                        if (oldSelected.contains(fitem.nodeId)) {
                            fitem.setSelectedState(true);
                        }
                    }
                }
            }

            postInvalidate();
        }
    }

    /**
     * Counts selected FavIconItem rows, leaving out nodeProperty 3 and 2 rows. It uses the same
     * filter as getSelectedIds, so the two always agree in size. listView must already exist.
     */
    public final int getSelectedCount() {
        int selectedCount = 0;
        int count = listView.getItemCount();

        for (int i = 0; i < count; ++i) {
            BaseView item = listView.getItemAt(i);
            if (item instanceof FavIconItem) {
                FavIconItem fitem = (FavIconItem) item;
                if (fitem.nodeProperty != 3
                        && fitem.nodeProperty != 2
                        && fitem.isSelected()) {
                    ++selectedCount;
                }
            }
        }
        return selectedCount;
    }

    /**
     * Returns the node ids of the selected rows as Integer values in row order, with nodeProperty
     * 3 and 2 rows excluded. loadFolder matches these ids against nodeId to restore the selection.
     */
    public final Vector getSelectedIds() {
        Vector selectedIds = new Vector();
        int count = listView.getItemCount();

        for (int i = 0; i < count; ++i) {
            BaseView item = listView.getItemAt(i);
            if (item instanceof FavIconItem) {
                FavIconItem fitem = (FavIconItem) item;
                if (fitem.isSelected()
                        && fitem.nodeProperty != 3
                        && fitem.nodeProperty != 2) {
                    selectedIds.add(Integer.valueOf(fitem.nodeId));
                }
            }
        }

        return selectedIds;
    }

    // Call back
    @Override
    public final void onStateChanged(int eventState) {
        // Only state 2 is forwarded, as a reorder request to the controller; every other state is
        // ignored.
        if (eventState == 2) {
            controller.onReorder();
        }
    }
    
    /**
     * This override and the four after it each set the inherited drawState to 1 before delegating
     * to the superclass, for drawing, child dispatch, key events, measuring and layout alike.
     */
    @Override
    public final void draw(Canvas canvas) {
        drawState = 1;
        super.draw(canvas);
    }
    
    @Override
    protected final void dispatchDraw(Canvas canvas) {
        drawState = 1;
        super.dispatchDraw(canvas);
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        drawState = 1;
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        drawState = 1;
        super.onLayout(changed, l, t, r, b);
    }
}
