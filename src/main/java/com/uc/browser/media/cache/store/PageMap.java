package com.uc.browser.media.cache.store;

import java.util.HashMap;

/**
 * Page key to the PageVideoInfo of that page, the live map of a PageVideoMap.
 */
public final class PageMap extends HashMap {
    final PageVideoMap owner;

    PageMap(PageVideoMap owner) {
        this.owner = owner;
    }
}
