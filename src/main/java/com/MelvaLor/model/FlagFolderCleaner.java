package com.MelvaLor.model;

import java.io.File;

/**
 * Deletes the old per-file flags folder once its names were copied into the preferences.
 */
final class FlagFolderCleaner implements Runnable {
    private final File folder;

    FlagFolderCleaner(File folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        if (folder.isDirectory()) {
            SettingFlags.deleteFolder(folder);
        } else {
            folder.delete();
        }
    }
}
