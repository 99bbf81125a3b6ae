package com.uc.framework.ui.widget.titlebar.action;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.ui.widget.titlebar.CategoryItemView;

import java.util.List;

/**
 * The action area at the right of a title bar: a row of items (CategoryItemView) whose clicks go
 * to the title bar. Subclasses pick the items for a mode (setMode, setData).
 */
public class BaseActionView extends LinearLayout {
    protected final View.OnClickListener clickListener;
    private List items;

    public BaseActionView(Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
    }

    /** Shows the items, replacing those shown; null shows none. */
    public void setItems(List list) {
        removeAllViews();
        items = list;
        if (list == null) {
            return;
        }
        for (Object item : list) {
            View view = (View) item;
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(clickListener);
            addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Picks the items of a mode; the bar without modes keeps its items. */
    public void setMode(int mode) {
    }

    /** Data from the title bar's owner, such as the mode. */
    public void setData(Object data) {
    }

    /** Reloads the items' theme. */
    public void refresh() {
        applyTheme();
    }

    public void applyTheme() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CategoryItemView) {
                ((CategoryItemView) child).refresh();
            }
        }
    }

    public void disable() {
        setItemsEnabled(false);
    }

    public void enable() {
        setItemsEnabled(true);
    }

    private void setItemsEnabled(boolean enabled) {
        setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
