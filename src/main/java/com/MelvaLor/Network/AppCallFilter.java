package com.MelvaLor.Network;

import java.util.HashSet;
import java.util.Set;

/**
 * The apps that pages may not call through app-launching urls, as the business info lists them
 * (package names separated by commas, semicolons or "|").
 */
public final class AppCallFilter {
    private static final AppCallFilter sInstance = new AppCallFilter();
    private final Set<String> forbiddenApps = new HashSet<String>();

    private AppCallFilter() {
    }

    public static AppCallFilter getInstance() {
        return sInstance;
    }

    public synchronized void setForbiddenApps(String list) {
        forbiddenApps.clear();
        if (list == null) {
            return;
        }
        for (String app : list.split("[,;|]")) {
            String name = app.trim();
            if (name.length() > 0) {
                forbiddenApps.add(name);
            }
        }
    }

    public synchronized boolean isForbidden(String packageName) {
        return packageName != null && forbiddenApps.contains(packageName);
    }
}
