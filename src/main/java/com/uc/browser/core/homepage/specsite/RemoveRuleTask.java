/*
 * Background task that deletes whatever UsDataStore holds under the given key. SpecSiteManager
 * posts it to remove the stored rule entry.
 */
package com.uc.browser.core.homepage.specsite;

import com.uc.usdata.manager.UsDataStore;

final class RemoveRuleTask implements Runnable {
    final SpecSiteManager manager;
    final String site;

    RemoveRuleTask(SpecSiteManager manager, String site) {
        this.manager = manager;
        this.site = site;
    }

    @Override
    public final void run() {
        UsDataStore.delete(this.site);
    }
}
