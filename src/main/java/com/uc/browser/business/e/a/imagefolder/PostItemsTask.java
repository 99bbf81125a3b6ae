/*
 * Replaces the view's whole item list, then runs any follow-up callback, which therefore sees the
 * new items; a null callback is skipped.
 */
package com.uc.browser.business.e.a.imagefolder;

import java.util.List;

final class PostItemsTask implements Runnable {
    final LoadItemsTask task;
    final List items;

    PostItemsTask(LoadItemsTask task, List items) {
        this.task = task;
        this.items = items;
    }

    public final void run() {
        this.task.outer.items = this.items;
        if (this.task.callback != null) {
            this.task.callback.run();
        }
    }
}
