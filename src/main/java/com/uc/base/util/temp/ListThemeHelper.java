package com.uc.base.util.temp;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.uc.framework.theme.ThemeResources;

/**
 * The theme's look of lists: the list's background, the backgrounds of its items and groups by
 * state (normal, pressed, selected), and the colour of item titles.
 */
public final class ListThemeHelper {

    private static Drawable color(String name) {
        return new ColorDrawable(ThemeResources.getColor(name));
    }

    public static Drawable getListBackground() {
        return color("baselist_bg_color");
    }

    /** The title colour of list items; highlighted titles take the theme's highlight colour. */
    public static int getTitleColor(boolean highlighted) {
        return ThemeResources.getColor(highlighted ? "baselist_item_title_highlight_color" : "baselist_item_title_color");
    }

    /** Item backgrounds by state: {normal, pressed, selected}. */
    public Drawable[] getItemBackgrounds() {
        return new Drawable[] {color("baselist_item_bg_normal_color"), color("baselist_item_bg_pressed_color"),
                color("baselist_item_bg_selected_color")};
    }

    public Drawable[] createItemBackgrounds() {
        return getItemBackgrounds();
    }

    /** Group header backgrounds by state: {normal, pressed, selected}. */
    public Drawable[] createBackgrounds() {
        return new Drawable[] {color("baselist_foldingbar_bg_normal_color"), color("baselist_foldingbar_bg_pressed_color"),
                color("baselist_foldingbar_bg_selected_color")};
    }

    public Drawable getGroupBackground() {
        return color("baselist_foldingbar_bg_normal_color");
    }

    public Drawable create() {
        return getGroupBackground();
    }

    /** An item background for plain views: pressed and selected states over the normal one. */
    public Drawable createDrawable() {
        Drawable[] states = getItemBackgrounds();
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, states[1]);
        drawable.addState(new int[] {android.R.attr.state_selected}, states[2]);
        drawable.addState(new int[0], states[0]);
        return drawable;
    }
}
