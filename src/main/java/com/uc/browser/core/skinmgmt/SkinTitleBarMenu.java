/*
 * Action bar showing one themed icon button whose action id depends on mode: 0 shows the theme
 * action, 1 the wallpaper action, and any other value shows none. Both one-item lists are built on
 * first use and then reused. refresh refreshes the items of both lists whichever one is shown.
 */
package com.uc.browser.core.skinmgmt;

import android.content.Context;
import android.view.View;

import com.uc.framework.ui.widget.titlebar.CategoryItemView;
import com.uc.framework.ui.widget.titlebar.action.ActionItemBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SkinTitleBarMenu extends ActionItemBar {
    private List themeItems;
    private List wallpaperItems;
    
    public SkinTitleBarMenu(Context context, View.OnClickListener onclicklistener) {
        super(context, onclicklistener);
    }
    
    @Override
    public final void setMode(int i) {
        // Mode -1 clears the items, and modes other than -1, 0 and 1 leave the current items
        // unchanged.
        switch (i) {
        case -1:
            setItems(null);
            break;
        case 0:
            setItems(getThemeItems());
            break;
        case 1:
            setItems(getWallpaperItems());
            break;
        default:
            break;
        }
    }
    
    private List getThemeItems() {
        if(themeItems == null) {
            themeItems = new ArrayList();
            // Built once; the same view comes back on each later switch to this mode.
            CategoryItemView categoryitemview = new CategoryItemView(getContext());
            categoryitemview.actionId = 90005;
            categoryitemview.setIconName("title_action_theme.png");
            themeItems.add(categoryitemview);
        }
        return themeItems;
    }
    
    private List getWallpaperItems() {
        if(wallpaperItems == null) {
            wallpaperItems = new ArrayList();
            CategoryItemView categoryitemview = new CategoryItemView(getContext());
            categoryitemview.actionId = 90006;
            categoryitemview.setIconName("title_action_theme.png");
            wallpaperItems.add(categoryitemview);
        }
        return wallpaperItems;
    }
    
    @Override
    public final void setData(Object obj) {
        // obj must be an Integer: null fails on unboxing and any other type fails on the cast.
        int i = ((Integer)obj).intValue();
        if(i == 0) {
            setMode(0);
        } else if(i == 1) {
            setMode(1);
        } else {
            setMode(-1);
        }
    }
    
    @Override
    public final void refresh() {
        // Both getters build their lists on demand, so refresh also creates a list whose mode was
        // never shown.
        List list = getThemeItems();
        if(list != null && list.size() != 0) {
            for(Iterator iterator = list.iterator(); iterator.hasNext(); ((CategoryItemView)iterator.next()).refresh()) { }
        }
        list = getWallpaperItems();
        if(list != null && list.size() != 0) {
            for(Iterator iterator1 = list.iterator(); iterator1.hasNext(); ((CategoryItemView)iterator1.next()).refresh()) { }
        }
    }
}
