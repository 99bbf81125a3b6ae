/*
 * Runs as a job posted to FileDataManager. It queries the item path, wraps the first result's name
 * as a file URI, stores the URI in the adapter's pathCache under the map's lock, and posts a
 * PathLoadedNotifier to the adapter's handler so the callback runs there. With no result, nothing
 * is stored or posted.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.file.cache.FileDataManager;
import com.uc.browser.business.scan.model.ResultItem;

import java.util.Iterator;

final class LoadImageTask implements Runnable {

    final ImageFolderAdapter owner;
    final String path;
    final PathLoadCallback callback;

    LoadImageTask(ImageFolderAdapter imagefolderadapter, String requestPath, PathLoadCallback pathloadcallback) {
        owner = imagefolderadapter;
        path = requestPath;
        callback = pathloadcallback;
    }

    @Override
    public final void run() {
        Iterator iterator = FileDataManager.getInstance().query(path, 4, 101);
        if (iterator.hasNext()) {
            ResultItem resultitem = (ResultItem) iterator.next();
            String loadPath = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(resultitem.name);
            synchronized (owner.pathCache) {
                owner.pathCache.put(path, loadPath);
            }
            owner.handler.post(new PathLoadedNotifier(this, loadPath));
        }
    }

}
