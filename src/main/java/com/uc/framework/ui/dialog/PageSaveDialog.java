package com.uc.framework.ui.dialog;

import android.content.Context;

import com.uc.framework.ui.dialogs.FileSelectCallback;

/** Asks the name and folder to save a page to; the save type (1 or 2) goes with the choice. */
public class PageSaveDialog extends SavePathDialog {
    private final byte type;
    private FileSelectCallback listener;

    public PageSaveDialog(Context context, String title, byte type) {
        super(context, title);
        this.type = type;
    }

    public final PageSaveDialog setFile(String fileName, String folder) {
        fill(fileName, folder);
        return this;
    }

    public final PageSaveDialog setListener(FileSelectCallback listener) {
        this.listener = listener;
        // No folder given: the listener's default folder is offered.
        if (listener != null && folderView.getText().length() == 0 && listener.getDefaultPath() != null) {
            folderView.setText(listener.getDefaultPath());
        }
        return this;
    }

    @Override
    protected void onChosen(String fileName, String folder) {
        if (this.listener != null) {
            this.listener.onFileChosen(fileName, folder, this.type);
        }
    }
}
