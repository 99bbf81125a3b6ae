package com.uc.browser.core.webapprec;

/**
 * The web-app recommendation's statistics, counted in StatsModel under each entry's stats tag
 * ("_1" shown, "_2" closed, "_3" declined, "_4" closed twice, "_5" accepted); callers take the
 * instance before they count.
 */
final class WebappStats {
    private static final WebappStats instance = new WebappStats();

    private WebappStats() {
    }

    static WebappStats getInstance() {
        return instance;
    }
}
