package com.uc.framework.ui.widget;

import android.view.View;

/**
 * A tab of a TabWidget: the view in the tab bar and the content it shows.
 */
public class TabItem {
    public final View view;
    public final View content;

    public TabItem(View view, View content) {
        this.view = view;
        this.content = content;
    }
}
