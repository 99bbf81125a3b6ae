package com.uc.browser.business.e.a.imagefolder;

/**
 * Posted when an adapter's item list was replaced: the grid redraws from the new list, and the
 * window counts it again (action 10), as a file list does once its new items are in.
 */
final class ItemsChangedTask implements Runnable {
    final AsyncImageAdapter adapter;

    ItemsChangedTask(AsyncImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
        adapter.owner.getConfig().onAction(10, null);
    }
}
