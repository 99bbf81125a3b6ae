/*
 * Horizontal scroller that holds the path bar, with its scroll bar hidden so only the segments
 * show.
 */
package com.uc.browser.business.filechooser;

import android.content.Context;
import android.widget.HorizontalScrollView;

public final class NavigationScrollView extends HorizontalScrollView {
    public NavigationScrollView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }
}
