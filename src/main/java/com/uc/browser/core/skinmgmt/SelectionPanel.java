/*
 * Base list page with a multi-select mode for skins and wallpapers. Subclasses supply the list
 * view, column count and selectable count; items come from an ItemSource, and chosen items live in
 * a lazily created HashSet. While editMode is true the toolbar holds the single item 60003;
 * clicking it sets editMode false and shows items 60005 (select all or clear), 60006 (delete) and
 * 60004 (clear and return). Every selection change redraws the adapter and updates the toolbar,
 * which is then handed to the PanelCallback.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.NotificationIds;
import com.uc.framework.TabPage;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SelectionPanel extends FrameLayout implements ImageLoadingListener, TabPage, NotificationObserver {
    /**
     * Static, so one cache is shared by every panel instance.
     */
    public static final SharedCache sharedCache = new SharedCache();
    /**
     * Created on first use by getSelectionSet; read it only through that method.
     */
    private Set selection;
    DisplayImageOptions imageOptions;
    /**
     * True shows the 60003 toolbar; false shows the 60005, 60006 and 60004 toolbar.
     */
    boolean editMode;
    protected ToolBarConfig toolBar;
    protected ItemSource itemSource;
    protected PanelCallback callback;
    private AbsListView mListView;

    protected abstract AbsListView createListView();

    protected abstract int getColumnCount();

    /**
     * Select-all compares the selection size with this count to choose between selecting
     * everything and clearing.
     */
    protected abstract int getSelectableCount();

    protected final boolean isSelected(Skinnable item) {
        return getSelectionSet().contains(item);
    }

    protected final void toggleSelection(Skinnable item) {
        // A null item is ignored without a refresh.
        if (item != null) {
            if (getSelectionSet().contains(item)) {
                getSelectionSet().remove(item);
            } else {
                // Goes through addSelection, so an empty item is never selected even when toggled.
                addSelection(item);
            }
            refreshUi();
        }
    }

    private void addSelection(Skinnable item) {
        if (item != null && !SkinHelper.isEmptyItem(item)) {
            getSelectionSet().add(item);
        }
    }

    private void refreshUi() {
        notifyAdapterChanged();
        updateToolbar();
    }

    @Override
    public final void configureToolBar(ToolBarConfig toolBarConfig) {
        this.toolBar = toolBarConfig;
        setEditMode(true);
    }

    @Override
    public final void onToolBarItemLongClick(ToolBarEvent toolBarEvent) {
    }

    @Override
    public final void refresh() {
        // The list view is attached on the first refresh only, filling the panel.
        if (getListView().getParent() == null) {
            addView(getListView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onContentChanged();
    }

    protected void onContentChanged() {
    }

    /** The items changed: selections of items that are gone are dropped and the list redrawn. */
    public final void notifyDataChanged() {
        pruneSelection();
    }

    /**
     * Assumes the list view's adapter is a BaseAdapter; another adapter type throws
     * ClassCastException.
     */
    protected final void notifyAdapterChanged() {
        ((BaseAdapter) getListView().getAdapter()).notifyDataSetChanged();
    }

    protected final AbsListView getListView() {
        // Created on first call and reused afterward.
        if (this.mListView == null) {
            this.mListView = createListView();
        }
        return this.mListView;
    }

    @Override
    public final View getContentView() {
        return this;
    }

    public final void onTabDestroyed() {
    }

    @Override
    public final void suspend() {
    }

    @Override
    public final void dispatchWindowState(byte state) {
        // State 0 forces editMode back to true and redraws; other states change nothing.
        UCAssert.mustNotNull(this.toolBar);
        if (state == 0) {
            setEditMode(true);
            notifyAdapterChanged();
        }
    }

    @Override
    public final void onToolBarItemClick(ToolBarEvent toolBarEvent) {
        switch (toolBarEvent.id) {
            case 60003:
                setEditMode(false);
                return;
            case 60004:
                clearSelection();
                setEditMode(true);
                return;
            case 60005:
                // Acts as a toggle: with 4 selectable and 4 selected it clears, and with 3
                // selected it selects all.
                if (getSelectionSet().size() == getSelectableCount()) {
                    clearSelection();
                    return;
                } else {
                    selectAll();
                    return;
                }
            case 60006:
                // A copy goes to the callback, so clearing or pruning the live set does not change
                // the set being deleted.
                HashSet<Skinnable> copy = new HashSet();
                copy.addAll(getSelectionSet());
                this.callback.onDelete(copy);
                return;
            default:
                return;
        }
    }

    private void selectAll() {
        // Cleared first so that items no longer in the source do not stay selected.
        getSelectionSet().clear();
        for (Skinnable item : (List<Skinnable>) this.itemSource.getItems()) {
            // Empty items and items whose file is missing are skipped.
            if (item instanceof Skinnable && isSelectable(item)) {
                addSelection(item);
            }
        }
        refreshUi();
    }

    private void clearSelection() {
        getSelectionSet().clear();
        refreshUi();
    }

    private void updateToolbar() {
        boolean enabled = true;
        if (this.editMode) {
            // The toolbar is rebuilt only when it lacks item 60003; otherwise only that item's
            // enabled state is updated, and it is disabled when nothing is selectable.
            if (this.toolBar.findItem(60003) == null) {
                this.toolBar.clear();
                addToolbarItem(60003, ThemeResources.getString(2361), true);
            }
            ToolBarEvent toolBarItem = this.toolBar.findItem(60003);
            if (getSelectableCount() <= 0) {
                enabled = false;
            }
            toolBarItem.setEnabled(enabled);
        } else if (this.toolBar.findItem(60005) == null) {
            this.toolBar.clear();
            addToolbarItem(60005, ThemeResources.getString(2392), true);
            addToolbarItem(60006, buildSelectionTitle(), false);
            addToolbarItem(60004, ThemeResources.getString(357), true);
        } else {
            ToolBarEvent toolBarItem = this.toolBar.findItem(60005);
            toolBarItem.setText(ThemeResources.getString(2392));
            toolBarItem.setTextColorSelector("filemanager_toolbar_check_all_text_selector.xml");
            // Shown selected only when the selection covers every selectable item and that count
            // is non-zero, so an empty list never looks fully selected.
            toolBarItem.setSelected(getSelectableCount() != 0 && getSelectionSet().size() == getSelectableCount());
            toolBarItem = this.toolBar.findItem(60006);
            toolBarItem.setText(buildSelectionTitle());
            if (getSelectionSet().isEmpty()) {
                enabled = false;
            }
            toolBarItem.setEnabled(enabled);
        }
        // Each update, rebuilt or not, is passed to the callback.
        this.callback.onToolBarChanged(this.toolBar);
    }

    private String buildSelectionTitle() {
        String title = ThemeResources.getString(358);
        if (!getSelectionSet().isEmpty()) {
            // E.g. with 2 items selected the title becomes the base string followed by (2); with
            // none it stays bare.
            title = title + "(" + getSelectionSet().size() + ")";
        }
        return title;
    }

    /**
     * configureToolBar must have run first, since toolBar stays null until then and updateToolbar
     * reads it too.
     */
    private void addToolbarItem(int id, String text, boolean enabled) {
        UCAssert.mustNotNull(this.toolBar);
        ToolBarEvent toolBarEvent = new ToolBarEvent(getContext(), id, null, text);
        toolBarEvent.setEnabled(enabled);
        this.toolBar.addItem(toolBarEvent);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (NotificationIds.CONTENT_CHANGED == event.id) {
            onContentChanged();
        } else if (NotificationIds.IMAGE_OPTIONS_RESET == event.id) {
            // Drops the current display options; nothing here builds new ones.
            this.imageOptions = null;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failure) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    public final void setEditMode(boolean isEdit) {
        // The callback sees the new mode before the toolbar is updated.
        this.editMode = isEdit;
        if (this.editMode) {
            this.callback.onEditModeEntered();
        } else {
            this.callback.onEditModeExited();
        }
        updateToolbar();
    }

    private Set getSelectionSet() {
        if (this.selection == null) {
            this.selection = new HashSet();
        }
        return this.selection;
    }

    public final void pruneSelection() {
        // Removals are gathered in a separate set because removing from the selection while
        // iterating it would break the iteration.
        Set<Skinnable> toRemove = new HashSet();
        List dataList = this.itemSource.getItems();
        for (Skinnable tmp : (Set<Skinnable>) getSelectionSet()) {
            // Membership uses equals, so an item replaced by an equal object stays selected.
            if (!dataList.contains(tmp)) {
                toRemove.add(tmp);
            }
        }
        getSelectionSet().removeAll(toRemove);
        refreshUi();
    }

    protected static boolean isSelectable(Skinnable item) {
        // Selectable unless the item is empty or its file is missing.
        return (SkinHelper.isEmptyItem(item) || SkinHelper.isMissingFile(item)) ? false : true;
    }

    protected static Drawable getCheckedFlag() {
        return ThemeResources.getDrawable("wallpaper_checked_flag.png");
    }

    public SelectionPanel(Context context, PanelCallback panelCallback, ItemSource itemSource) {
        super(context);
        this.itemSource = itemSource;
        this.callback = panelCallback;
        // Only these two notification ids are registered, and notify handles only them.
        NotificationCenter.getInstance().register(this, NotificationIds.CONTENT_CHANGED);
        NotificationCenter.getInstance().register(this, NotificationIds.IMAGE_OPTIONS_RESET);
    }
}
