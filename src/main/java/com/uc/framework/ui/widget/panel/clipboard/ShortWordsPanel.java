package com.uc.framework.ui.widget.panel.clipboard;

import android.content.Context;

import com.uc.framework.AbstractWindow;

/**
 * The window of the short words: the clipboard panel's lists (contentView) in a full window, with
 * the short words tab first.
 */
public class ShortWordsPanel extends AbstractWindow {
    public final ClipboardContentView contentView;

    public ShortWordsPanel(Context context, ClipboardPanelListener listener) {
        super(context, listener);
        contentView = new ClipboardContentView(context, listener);
        TabPanelView tabs = new TabPanelView(context);
        tabs.addTab(contentView.shortWordsLayout, com.uc.framework.theme.ThemeResources.getString(24));
        tabs.addTab(contentView.clipboardLayout, com.uc.framework.theme.ThemeResources.getString(11));
        tabs.selectTab(0, false);
        contentLayer.addView(tabs);
    }
}
