package com.uc.framework.ui.dialog;

import android.content.Context;

import com.uc.framework.ui.dialogs.SaveCallback;

/**
 * Asks the name and folder to save a page, a download or an image to; the choice goes to listener
 * (with the address given by setFileInfo as extra) and to callback.
 */
public class FileChooseDialog extends SavePathDialog {
    public SaveCallback listener;
    public ResultCallback callback;
    private String url;

    public FileChooseDialog(Context context, String title) {
        super(context, title);
    }

    public FileChooseDialog(Context context, String title, String tip) {
        super(context, title);
        setTip(tip);
    }

    public final FileChooseDialog setFile(String fileName, String folder) {
        fill(fileName, folder);
        return this;
    }

    public final FileChooseDialog setFileInfo(String fileName, String folder, String url) {
        fill(fileName, folder);
        this.url = url;
        return this;
    }

    public final FileChooseDialog setListener(SaveCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onChosen(String fileName, String folder) {
        if (this.listener != null) {
            this.listener.onPathChosen(fileName, folder, this.url);
        }
        if (this.callback != null) {
            this.callback.onResult(fileName, folder, this.url);
        }
    }
}
