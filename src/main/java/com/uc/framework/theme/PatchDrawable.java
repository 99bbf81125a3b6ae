package com.uc.framework.theme;

import com.uc.framework.resources.DrawableSet;

/** A theme's patch drawable file: its parts by name through getSubDrawable or getDrawable. */
public class PatchDrawable extends DrawableSet {
    public PatchDrawable(String name) {
        super(name);
    }
}
