package com.uc.browser.media;

import com.MelvaLor.Public.Interface.IWaitMediaPlayerConfirmCallback;
import com.uc.framework.ui.widget.dialog.ButtonActionListener;

/**
 * The buttons of the no-space dialog: confirm lets the waiting player go on, cancel stops it.
 */
final class NoSpaceDialogListener implements ButtonActionListener {
    final MediaMessageHandler owner;
    final IWaitMediaPlayerConfirmCallback waiting;

    NoSpaceDialogListener(MediaMessageHandler owner, IWaitMediaPlayerConfirmCallback waiting) {
        this.owner = owner;
        this.waiting = waiting;
    }

    @Override
    public void onConfirm() {
        if (waiting != null) {
            waiting.onConfirmed(true);
        }
    }

    @Override
    public void onCancel() {
        if (waiting != null) {
            waiting.onConfirmed(false);
        }
    }
}
