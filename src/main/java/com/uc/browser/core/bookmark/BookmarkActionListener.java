package com.uc.browser.core.bookmark;

import android.os.Bundle;

/** Told what the user chose in the export dialogs. */
public interface BookmarkActionListener {
    void onExport(String directory, String fileName);

    void onChooseExportPath(Bundle bundle);
}
