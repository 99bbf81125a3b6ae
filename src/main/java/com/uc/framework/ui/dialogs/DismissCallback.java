package com.uc.framework.ui.dialogs;

/** A dialog that DialogRegistry can close. */
public interface DismissCallback {
    /** Closes the dialog; a failure to close is not passed on. */
    void dismissSafely();

    /** Closes the dialog the way leaving its window does (BaseDialog offers it to its listeners first). */
    void onAutoDismiss();
}
