/*
 * Builds a titled list dialog holding one single-line button labelled with the folder name,
 * followed by the dialog's default buttons. dirId holds the folder that callers read back.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.widget.Button;

import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.ui.widget.dialog.BaseListDialog;

/** A dialog with a button that shows the chosen bookmark folder (dirId). */
public final class BookmarkPathView {
    /**
     * Assigned once, when the class loads, so callers can find the button by this id.
     */
    public static final int FOLDER_BUTTON_ID = FeatureFlags.nextViewId();

    public final BaseListDialog dialog;
    public long dirId;

    public BookmarkPathView(Context context, String title, long dirId, String folderName) {
        this.dirId = dirId;
        dialog = new BaseListDialog(context);
        dialog.setTitle(title);
        Button folder = new Button(context);
        folder.setId(FOLDER_BUTTON_ID);
        folder.setSingleLine();
        folder.setText(folderName);
        dialog.addView(folder);
        dialog.addDefaultButtons();
    }
}
