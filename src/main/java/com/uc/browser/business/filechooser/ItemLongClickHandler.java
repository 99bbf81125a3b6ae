/*
 * Sends a long-pressed item to the callback as action 1, except in mode 1.
 */
package com.uc.browser.business.filechooser;

import android.view.View;
import android.widget.AdapterView;

import com.uc.browser.business.scan.model.ResultItem;

final class ItemLongClickHandler implements AdapterView.OnItemLongClickListener {
    final FileBrowserView browser;

    ItemLongClickHandler(FileBrowserView fileBrowserView) {
        this.browser = fileBrowserView;
    }

    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        if (this.browser.mode != 1) {
            this.browser.callback.onAction(1, (ResultItem) adapterView.getAdapter().getItem(position));
        }
        // Returning true consumes the press even in mode 1, so no click follows it.
        return true;
    }
}
