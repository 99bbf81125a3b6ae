package com.uc.browser.media.myvideo;

import android.content.Context;

import com.uc.framework.ui.widget.toolbar.ToolBar;

/**
 * The tool bar of the my-video list windows.
 */
final class MyVideoToolBar extends ToolBar {
    MyVideoToolBar(Context context) {
        super(context);
    }
}
