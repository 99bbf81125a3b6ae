package com.uc.browser.core.upgrade.module;

import com.uc.browser.core.upgrade.model.UpgradeInfo;
import com.uc.browser.core.upgrade.task.DownloadTaskRequest;

/**
 * The upgrade module's answer to a request: for which module (product name), whether a newer
 * version exists, the package's checksum (cpKey), whether downloading is switched on, and the
 * request it answers. status 2 means there is nothing to offer.
 */
public class UpgradeResponse extends UpgradeInfo {
    public static final int STATUS_NONE = 2;

    public String moduleName;
    public String cpKey;
    public int downloadSwitch;
    public boolean newVersion;
    public DownloadTaskRequest request;

    public String getModuleName() {
        return moduleName != null ? moduleName : request != null ? request.productName : null;
    }

    @Override
    public String getName() {
        return getModuleName();
    }

    public boolean hasNewVersion() {
        return newVersion && status != STATUS_NONE;
    }
}
