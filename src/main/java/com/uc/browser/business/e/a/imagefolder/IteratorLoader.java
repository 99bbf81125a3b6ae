/*
 * Runs the index query for the view's item name and kind, then passes whether any result exists to
 * a LoadCallback on the view's handler.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.file.cache.FileIndex;

import java.util.Iterator;

final class IteratorLoader implements Runnable {

    final FileBrowserView view;

    final FileIndex index;

    final LoadCallback callback;

    IteratorLoader(FileBrowserView v, FileIndex i, LoadCallback h) {
        this.view = v;
        this.index = i;
        this.callback = h;
    }

    @Override
    public final void run() {
        Iterator it = index.query(view.item.name, view.item.kind, 101);

        // The query runs even without a callback; only the report is skipped.
        if (callback != null) {
            view.handler.post(new HasNextCallback(this, it));
        }
    }
}
