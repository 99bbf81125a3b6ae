/*
 * Runs on BackgroundTaskExecutor to delete the stored rule for one banner key after an update
 * marks it removed.
 */
package com.uc.browser.promotion;

import com.uc.usdata.manager.UsDataStore;

final class CacheRemoveTask implements Runnable
{
    final BannerConfig owner;
    final String eventKey;

    CacheRemoveTask(BannerConfig owner, String eventKey)
    {
        this.owner = owner;
        this.eventKey = eventKey;
    }

    @Override
    public final void run()
    {
        UsDataStore.delete(eventKey);
    }
}
