package com.uc.browser.core.bookmark;

import android.os.Bundle;

import java.util.ArrayList;

/** Told what the user does with bookmarks and folders; bundles carry title, url and dirId. */
public interface BookmarkNodeListener {
    void onSaveBookmark(Bundle bundle);

    void onEditBookmark(Bundle bundle);

    void onOverwriteBookmark(Bundle bundle);

    void onDeleteBookmark(long id);

    void onDeleteFolder(long id);

    /** ids (Long) of the nodes to delete. */
    void onDeleteNodes(ArrayList ids);

    void onFolderSelected(long dirId, String title);

    void onChooseFolder(Bundle bundle);

    void onChooseMoveFolder(Bundle bundle);

    void onAddShortcut(Bundle bundle);

    void onAddToNavigation(Bundle bundle);
}
