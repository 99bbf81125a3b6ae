/*
 * Handler job that hands one event to every item of a DeferredList and then folds in the changes
 * queued meanwhile.
 */
package com.uc.browser.business.filechooser;

final class DispatchTask implements Runnable {
    final DeferredList list;
    final ItemConsumer consumer;

    DispatchTask(DeferredList deferredList, ItemConsumer consumer) {
        this.list = deferredList;
        this.consumer = consumer;
    }

    public final void run() {
        // Holding the list's lock means an add from another thread waits. An add from inside a
        // consumer on this thread re-enters the lock, sees dispatching set and is queued, so items
        // is never changed mid-iteration.
        synchronized (this.list) {
            try {
                this.list.dispatching = true;
                for (Object accept : this.list.items) {
                    this.consumer.accept(accept);
                }
                // apply the changes queued while dispatching
                if (this.list.clearPending) {
                    this.list.items.clear();
                } else {
                    for (Object remove : this.list.removedItems) {
                        this.list.items.remove(remove);
                    }
                    for (Object add : this.list.addedItems) {
                        this.list.items.add(add);
                    }
                }
                // The queues are emptied after each dispatch, so a queued change is applied only
                // once.
                DeferredList deferredList = this.list;
                deferredList.clearPending = false;
                deferredList.removedItems.clear();
                this.list.addedItems.clear();
            } finally {
                // Reset in finally, so a consumer that throws does not leave later edits queued
                // forever.
                this.list.dispatching = false;
            }
        }
    }
}
