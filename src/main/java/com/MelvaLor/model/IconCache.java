package com.MelvaLor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Site icons by site: the key of a page address is its host, and each key maps to the path of the
 * icon file. updateAll takes the full set at once and tells the registered listeners.
 */
public final class IconCache {
    /** Told when the full set of icons has arrived. */
    public interface IconCacheListener {
        void onAllIconsUpdate();
    }

    private static final IconCache sInstance = new IconCache();
    private final HashMap<String, String> icons = new HashMap<String, String>();
    private final ArrayList<IconCacheListener> listeners = new ArrayList<IconCacheListener>();
    private boolean receivedAll;

    private IconCache() {
    }

    public static IconCache getInstance() {
        return sInstance;
    }

    /** The host of url, lower case, without "www."; url itself when it has no host. */
    public String getIconKey(String url) {
        if (url == null) {
            return null;
        }
        String s = UrlHost.of(url.trim().toLowerCase());
        return s.startsWith("www.") ? s.substring(4) : s;
    }

    public synchronized String getIconPathByKey(String key) {
        return key != null ? icons.get(key) : null;
    }

    public String getIconPath(String url) {
        return getIconPathByKey(getIconKey(url));
    }

    public synchronized int getIconSize() {
        return icons.size();
    }

    public synchronized void updateOrAddIcon(String iconPath, String url) {
        String key = getIconKey(url);
        if (key != null && key.length() != 0 && iconPath != null) {
            icons.put(key, iconPath);
        }
    }

    /** Takes page address to icon path pairs and tells the listeners. */
    public void updateAll(Map urlToIcon) {
        IconCacheListener[] toTell;
        synchronized (this) {
            if (urlToIcon != null) {
                for (Object o : urlToIcon.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    if (entry.getKey() != null && entry.getValue() != null) {
                        updateOrAddIcon(entry.getValue().toString(), entry.getKey().toString());
                    }
                }
            }
            receivedAll = true;
            toTell = listeners.toArray(new IconCacheListener[0]);
            listeners.clear();
        }
        for (IconCacheListener listener : toTell) {
            listener.onAllIconsUpdate();
        }
    }

    public synchronized boolean hasReceivedAllIcons() {
        return receivedAll;
    }

    /** The listener is told once, at the next updateAll. */
    public synchronized void register(IconCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
