package com.uc.browser.business.e.a.imagefolder;

/** Posted when an adapter's item list was replaced: the grid redraws from the new list. */
final class ItemsChangedTask implements Runnable {
    final AsyncImageAdapter adapter;

    ItemsChangedTask(AsyncImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.notifyDataSetChanged();
    }
}
