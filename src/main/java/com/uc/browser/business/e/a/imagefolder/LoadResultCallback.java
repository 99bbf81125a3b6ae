/*
 * Handles a query result. With results, the index callback is installed on the content view; with
 * none, index 0 is selected at once.
 */
package com.uc.browser.business.e.a.imagefolder;

final class LoadResultCallback implements LoadCallback {

    final FileBrowserView outer;

    final IndexCallback callback;

    LoadResultCallback(FileBrowserView v, IndexCallback i) {
        this.outer = v;
        this.callback = i;
    }

    @Override
    public final void onResult(boolean hasNext) {
        if (hasNext) {
            outer.getContentView().setIndexCallback(callback);
        } else {
            this.callback.onIndexSelected(0);
        }
    }
}
