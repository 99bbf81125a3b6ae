package com.uc.framework.ui.widget.panel.clipboard;

import com.uc.framework.WindowEventListener;

/**
 * Hears the clipboard panel and the short words window: a text picked, the lists changed, the
 * panel to close or the short words window to open.
 */
public interface ClipboardPanelListener extends WindowEventListener {
    /** The text was picked: it goes into the page's field. */
    void onPanelCommit(String text);

    void dismissPanel();

    void showShortWordsPanel();

    void clearClipboard();

    void addShortWord(String text);

    void clearShortWords();

    void replaceClipboard(int index, String text);
    void replaceShortWord(int index, String text);
    /** The panel is to be built again with the lists as they are now. */
    void sendRefresh();
}
