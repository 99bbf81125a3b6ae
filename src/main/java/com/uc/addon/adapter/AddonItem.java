package com.uc.addon.adapter;

import android.graphics.drawable.Drawable;

/**
 * A built-in entry of an add-on chooser, shown before the add-ons themselves.
 */
public final class AddonItem {
    public Drawable icon;
    public String title;
    public AddonItemCallback listener;
}
