package com.uc.install.handler;

import com.uc.AppConfig;

/**
 * What a fresh install changes at start: the first page opened is then counted as the first
 * page of the install.
 */
public final class InstallHandler {
    private static final InstallHandler INSTANCE = new InstallHandler();

    private InstallHandler() {
    }

    public static InstallHandler getInstance() {
        return INSTANCE;
    }

    public void onNewInstall() {
        AppConfig.isNewInstall = true;
    }
}
