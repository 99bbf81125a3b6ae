/*
 * Page strip for DramaListView whose tab titles fill rangeFormat with a page's item range at 50
 * items each: page 0 gives 1 and 50, page 2 gives 101 and 150.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;

final class PageTabAdapter extends PageIndicator {

    final DramaListView dramaListView;

    PageTabAdapter(DramaListView dramaListView, Context context) {
        super(context);
        this.dramaListView = dramaListView;
    }

    @Override
    public final String getPageTitle(int page) {
        return String.format(dramaListView.rangeFormat, page * 50 + 1, page * 50 + 50);
    }
}
