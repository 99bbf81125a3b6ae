package com.uc.addon.adapter;

import com.uc.addon.engine.AddonEngine;

/**
 * What every add-on adapter has: the engine that hosts the add-ons, and the chooser dialog while
 * one is shown.
 */
public abstract class AddonAdapterBase {
    public final AddonEngine host = AddonEngine.getInstance();
    public AddonChooserDialog dialog;
}
