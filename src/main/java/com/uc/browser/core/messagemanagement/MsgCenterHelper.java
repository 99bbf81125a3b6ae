/*
 * Wrappers over the service_msgcenter service. Each method first checks that the service is ready
 * and does nothing, or returns false from deleteAppMsg, when it is not. The id-taking methods put
 * the app id under msgcenter_appid right before executing their action. markAppMsgUsed also
 * ignores ids of zero or less.
 */
package com.uc.browser.core.messagemanagement;

import com.uc.base.data.service.ServiceManager;

public final class MsgCenterHelper {
    public static void markAppMsgUsed(int appId) {
        if (appId > 0 && ServiceManager.getInstance().isReady("service_msgcenter")) {
            ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_appid", appId);
            ServiceManager.getInstance().execute("service_msgcenter", "msgcenter_act_setappmsgused");
        }
    }

    public static boolean deleteAppMsg(int appId) {
        boolean deleted;
        if (ServiceManager.getInstance().isReady("service_msgcenter")) {
            ServiceManager.getInstance().putInt("service_msgcenter", "msgcenter_appid", appId);
            deleted = ServiceManager.getInstance().execute("service_msgcenter", "msgcenter_act_delete_appmsg");
        } else {
            deleted = false;
        }
        return deleted;
    }

    public static void saveMsgDb() {
        if (ServiceManager.getInstance().isReady("service_msgcenter")) {
            ServiceManager.getInstance().execute("service_msgcenter", "msgcenter_act_save_db");
        }
    }
}
