/*
 * Runnable that opens FileActionHandler's delete-confirmation dialog for the owner's items, with
 * code 101 and the owner view's context and config.
 */
package com.uc.browser.business.e.a.imagefolder;

import com.uc.browser.business.filemanager.FileActionHandler;

final class ContextActionTask implements Runnable {
    final SelectionOwner owner;

    ContextActionTask(SelectionOwner selectionOwner)
    {
        owner = selectionOwner;
    }

    @Override
    public final void run() {
        FileActionHandler.showDeleteConfirmDialog(owner.items, ((ImageFolderViewBase)owner.view).mContext, owner.view.getConfig(), 101);
    }
}
