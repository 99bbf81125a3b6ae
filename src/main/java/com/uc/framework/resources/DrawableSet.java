package com.uc.framework.resources;

/** The named parts of a theme's drawable file, as PageButtonsLayout takes them. */
public class DrawableSet extends ThemeDrawable {
    public DrawableSet(String name) {
        super(name);
    }
}
