package com.uc.browser.core.upgrade.model;

/** An upgrade on offer: its version (in UpgradeItem) and the address of the package to download. */
public class UpgradeInfo extends UpgradeItem {
    public String downloadUrl;
}
