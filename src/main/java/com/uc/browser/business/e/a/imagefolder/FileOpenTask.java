/*
 * Runnable that opens the delete confirmation dialog for the task's selected value, using its
 * owner's context and config and the code 101.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.filemanager.FileActionHandler;

final class FileOpenTask implements Runnable {

    final SelectionTask task;

    FileOpenTask(SelectionTask f) {
        this.task = f;
    }

    @Override
    public final void run() {
        FileActionHandler.showDeleteConfirmDialog(task.selected,
                task.owner.getContext(),
                task.owner.getConfig(),
                101);
    }
}
