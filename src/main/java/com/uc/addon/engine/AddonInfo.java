package com.uc.addon.engine;

import android.graphics.Bitmap;

/**
 * What is known of one installed add-on: its id, the package that carries it, its name, version
 * and icon. Type 0 add-ons are built in and stay loaded.
 */
public final class AddonInfo {
    public String id;
    public String packageName;
    public String name;
    public String versionCode;
    public int type;
    public Bitmap icon;
}
