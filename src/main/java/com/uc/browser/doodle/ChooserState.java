package com.uc.browser.doodle;

/**
 * Shared state of the file chooser: whether a chooser is active. FileChooserController clears it
 * when the browser state is reset.
 */
public final class ChooserState {
    private static final ChooserState sInstance = new ChooserState();

    public boolean active;

    private ChooserState() {
    }

    public static ChooserState getInstance() {
        return sInstance;
    }
}
