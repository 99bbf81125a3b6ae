package com.uc.framework.ui.panel;

import android.os.Message;

/** Saves a file where the download dialog's user chose, and reports through a message. */
public interface FileSaveHandler {
    void sendMessage(Message msg);

    void saveFile(String fileName, String directory, String sourcePath);

    int getMessageId();
}
