package com.uc.framework.ui.widget.dialog;

/**
 * Hears the choice made in an AddonRecommendDialog.
 */
public interface RecommendDialogCallback {
    /** The user goes on without the add-on. */
    void onContinue();

    /** The user cancelled. */
    void onCancel();

    /** The dialog closed without a choice. */
    void onDismiss();
}
