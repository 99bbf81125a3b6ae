package com.uc.framework.ui.dialogs;

/** Told the file name, folder and save type (1 or 2) the user chose in the file chooser. */
public interface FileSelectCallback {
    void onFileChosen(String fileName, String directory, byte type);
}
