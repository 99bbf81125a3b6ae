package com.uc.browser.core.bookmark.callbacks;

/** Ids of the folders that the store keeps at the root for synced desktop and tablet bookmarks. */
public final class FolderType {
    public static final long ROOT_ID = 0L;
    /** The desktop bookmarks folder (property 2). */
    public static final long REMOTE_ROOT_ID = 1L;
    /** The tablet bookmarks folder (property 3). */
    public static final long SHARED_ROOT_ID = 2L;

    private FolderType() {
    }
}
