package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * The safety rating of the pages the user opens, from the cloud-delivered host lists: a host in
 * "ResUrlSafeHostList" is TYPE_SAFE_HOST, one in "ResUrlDangerList" TYPE_DANGER, an https host
 * rated by the engine keeps that rating, and the rest are TYPE_UNKNOWN (10). checkUrlSafe answers
 * through the model listeners: URL_SAFE_TYPE, code 3, {client key, url, type as text}.
 */
public final class UrlSafeModel {
    static final int TYPE_SAFE_HOST = 1;
    static final int TYPE_DANGER = 3;
    static final int TYPE_UNKNOWN = 10;

    private static final HashMap<String, Object> sClients = new HashMap<String, Object>();
    private static final HashMap<String, Integer> sHttpsTypes = new HashMap<String, Integer>();
    private static int sNextKey;

    private UrlSafeModel() {
    }

    public static boolean isCloseUrlSafeCheck() {
        return SettingModel.getBooleanValueByKey("CloseUrlSafeCheck", false);
    }

    public static boolean isShowUrlSafeOnlyWhenDanger() {
        return SettingModel.getBooleanValueByKey("ShowUrlSafeOnlyWhenDanger", false);
    }

    public static boolean isUrlSafeTypeHost(int type) {
        return type == TYPE_SAFE_HOST;
    }

    public static void checkUrlSafe(Object client, String url) {
        String key;
        synchronized (sClients) {
            key = "url_safe_" + (++sNextKey);
            sClients.put(key, client);
        }
        int type = TYPE_UNKNOWN;
        if (AccessControlMgr.getAccessible("ResUrlDangerList", url) == 0) {
            type = TYPE_DANGER;
        } else if (AccessControlMgr.getAccessible("ResUrlSafeHostList", url) == 0) {
            type = TYPE_SAFE_HOST;
        } else {
            synchronized (sHttpsTypes) {
                for (java.util.Map.Entry<String, Integer> entry : sHttpsTypes.entrySet()) {
                    if (url != null && isSameHostStart(url.toLowerCase(), entry.getKey())) {
                        type = entry.getValue();
                    }
                }
            }
        }
        ModelAgent.getInstance().onNotify(ModelAgentDef.URL_SAFE_TYPE, 3, new Object[] {key, url, String.valueOf(type)});
    }

    private static boolean isSameHostStart(String lowerUrl, String host) {
        if (!lowerUrl.startsWith(host)) {
            return false;
        }
        return host.endsWith("/") || lowerUrl.length() == host.length()
                || "/:?#".indexOf(lowerUrl.charAt(host.length())) >= 0;
    }

    public static Object findClient(String key) {
        synchronized (sClients) {
            return sClients.get(key);
        }
    }

    public static void removeClient(String key) {
        synchronized (sClients) {
            sClients.remove(key);
        }
    }

    /** Keeps the rating of an https address (its start, as "https://host"). */
    public static void addHttpsUrlSafeType(String httpsHost, int type) {
        synchronized (sHttpsTypes) {
            sHttpsTypes.put(httpsHost.toLowerCase(), type);
        }
    }

    /** The page where a rating of url can be disputed (a cloud-delivered address). */
    public static String getAppealUrl(String url, int type) {
        String base = SettingModel.getCDParam("url_safe_appeal_url");
        String encoded;
        try {
            encoded = URLEncoder.encode(url != null ? url : "", "UTF-8");
        } catch (Exception e) {
            encoded = "";
        }
        return base + (base.indexOf('?') >= 0 ? "&" : "?") + "url=" + encoded + "&type=" + type;
    }
}
