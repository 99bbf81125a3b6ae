/*
 * Background task that writes the given bytes under a key through UsDataStore.save.
 * SpecSiteManager posts it through BackgroundTaskExecutor when an incoming rule item has saveFlag
 * 1.
 */
package com.uc.browser.core.homepage.specsite;

import com.uc.usdata.manager.UsDataStore;

final class SaveRuleTask implements Runnable {
    final SpecSiteManager manager;
    final String site;
    final byte[] data;

    SaveRuleTask(SpecSiteManager specSiteManager, String site, byte[] data) {
        this.manager = specSiteManager;
        this.site = site;
        this.data = data;
    }

    @Override
    public final void run() {
        UsDataStore.save(this.site, this.data);
    }
}
