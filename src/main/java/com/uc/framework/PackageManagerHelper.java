package com.uc.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.uc.framework.context.ContextManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the package manager about other installed packages. getInstance is null until the
 * application context is known (ContextManager.init).
 */
public final class PackageManagerHelper {
    private static PackageManagerHelper sInstance;
    private final PackageManager packageManager;

    private PackageManagerHelper(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public static synchronized PackageManagerHelper getInstance() {
        if (sInstance == null && ContextManager.getContext() != null) {
            sInstance = new PackageManagerHelper(ContextManager.getContext());
        }
        return sInstance;
    }

    public List<ResolveInfo> queryReceivers(Intent intent) {
        List<ResolveInfo> list = packageManager.queryBroadcastReceivers(intent, 0);
        return list != null ? list : new ArrayList<ResolveInfo>();
    }

    /** The installed package, or null when it is not installed. */
    public PackageInfo getPackageInfo(String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
