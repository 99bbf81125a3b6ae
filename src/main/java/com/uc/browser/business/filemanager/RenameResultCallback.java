/*
 * Applies a two-string index result to the file window with operation 101 and mode 0;
 * showPresenter installs it each time a level is opened.
 */
package com.uc.browser.business.filemanager;

import com.uc.base.util.assistant.UCAssert;

import java.util.List;

final class RenameResultCallback implements ResultCallback {
    final FileManagerController controller;

    RenameResultCallback(FileManagerController owner) {
        controller = owner;
    }

    @Override
    public final void onResult(final List list) {
        UCAssert.mustNotNull(list);
        UCAssert.mustOk(2 == list.size());
        // Only a two-element list reaches applyState.
        if (2 == list.size()) {
            controller.getPresenter().applyState(101, 0, (String) list.get(0), (String) list.get(1));
        }
    }
}
