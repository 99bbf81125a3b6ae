/*
 * Runs on the file index's own queue. It gathers the results of the index's root query and appends
 * the index's held item list. It then posts the combined list back through the view's handler for
 * PostItemsTask to install.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.file.cache.FileIndex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadItemsTask implements Runnable {
    final FileCategoryView outer;
    final FileIndex collection;
    final Runnable callback;

    LoadItemsTask(FileCategoryView outer, FileIndex collection, Runnable callback) {
        this.outer = outer;
        this.collection = collection;
        this.callback = callback;
    }

    public final void run() {
        ArrayList arraylist = new ArrayList();
        LoadItemsTask task = this;
        Iterator it = task.collection.query("root", (byte) 0, (byte) 101);
        while (it.hasNext()) {
            arraylist.add(it.next());
        }

        List items = this.collection.getItems();
        // An empty held list adds nothing, so the result may hold only the root query's items.
        if (items.size() > 0) {
            arraylist.addAll(items);
        }

        this.outer.handler.post(new PostItemsTask(this, arraylist));
    }
}
