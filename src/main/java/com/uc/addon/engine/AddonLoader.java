/*
 * Keeps the engine's list of Addon objects, first filled from the file AddonUtil saved and then
 * checked against the package manager. Each scheduleRefresh replaces any pending run, so a burst
 * of package broadcasts leads to one refresh 2 s after the last of them. A refresh adds packages
 * that answer the add-on action and drops entries of nonzero type whose package no longer does. It
 * reports each change through engine.onAddonStateChanged, then saves the list. The list is guarded
 * by its own monitor and handed out only as copies.
 */
package com.uc.addon.engine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of installed add-ons. An add-on is a package that answers the add-on intent; the
 * list is read from the saved cache at start and refreshed from the package manager.
 */
public final class AddonLoader {
    public static final String ACTION_ADDON = "addon.action.ADDON";
    private static final long REFRESH_DELAY = 2000L;

    private final AddonEngine engine;
    private final ArrayList<Addon> addons = new ArrayList<Addon>();
    /**
     * Bound to the main looper, so refresh and save run on the main thread whichever thread
     * scheduled them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            refresh();
            // Saving after each refresh makes the next load start from what the package manager
            // last reported.
            AddonUtil.saveList(getAddons());
        }
    };
    /** True while a refresh is scheduled and not yet run. */
    public boolean scheduled;
    /** The list read from the saved cache, or null when none was saved. */
    public ArrayList<AddonInfo> cache;

    AddonLoader(AddonEngine engine) {
        this.engine = engine;
    }

    public ArrayList<Addon> getAddons() {
        synchronized (addons) {
            return new ArrayList<Addon>(addons);
        }
    }

    void load() {
        // null when there is no file, no context yet, or a read error; the list then stays empty
        // until the first refresh fills it.
        cache = AddonUtil.loadList();
        if (cache != null) {
            synchronized (addons) {
                for (AddonInfo info : cache) {
                    addons.add(new Addon(info));
                }
            }
        }
        scheduleRefresh();
    }

    void scheduleRefresh() {
        // Removing the queued task first restarts the 2000 ms delay instead of queuing a second
        // refresh.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_DELAY);
        scheduled = true;
    }

    Addon find(String id) {
        if (id == null) {
            return null;
        }
        synchronized (addons) {
            for (Addon addon : addons) {
                AddonInfo info = addon.getInfo();
                // Matching either field lets remove(packageName) and the package lookups in query
                // find add-ons whose id differs from their package; the first match in list order
                // wins.
                if (info != null && (id.equals(info.id) || id.equals(info.packageName))) {
                    return addon;
                }
            }
        }
        return null;
    }

    void remove(String packageName) {
        // A null or unknown package finds nothing, so no listener is told and nothing changes.
        Addon removed = find(packageName);
        if (removed != null) {
            synchronized (addons) {
                addons.remove(removed);
            }
            engine.onAddonStateChanged(removed, 3);
        }
    }

    /** The add-ons whose package answers the given intent. */
    ArrayList<Addon> query(Intent intent) {
        ArrayList<Addon> result = new ArrayList<Addon>();
        if (AddonContext.appContext == null || intent == null) {
            return result;
        }
        // Keeps only receiver packages already in the list, each once even when it declares
        // several matching receivers.
        List<ResolveInfo> infos = AddonContext.appContext.getPackageManager().queryBroadcastReceivers(intent, 0);
        if (infos == null) {
            return result;
        }
        for (ResolveInfo ri : infos) {
            if (ri.activityInfo == null) {
                continue;
            }
            Addon addon = find(ri.activityInfo.packageName);
            if (addon != null && !result.contains(addon)) {
                result.add(addon);
            }
        }
        return result;
    }

    /** Adds the packages that answer the add-on intent and drops those that no longer do. */
    void refresh() {
        if (AddonContext.appContext == null) {
            return;
        }
        PackageManager pm = AddonContext.appContext.getPackageManager();
        List<ResolveInfo> infos = pm.queryBroadcastReceivers(new Intent(ACTION_ADDON), 0);
        ArrayList<String> found = new ArrayList<String>();
        if (infos != null) {
            for (ResolveInfo ri : infos) {
                // A package with several receivers for the add-on action is handled only at its
                // first ResolveInfo.
                if (ri.activityInfo == null || found.contains(ri.activityInfo.packageName)) {
                    continue;
                }
                String pkg = ri.activityInfo.packageName;
                found.add(pkg);
                Addon existing = find(pkg);
                if (existing != null) {
                    if (existing.getInfo() != null) {
                        // A known add-on keeps its Addon object, id and type; only its name and
                        // version are read again.
                        readPackage(existing.getInfo(), ri, pm, pkg);
                    }
                } else {
                    AddonInfo info = new AddonInfo();
                    info.id = pkg;
                    info.packageName = pkg;
                    // Entries discovered here get type 1 and can be removed later; type 0 comes
                    // only from the saved file.
                    info.type = 1;
                    readPackage(info, ri, pm, pkg);
                    Addon addon = new Addon(info);
                    synchronized (addons) {
                        addons.add(addon);
                    }
                    engine.onAddonStateChanged(addon, 2);
                }
            }
        }
        // Iterates a copy because remove() changes the list. If the query returned null, found is
        // empty, so every entry except type 0 is dropped.
        for (Addon addon : getAddons()) {
            AddonInfo info = addon.getInfo();
            if (info != null && info.type != 0 && !found.contains(info.packageName)) {
                remove(info.packageName);
            }
        }
    }

    private static void readPackage(AddonInfo info, ResolveInfo ri, PackageManager pm, String pkg) {
        CharSequence label = ri.loadLabel(pm);
        info.name = label != null ? label.toString() : pkg;
        try {
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            // The version is stored as text, and as "0" when the package manager no longer knows
            // the package.
            info.versionCode = String.valueOf(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            info.versionCode = "0";
        }
    }
}
