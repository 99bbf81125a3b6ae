package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.uc.framework.theme.ThemeResources;

/**
 * Base of the smart URL rows: subclasses find their views in bindView, fill them from info in
 * refreshData and attach the click listeners in bindListeners. Clicks reach listener with the
 * entry (see SearchItem).
 */
public abstract class SmartUrlItemBase extends SearchItem {
    protected LayoutInflater inflater;
    protected SmartURLListInfo info;
    protected String query;
    protected View.OnClickListener itemClickListener;

    protected final void initInflater(Context context) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
    }

    public abstract View getView();

    public abstract void bindView(View view);

    protected abstract void refreshData();

    protected abstract void bindListeners();

    /** The row's entry, for the click listeners. */
    final SmartURLListInfo getInfo() {
        item = info;
        return info;
    }

    protected final void setBackgroundDrawable(Drawable drawable) {
        View view = getView();
        if (view != null) {
            view.setBackgroundDrawable(drawable);
        }
    }

    /** A drawable of the first theme colour, and of the second while pressed. */
    protected static Drawable createSelector(String normalColor, String pressedColor) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(ThemeResources.getColor(pressedColor)));
        states.addState(new int[0], new ColorDrawable(ThemeResources.getColor(normalColor)));
        return states;
    }

    /** Text colours: the first theme colour, and the second while pressed. */
    protected static ColorStateList createColorStateList(String normalColor, String pressedColor) {
        return new ColorStateList(new int[][] {{android.R.attr.state_pressed}, new int[0]},
                new int[] {ThemeResources.getColor(pressedColor), ThemeResources.getColor(normalColor)});
    }

    /** The content with the first match of the keyword in the colour (see TitleBarItemBase). */
    protected static CharSequence highlightMatch(String content, String keyword, int color) {
        return TitleBarItemBase.highlightMatch(content, keyword, color);
    }
}
