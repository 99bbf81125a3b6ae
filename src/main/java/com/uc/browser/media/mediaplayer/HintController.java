package com.uc.browser.media.mediaplayer;

/**
 * The player's one-time hints (HintType - 1: lock, download, gesture, full screen). Each is shown
 * once per player unless forced; dismiss takes the shown one away.
 */
final class HintController {
    /** Shows or takes away one hint. */
    interface Listener {
        void onShow();

        void onDismiss();
    }

    private final Listener[] listeners;
    private final boolean[] shown;
    private int current = -1;

    HintController(Listener lock, Listener download, Listener gesture, Listener fullScreen) {
        listeners = new Listener[]{lock, download, gesture, fullScreen};
        shown = new boolean[listeners.length];
    }

    void show(int index, boolean force) {
        if (index < 0 || index >= listeners.length || (shown[index] && !force)) {
            return;
        }
        dismiss();
        shown[index] = true;
        current = index;
        listeners[index].onShow();
    }

    void dismiss() {
        if (current >= 0) {
            listeners[current].onDismiss();
            current = -1;
        }
    }
}
