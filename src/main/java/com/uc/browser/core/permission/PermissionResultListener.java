package com.uc.browser.core.permission;

/** Told whether the permission that was asked for was granted. */
public interface PermissionResultListener {
    void onResult(boolean isGranted);
}
