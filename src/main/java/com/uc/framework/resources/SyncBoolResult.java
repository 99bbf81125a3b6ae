package com.uc.framework.resources;

import com.uc.framework.theme.DrawableFilter;

/** The drawable filter a banner keeps: setMode picks the theme mode, apply fits a drawable to it. */
public class SyncBoolResult extends DrawableFilter {
    public SyncBoolResult() {
    }
}
