/*
 * Runnable that hands a fixed list of node ids to the controller's listener for deletion when it
 * runs.
 */
package com.uc.browser.core.bookmark;

import java.util.ArrayList;

/** Deletes the selected nodes (their ids) once the user confirmed. */
public final class BatchDeleteTask implements Runnable {
    final BookmarkController controller;
    final ArrayList ids;

    public BatchDeleteTask(BookmarkController controller, ArrayList ids) {
        this.controller = controller;
        this.ids = ids;
    }

    @Override
    public final void run() {
        // With no listener set, run does nothing and the ids are dropped.
        if (controller.listener != null) {
            controller.listener.onDeleteNodes(ids);
        }
    }
}
