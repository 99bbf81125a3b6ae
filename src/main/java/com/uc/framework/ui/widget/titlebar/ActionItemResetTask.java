/*
 * Runnable that clears an ActionItemView's pressed look when run, so the reset can be posted.
 */
package com.uc.framework.ui.widget.titlebar;

final class ActionItemResetTask implements Runnable {
    final ActionItemView owner;

    ActionItemResetTask(ActionItemView view) {
        owner = view;
    }

    @Override
    public final void run() {
        owner.setPressedState(false);
    }
}
