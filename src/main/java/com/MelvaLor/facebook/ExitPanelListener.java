package com.MelvaLor.facebook;

/**
 * Told when the user leaves his Facebook account from the exit panel, and when the panel goes
 * away or is hidden.
 */
interface ExitPanelListener {
    void onExit();

    void onDismissed();

    void onHidden();
}
