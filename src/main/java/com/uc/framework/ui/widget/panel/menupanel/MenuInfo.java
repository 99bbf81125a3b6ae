package com.uc.framework.ui.widget.panel.menupanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a menu panel: groups of items, one grid page each, and the tabs over them. The
 * pages are built by the panel (MainMenuView.setMenuInfo) when needsRebuild is set.
 */
public class MenuInfo {
    public final Context context;
    /** The kind of menu, as its maker gives it. */
    public final byte type;
    /** One list of MenuItemView a page. */
    public final List<List<MenuItemView>> itemGroups = new ArrayList<List<MenuItemView>>();
    /** The tabs' titles, one MenuItemData a page. */
    public final List<MenuItemData> tabs = new ArrayList<MenuItemData>();
    /** The built pages, GridViewEx each. */
    public final List<View> pages = new ArrayList<View>();
    public final List<View> gridViews = pages;
    public AdapterView.OnItemClickListener itemClickListener;
    public boolean needsRebuild = true;
    public int numColumns = 4;
    public int horizontalPadding;
    public int verticalPadding;
    public int verticalSpacing;

    public MenuInfo(Context context, byte type) {
        this.context = context;
        this.type = type;
    }

    /** Adds the item to the page of that index, making pages up to it. */
    public void addItem(MenuItemView item, int group) {
        while (itemGroups.size() <= group) {
            itemGroups.add(new ArrayList<MenuItemView>());
        }
        itemGroups.get(group).add(item);
        notifyItemsChanged();
    }

    /** The item of that command id, or null. */
    public MenuItemView findItem(int id) {
        for (List<MenuItemView> group : itemGroups) {
            for (MenuItemView item : group) {
                if (item.id == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The items changed: the built pages show them again. */
    public void notifyItemsChanged() {
        for (View page : pages) {
            if (page instanceof GridView) {
                ListAdapter adapter = ((GridView) page).getAdapter();
                if (adapter instanceof MenuGridAdapter) {
                    ((MenuGridAdapter) adapter).notifyDataSetChanged();
                }
            }
        }
    }

    public void clearPages() {
        pages.clear();
    }

    public View getPage(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    /** A custom view for the tab of a page; null uses the title. */
    public View getTabView(int index) {
        return null;
    }

    /** Reloads the items' theme. */
    public void refresh() {
        for (List<MenuItemView> group : itemGroups) {
            for (MenuItemView item : group) {
                item.init();
            }
        }
    }

    /** A page of a menu panel. */
    public static class GridViewEx extends GridView {
        public GridViewEx(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }
    }
}
