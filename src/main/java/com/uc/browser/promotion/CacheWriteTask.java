/*
 * Persists the raw payload of a banner update under its key in UsDataStore, so that BannerConfig's
 * constructor and later updates without a payload can load it.
 */
package com.uc.browser.promotion;

import com.uc.usdata.manager.UsDataStore;

final class CacheWriteTask implements Runnable
{
    final BannerConfig owner;
    final byte[] imageData;
    final String bannerKey;

    CacheWriteTask(BannerConfig owner, String bannerKey, byte[] imageData)
    {
        this.owner = owner;
        this.bannerKey = bannerKey;
        this.imageData = imageData;
    }

    @Override
    public final void run()
    {
        UsDataStore.save(bannerKey, imageData);
    }
}
