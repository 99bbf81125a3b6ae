package com.uc.framework.ui.dialog;

import android.os.Message;

/** Told the file name and folder the user chose to save an image (of url) to. */
public interface ResultCallback {
    void dispatchMessage(Message msg);

    void onResult(String fileName, String path, String url);

    int getMessageId();
}
