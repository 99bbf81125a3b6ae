package com.uc.browser.core.bookmark;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the folder a bookmark goes in (titleView) and keeps its id. */
public final class FolderTitleView extends LinearLayout {
    public final TextView titleView;
    public long dirId;

    public FolderTitleView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setSingleLine(true);
        addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
