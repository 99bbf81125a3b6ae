package com.uc.browser.core.bookmark;

/** Told what the user asks of the cloud sync of bookmarks. */
public interface BookmarkCallback {
    /** The sync guide was tapped: the user wants to sign in. */
    void onLoginClick();

    void onSyncEvent(int type, int action, int state, int code);

    void onSyncCancel();

    void onHelpClick();

    void onAccountEvent(int event, int result, int errorCode);

    void onRecoveryClick();

    void onRecoverLocalData();

    void onRecoverCancel();
}
