package com.uc.browser;

/**
 * Hears the input method changes for SystemReceivers and posts them as SYSTEM_EVENT.
 */
final class InputMethodChangeReceiver extends SystemEventReceiver {
    final SystemReceivers owner;

    InputMethodChangeReceiver(SystemReceivers owner) {
        super(KIND_INPUT_METHOD);
        this.owner = owner;
    }
}
