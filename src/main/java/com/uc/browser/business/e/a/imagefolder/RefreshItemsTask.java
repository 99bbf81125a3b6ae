/*
 * After a reload, rebuilds the grid when no cell views exist yet, then rebinds each existing cell
 * to the item at its index.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.scan.model.ResultItem;

final class RefreshItemsTask implements Runnable {
    final FileCategoryView view;

    RefreshItemsTask(FileCategoryView view) {
        this.view = view;
    }

    public final void run() {
        if (this.view.itemViews.size() == 0) {
            this.view.getGridView().rebuild();
        }

        // Rebinding happens only when the counts match: 5 items with 5 views rebinds all five, 6
        // items with 5 views rebinds none.
        if (this.view.items.size() == this.view.itemViews.size()) {
            for (int i = 0; i < this.view.items.size(); i++) {
                ResultItem item = (ResultItem) this.view.items.get(i);
                ClassificationItemView classView = (ClassificationItemView) this.view.itemViews.get(i);
                classView.bind(item);
            }
        }
    }
}
