/*
 * Turns the bookmark window's folder messages into a folder name dialog. handleMessage reads the
 * ids from the message's Bundle, and for an edit it loads the folder from BookmarkStore.
 * showDialog then builds a RenameDialog that reports its result to this handler's dispatcher.
 */
package com.uc.browser.core.bookmark;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeResources;

/**
 * Controller 101: the bookmark window's new folder (1789, "parentDirId") and folder edit (1790,
 * "dirId") ask for the folder's name in a RenameDialog, whose OK sends 1038 to the bookmark window
 * (controller 68), which makes or renames the folder.
 */
public final class BookmarkFolderController extends AbstractHandler {
    public BookmarkFolderController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Both messages carry their ids in a Bundle, so any other payload is ignored.
        if (!(msg.obj instanceof Bundle)) {
            return;
        }
        Bundle bundle = (Bundle) msg.obj;
        if (msg.what == 1789) {
            // folderId INVALID_ID marks a new folder; with no parentDirId the folder goes under
            // the root.
            showDialog(bundle.getLong("parentDirId", BookmarkNode.ROOT_DIR_ID), BookmarkNode.INVALID_ID, null);
        } else if (msg.what == 1790) {
            BookmarkNode folder = BookmarkStore.node(bundle.getLong("dirId", BookmarkNode.INVALID_ID));
            // An unknown or deleted folder id shows no dialog.
            if (folder != null) {
                showDialog(folder.parentId, folder.id, folder.title);
            }
        }
    }

    private void showDialog(long parentId, long folderId, String name) {
        BookmarkNode parent = BookmarkStore.node(parentId);
        // A missing parent or one with an empty title is labelled with string 367 instead.
        String parentName = parent == null || TextUtils.isEmpty(parent.title) ? ThemeResources.getString(367) : parent.title;
        // The title string is chosen by folderId: 350 for a new folder, 332 for an edit; a null
        // name starts the field at string 368.
        RenameDialog dialog = new RenameDialog(mContext, ThemeResources.getString(folderId == BookmarkNode.INVALID_ID ? 350 : 332),
                name == null ? ThemeResources.getString(368) : name, parentId, parentName, folderId);
        dialog.resultListener = mDispatcher;
        dialog.dialog.show();
    }
}
