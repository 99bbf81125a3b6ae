package com.uc.framework.ui.widget.toolbar;

import android.content.Context;

import com.uc.framework.theme.ThemeResources;

/**
 * A tool bar with one set of items for each mode that has any: the file chooser's bar, whose mode 1
 * (a folder to save in) offers OK (30060), which takes the folder shown; Back leaves without one.
 */
public class SimpleToolBar extends ToolBar {
    public SimpleToolBar(Context context) {
        super(context);
        getConfig(1).addItem(new ToolBarEvent(context, 30060, null, ThemeResources.getString(262)));
    }
}
