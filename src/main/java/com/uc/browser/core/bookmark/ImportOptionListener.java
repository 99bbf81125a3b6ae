package com.uc.browser.core.bookmark;

/** Told where the user chose to import bookmarks from. */
public interface ImportOptionListener {
    /** The system browser's bookmarks. */
    void onImportSystemBookmarks();

    /** Another browser's bookmarks. */
    void onImportOtherBookmarks();

    /** A bookmark file. */
    void onImportFromFile();
}
