package com.uc.framework.ui.widget;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The vertical scroll area of a home page folding item's history list.
 */
public class HistoryScrollView extends ScrollView {
    public HistoryScrollView(Context context) {
        super(context);
    }
}
