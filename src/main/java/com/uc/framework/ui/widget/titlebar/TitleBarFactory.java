/*
 * Two static builders that create a SearchSuggestionItem, one around an existing view and one from
 * a Context, then set the listener as its parent and return it.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class TitleBarFactory {

    public static TitleBarItemBase createForView(View viewHolder, SearchWord word, String conn,
                                                 boolean imgSearch, SuggestionItemListener listener) {
        // The cast throws ClassCastException unless viewHolder is a LinearLayout.
        TitleBarItemBase target = new SearchSuggestionItem((LinearLayout) viewHolder, word, conn,
                imgSearch);
        target.setParent(listener);
        return target;
    }

    public static TitleBarItemBase createForContext(Context viewHolder, SearchWord word,
                                                    String conn, boolean imgSearch, SuggestionItemListener listener) {
        TitleBarItemBase target = new SearchSuggestionItem(viewHolder, word, conn, imgSearch);
        target.setParent(listener);
        return target;
    }

}
