/*
 * One level of the controller's back stack: the item browsed and the view type used to rebuild its
 * view.
 */
package com.uc.browser.business.filemanager;

import com.uc.browser.business.e.a.imagefolder.ViewType;
import com.uc.browser.business.scan.model.ResultItem;

final class NavigationEntry {
    final FileManagerController owner;
    ResultItem entry;
    ViewType viewType;

    public NavigationEntry(FileManagerController owner, ResultItem entry, ViewType viewType) {
        this.owner = owner;
        this.entry = entry;
        this.viewType = viewType;
    }
}
