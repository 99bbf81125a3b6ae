package com.uc.browser.core.upgrade;

/**
 * UpgradeDialog content/state change listener.
 * <p/>
 */
public interface UpgradeDialogListener {
    /**
     * Called each time the dialog is shown after its content is ready.
     */
    void onReady();

    /**
     * Called from dismiss(), after the dialog has closed.
     */
    void onDismiss();
}
