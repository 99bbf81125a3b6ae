package com.uc.browser.core.upgrade.task;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;

/**
 * Hands the upgrade requests to the upgrade model (ModelAgentDef.UPGRADE_TYPE), which answers each
 * with an UpgradeResponse notification.
 */
public final class UpgradeRequestManager {
    /** The upgrade model's command that checks a request. */
    public static final int CMD_CHECK = 1;

    private static UpgradeRequestManager instance;

    private UpgradeRequestManager() {
    }

    public static synchronized UpgradeRequestManager getInstance() {
        if (instance == null) {
            instance = new UpgradeRequestManager();
        }
        return instance;
    }

    public void addRequest(DownloadTaskRequest request) {
        if (request == null) {
            return;
        }
        ModelAgent.getInstance().executeCommand(ModelAgentDef.UPGRADE_TYPE, CMD_CHECK, request);
    }
}
