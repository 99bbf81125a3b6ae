package com.MelvaLor.facebook;

/**
 * Told when the user leaves his Facebook account from the exit panel.
 */
interface ExitPanelListener {
    void onExit();
}
