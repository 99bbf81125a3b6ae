/*
 * Turns the save path dialog into one that, on OK, passes the trimmed name and folder, plus the
 * url kept by setup, to callback; with no callback set, OK passes nothing on.
 */
package com.uc.framework.ui.dialog;

import android.content.Context;

import com.uc.framework.ui.dialogs.SaveCallback;

/** Asks the name and folder to save a file of url to; the choice goes to callback. */
public class SaveFileDialog extends SavePathDialog {
    public SaveCallback callback;
    private String url;

    public SaveFileDialog(Context context, String title) {
        super(context, title);
    }

    public SaveFileDialog(Context context, String title, String tip) {
        super(context, title);
        setTip(tip);
    }

    public final SaveFileDialog setup(String fileName, String folder) {
        // Passes null as the url, so this form also clears any url left by an earlier
        // three-argument call.
        return setup(fileName, folder, null);
    }

    public final SaveFileDialog setup(String fileName, String folder, String url) {
        fill(fileName, folder);
        this.url = url;
        return this;
    }

    @Override
    protected void onChosen(String fileName, String folder) {
        if (this.callback != null) {
            this.callback.onPathChosen(fileName, folder, this.url);
        }
    }
}
