package com.uc.framework.resources;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

import com.uc.framework.theme.ThemeResources;

/**
 * A drawable that a theme describes in an xml file ("x_patchdrawable.xml"): it shows the drawable
 * resource of that name, and hands out its named parts, each the theme's image of that name.
 */
public class ThemeDrawable extends DrawableWrapper {
    final String name;

    public ThemeDrawable(String name) {
        super(null);
        this.name = name;
        Drawable own = ThemeResources.getRawDrawable(name);
        setDrawable(own != null ? own : new ColorDrawable(0));
    }

    public final String getName() {
        return this.name;
    }

    /** The part of that name ("btn_up"), or null when the theme has none. */
    public final Drawable getDrawable(String part) {
        return part != null ? ThemeResources.getDrawable(part + ".png") : null;
    }

    public final Drawable getSubDrawable(String part) {
        return getDrawable(part);
    }
}
