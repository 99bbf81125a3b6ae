/*
 * One AppIconCache record: the app id as text plus its decoded icon bytes.
 */
package com.uc.browser.core.messagemanagement;

public final class SpecialAppEntry {
    public String appId;
    public byte[] iconData;
    final AppIconCache owner;

    public SpecialAppEntry(AppIconCache appIconCache) {
        this.owner = appIconCache;
    }
}
