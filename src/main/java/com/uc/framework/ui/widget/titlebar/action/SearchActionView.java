package com.uc.framework.ui.widget.titlebar.action;

import android.content.Context;
import android.view.View;

/**
 * The action area of the search title bar.
 */
public class SearchActionView extends ActionView {
    public SearchActionView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }
}
