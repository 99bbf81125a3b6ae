/*
 * Intercepts dialog button presses and runs a stored action, but only when the yes button is
 * pressed and an action was given.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

public final class BookmarkConfirmListener implements ClickInterceptor {
    final BookmarkController controller;
    final Runnable action;

    public BookmarkConfirmListener(BookmarkController controller, Runnable action) {
        this.controller = controller;
        this.action = action;
    }

    @Override
    public final boolean onDialogButton(BaseDialog dialog, int which) {
        if (which == RollDialogBuilder.BUTTON_YES) {
            if (action != null) {
                action.run();
            }
        }

        // Returns false for every button, whether or not the action ran; the controller field is
        // stored but not read here.
        return false;
    }
}
