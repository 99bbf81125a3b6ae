/*
 * Receives the result of a VitamioInstaller run: success or failure.
 */
package com.uc.browser.media.mediaplayer;

public interface InstallCallback {
    void onInstallSuccess();
    void onInstallFailure();
}
