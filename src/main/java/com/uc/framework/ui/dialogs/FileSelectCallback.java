package com.uc.framework.ui.dialogs;

import android.os.Message;

/** Told the file name, folder and save type (1 or 2) the user chose in the file chooser. */
public interface FileSelectCallback {
    void onFileChosen(String fileName, String directory, byte type);

    /** The folder offered when the caller gives none. */
    String getDefaultPath();

    /** Hands a message on to the controller behind the chooser. */
    void sendMessage(Message msg);
}
