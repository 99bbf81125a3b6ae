package com.uc.browser.core.upgrade.model;

import java.util.HashMap;

/**
 * An upgraded item (a module or package): where it comes from, the file it was saved to, its
 * package type and id, the extra values the upgrade gave, and whether it succeeded (status 0).
 */
public class UpgradeItem {
    public static final int STATUS_OK = 0;

    public String url;
    public String version;
    protected String name;
    public String filePath;
    public int packageType;
    public String uid;
    public int status = STATUS_OK;
    public int errorCode;
    private final HashMap<String, String> extras = new HashMap<String, String>();

    public boolean isSuccess() {
        return status == STATUS_OK && errorCode == 0;
    }

    /** The module or package this item is for. */
    public String getName() {
        return name;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }
}
