/*
 * Reports to the loader's callback whether the queried iterator has any element; IteratorLoader
 * posts it to the view's handler.
 */
package com.uc.browser.business.e.a.imagefolder;

import java.util.Iterator;

final class HasNextCallback implements Runnable {

    final IteratorLoader loader;

    final Iterator iterator;

    HasNextCallback(IteratorLoader l, Iterator i) {
        this.loader = l;
        this.iterator = i;
    }

    @Override
    public final void run() {
        loader.callback.onResult(iterator.hasNext());
    }
}
