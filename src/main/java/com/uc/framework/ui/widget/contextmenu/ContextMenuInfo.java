package com.uc.framework.ui.widget.contextmenu;

import android.graphics.Point;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the next context menu, its user data, its anchor and the point where it was asked
 * for. One object serves under every name the callers use (ContextMenuManager's fields).
 */
public class ContextMenuInfo implements ContextMenuAdapter, ContextMenuBuilder, ContextMenuData, ContextMenuModel,
        ContextMenuPanel {
    final List<ContextMenuItem> items = new ArrayList<ContextMenuItem>();
    Object userData;
    View anchorView;
    /** Where on the screen the menu was asked for (the anchor's centre, when there is one). */
    public final Point touchPoint = new Point();

    @Override
    public void addItem(String title, int id) {
        items.add(new ContextMenuItem(title, id));
    }

    /** Takes out the items, the data and the anchor, for the next menu. */
    @Override
    public void clear() {
        items.clear();
        userData = null;
        anchorView = null;
    }

    @Override
    public void setTitle(String title) {
        userData = title;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ContextMenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public void setUserData(Object data) {
        userData = data;
    }

    @Override
    public void setData(Object data) {
        userData = data;
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        userData = view;
    }
}
