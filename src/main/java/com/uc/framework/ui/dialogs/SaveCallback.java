package com.uc.framework.ui.dialogs;

import android.os.Message;

/** Told the file name and folder the user chose to save to (a page, a download). */
public interface SaveCallback {
    void sendMessage(Message msg);

    int getMessageId();

    void onPathChosen(String fileName, String directory, String extra);
}
