/*
 * Applies a two-string index result to the file window with operation 101 and the window's current
 * mode; refreshList installs it after each back step.
 */
package com.uc.browser.business.filemanager;

import com.uc.base.util.assistant.UCAssert;

import java.util.List;

final class ItemResultCallback implements ResultCallback {
    final FileManagerController controller;

    ItemResultCallback(FileManagerController owner) {
        controller = owner;
    }

    @Override
    public final void onResult(final List list) {
        UCAssert.mustOk(true);
        UCAssert.mustOk(2 == list.size());
        controller.getPresenter().applyState(101, controller.getPresenter().mMode, (String) list.get(0), (String) list.get(1));
    }
}
