package com.uc.framework.ui.widget.titlebar;

import com.MelvaLor.model.SettingFlags;

/**
 * Follows the address input's field for its owner: the address put in from the clipboard
 * (autoFilledUrl, and the last one offered, kept across runs), whether the user cleared it, when
 * the field last took the focus, and the text last put in by the program (lastText) until the
 * user types (locked).
 */
final class InputTracker {
    final SearchInputView inputView;
    /** The field the tracker follows. */
    final SearchInputView.InputBar editor;
    String autoFilledUrl;
    String lastClipboardUrl;
    boolean clearedByUser;
    long lastFocusTime;
    String lastText;
    boolean locked;

    InputTracker(SearchInputView inputView) {
        this.inputView = inputView;
        this.editor = inputView != null ? inputView.inputBar : null;
        this.lastClipboardUrl = SettingFlags.getStringValue("C6A9FE2189B9435F98FBB015C3DC2546");
        if (inputView != null) {
            inputView.tracker = this;
        }
    }

    /** Forgets the auto-filled address: the user changed or cleared the field. */
    void reset() {
        autoFilledUrl = null;
        clearedByUser = false;
        lastFocusTime = 0;
        lastText = null;
        locked = true;
    }
}
