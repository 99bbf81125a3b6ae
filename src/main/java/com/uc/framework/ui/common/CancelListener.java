package com.uc.framework.ui.common;

/** Told when the user cancels a dialog. */
public interface CancelListener {
    void onCancelled();
}
