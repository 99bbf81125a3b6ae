package com.uc.browser.core.download;

/** What a confirm dialog does: run() when the user agrees, onCancel() when not. */
abstract class DialogCallbackRunnable implements Runnable {
    abstract void onCancel();
}
