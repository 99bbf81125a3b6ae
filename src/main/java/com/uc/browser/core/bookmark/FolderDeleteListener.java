/*
 * Turns a roll dialog's button press into a folder delete: only the yes button, with a controller
 * listener present, hands the folder id to onDeleteFolder.
 */
package com.uc.browser.core.bookmark;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/** Deletes the folder (and all it holds) when the user confirms. */
public final class FolderDeleteListener implements ClickInterceptor {
    final BookmarkController controller;
    final long id;
    final String name;
    final String path;

    public FolderDeleteListener(BookmarkController controller, long id, String name, String path) {
        this.controller = controller;
        this.id = id;
        this.name = name;
        this.path = path;
    }

    @Override
    public final boolean onDialogButton(BaseDialog dialog, int button) {
        // Any other button, or a null listener, does nothing; the listener is read at click time,
        // so one set after construction still counts.
        if (RollDialogBuilder.BUTTON_YES == button && controller.listener != null) {
            controller.listener.onDeleteFolder(id);
        }
        // Returns false for every button, delete or not.
        return false;
    }
}
