/*
 * Connects an UpgradeDialog's ready and dismiss callbacks to the factory's popup.
 */
package com.uc.browser.core.upgrade;

/**
 * UpgradeDialogListener implementation for UpgradeDialogFactory.
 * <p/>
 */
final class UpgradeDialogCallbackAdapter implements UpgradeDialogListener {
    final UpgradeDialogFactory factory;

    UpgradeDialogCallbackAdapter(UpgradeDialogFactory factory) {
        this.factory = factory;
    }

    /**
     * Both callbacks dismiss and clear the factory's current popup, so the popup goes away once
     * the upgrade dialog shows or closes.
     */
    @Override
    public final void onReady() {
        this.factory.dismissDialog();
    }

    @Override
    public final void onDismiss() {
        this.factory.dismissDialog();
    }
}
