package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.file.cache.FileIndex;
import com.uc.browser.business.scan.model.ResultItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collects the checked items of an image grid on the file queue (a checked folder brings its
 * pictures along), then asks on the view's handler to confirm their deletion.
 */
final class SelectionOwner implements Runnable {
    final ImageFolderViewBase view;
    final List source;
    final List items = new ArrayList();
    final FileIndex dataManager;

    SelectionOwner(ImageFolderViewBase view, List source, FileIndex dataManager) {
        this.view = view;
        this.source = source;
        this.dataManager = dataManager;
    }

    @Override
    public final void run() {
        for (Object obj : source) {
            ResultItem item = (ResultItem) obj;
            if (!item.checked) {
                continue;
            }
            items.add(item);
            if (item.pinned) {
                Iterator children = dataManager.query(item.name, item.kind, 101);
                while (children.hasNext()) {
                    items.add(children.next());
                }
            }
        }
        view.handler.post(new ContextActionTask(this));
    }
}
