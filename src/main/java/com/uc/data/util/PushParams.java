package com.uc.data.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.uc.base.system.app.AppContextHolder;

import java.util.HashMap;
import java.util.Locale;

/**
 * The parameters that go with a push registration: the package, its version, the language and the
 * system version.
 */
public final class PushParams {
    public final HashMap<String, String> values = new HashMap<String, String>();

    public static PushParams create() {
        PushParams params = new PushParams();
        Context context = AppContextHolder.context;
        if (context != null) {
            params.values.put("pkg", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.values.put("ver", info.versionName);
            } catch (Exception e) {
                // The version stays out when the package cannot be read.
            }
        }
        params.values.put("lang", Locale.getDefault().toString());
        params.values.put("os", String.valueOf(Build.VERSION.SDK_INT));
        return params;
    }

    public String get(String key) {
        return values.get(key);
    }
}
