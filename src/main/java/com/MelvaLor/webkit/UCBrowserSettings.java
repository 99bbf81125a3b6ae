package com.MelvaLor.webkit;

import android.net.Uri;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.Public.Interface.IUCBrowserSettings;
import com.MelvaLor.Public.Interface.IUserAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's global settings: values the shell sets by key, read by the engine's parts.
 * Resource lists (keys starting "Res") hold host patterns separated by commas or semicolons; a
 * pattern "*.example.com" also matches example.com.
 */
public final class UCBrowserSettings implements IUCBrowserSettings {
    private static final UCBrowserSettings sInstance = new UCBrowserSettings();
    private final Map<String, Object> values = new HashMap<String, Object>();

    private UCBrowserSettings() {
    }

    public static UCBrowserSettings getInstance() {
        return sInstance;
    }

    @Override
    public synchronized void setIntValue(String key, int value) {
        values.put(key, value);
    }

    @Override
    public synchronized int getIntValue(String key) {
        Object value = values.get(key);
        if (value instanceof String) {
            // the shell sets its settings as text (SettingModel.setU3ValueByKey)
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized void setBoolValue(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public synchronized boolean getBoolValue(String key) {
        Object value = values.get(key);
        if (value instanceof String) {
            return "1".equals(value) || "true".equalsIgnoreCase((String) value);
        }
        return value instanceof Boolean && (Boolean) value;
    }

    @Override
    public synchronized void setStringValue(String key, String value) {
        values.put(key, value);
    }

    @Override
    public synchronized String getStringValue(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The double-tap zoom hint is shown while this count is positive. */
    public void setDoubleTapToastCount(int count) {
        setIntValue("DoubleTapToastCount", count);
    }

    public boolean isNarrowColumnLayout() {
        return getBoolValue("NarrowColumnLayout");
    }

    /**
     * 1 when the url's host is in the resource list, 0 when it isn't, -1 when the list is not set.
     */
    public int isResourceAccessible(String resourceKey, String url) {
        String list = getStringValue(resourceKey);
        if (list == null) {
            return -1;
        }
        String host = url == null ? null : Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        if (host == null) {
            return 0;
        }
        for (String entry : list.split("[,;]")) {
            String pattern = entry.trim();
            if (pattern.length() == 0) {
                continue;
            }
            if (pattern.startsWith("*.")) {
                pattern = pattern.substring(2);
            }
            if (host.equals(pattern) || host.endsWith("." + pattern)) {
                return 1;
            }
        }
        return 0;
    }

    /** The user agent for the url (as the page modes give it), else the one set as "UserAgent". */
    public String getUserAgent(String url, String referer) {
        IUserAgent userAgent = CoreFactory.getUserAgent();
        String value = userAgent != null ? userAgent.getUserAgent(url) : null;
        return value != null && value.length() > 0 ? value : getStringValue("UserAgent");
    }
}
