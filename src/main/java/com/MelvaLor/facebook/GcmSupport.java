/*
 * Static helpers that check whether the device and manifest can use Google Cloud Messaging, and
 * whether the app already holds a push registration. The C2DM library is used instead on devices
 * the push manager reports as legacy.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;

final class GcmSupport {

    private static boolean deviceSupported;

    /**
     * Set after the first check, whether it passed or failed, so later calls return the cached
     * answer without rerunning the checks.
     */
    private static boolean checked;

    public static boolean checkDeviceSupported(Context context) {
        boolean result = false;
        if (checked) {
            result = deviceSupported;
        }
        else {
            try {
                // Any exception from these checks leaves the result false and is reported as
                // ignored; deviceSupported then stays false for good.
                GCMRegistrar.checkDevice(context);
                GCMRegistrar.checkManifest(context);
                result = true;
                deviceSupported = true;
            }
            catch (Exception e) {
                ErrorReporter.onIgnoredException();
            }
            checked = true;
        }
        return result;
    }


    public static boolean isRegistered(Context context) {
        boolean result = false;
        try {
            if (FacebookPushManager.isLegacyDevice()) {
                // On the legacy path, a non-empty C2DM registration id counts as registered.
                result = !StringUtil.isEmpty(C2DMessaging.getRegistrationId(context));
            }
            else {
                result = GCMRegistrar.isRegistered(context);
            }
        }
        catch (Exception e) {
            ErrorReporter.onHandledException();
        }
        return result;
    }


}
