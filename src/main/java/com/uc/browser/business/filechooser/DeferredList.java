/*
 * Listener list that parks edits made during a dispatch in addedItems, removedItems or
 * clearPending and applies them when the dispatch ends. dispatchAsync posts a DispatchTask, so
 * consumers run later on the handler's thread.
 */
package com.uc.browser.business.filechooser;

import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;

public final class DeferredList implements Iterable {
    boolean dispatching;
    boolean clearPending;
    LinkedList items = new LinkedList();
    LinkedList removedItems = new LinkedList();
    LinkedList addedItems = new LinkedList();

    public final Iterator iterator() {
        return this.items.iterator();
    }

    public final void dispatchAsync(Handler handler, ItemConsumer consumer) {
        handler.post(new DispatchTask(this, consumer));
    }
}
