/*
 * Pairs a path string with its ResultItem; both are stored as given, without checks.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

public final class PathEntry {

    String path;

    ResultItem item;

    public PathEntry(String path, ResultItem item) {
        this.path = path;
        this.item = item;
    }
}
