/*
 * Runnable that the folding bar posts to tear down an item's web window after a delay. It destroys
 * the window only when the item, its web card and the window all exist, and it catches and ignores
 * any Throwable from the teardown.
 */
package com.uc.browser.core.homepage.navigation;

import com.uc.browser.core.homepage.HomepageWebCard;

final class DestroyWebWindowTask implements Runnable {
    final HomepageFoldingBar foldingBar;
    final FoldingItemView item;

    DestroyWebWindowTask(HomepageFoldingBar homepageFoldingBar, FoldingItemView item) {
        this.foldingBar = homepageFoldingBar;
        this.item = item;
    }

    @Override
    public final void run() {
        try {
            if(item != null) {
                HomepageWebCard content = item.content;
                if(content != null) {
                    if(content.webWindow != null) {
                        content.webWindow.destroy();
                    }

                }
            }
        } catch(Throwable throwable) {

        }

    }


}
