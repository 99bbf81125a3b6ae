package com.MelvaLor.model;

import com.MelvaLor.webkit.UCBrowserSettings;

/**
 * Checks hosts against the resource lists ("Res..." keys) that the cloud delivers, or that the
 * engine's settings hold. A list is host patterns separated by commas or semicolons; "*.a.com"
 * and "a.com" both match a.com and its subdomains. getAccessible gives 0 for a listed host, 1 for
 * a host not listed and -1 when the list is not set.
 */
public final class AccessControlMgr {
    public AccessControlMgr() {
    }

    private static String list(String resName) {
        String list = SettingModel.getCDParam(resName);
        if (list == null || list.length() == 0) {
            list = UCBrowserSettings.getInstance().getStringValue(resName);
        }
        return list;
    }

    public static int getAccessible(String resName, String hostOrUrl) {
        String list = list(resName);
        if (list == null || list.length() == 0) {
            return -1;
        }
        String host = host(hostOrUrl);
        if (host == null) {
            return 1;
        }
        for (String entry : list.split("[,;]")) {
            if (hostMatches(host, entry.trim())) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * The answer for url by the kind of list: a black list ("...BlackList") gives 1 for a listed
     * host (access refused) and 0 for another; other lists give 0 for a listed host and 1 for
     * another; -1 when the list is not set.
     */
    public int isResourceAccessible(String resName, String url) {
        int listed = getAccessible(resName, url);
        if (listed == -1 || resName == null || !resName.endsWith("BlackList")) {
            return listed;
        }
        return listed == 0 ? 1 : 0;
    }

    /** key is "host&keyword"; list entries have the same form, "*" matching anything. */
    public static int isDomainAndKeywordInReadModeWhiteList(String key) {
        String list = list("ResReadModeWhiteList");
        if (list == null || list.length() == 0) {
            return -1;
        }
        if (key == null) {
            return 1;
        }
        int amp = key.indexOf('&');
        String host = amp >= 0 ? key.substring(0, amp) : key;
        String keyword = amp >= 0 ? key.substring(amp + 1) : "*";
        for (String entry : list.split("[,;]")) {
            String e = entry.trim();
            int eAmp = e.indexOf('&');
            String eHost = eAmp >= 0 ? e.substring(0, eAmp) : e;
            String eKeyword = eAmp >= 0 ? e.substring(eAmp + 1) : "*";
            if (hostMatches(host.toLowerCase(), eHost)
                    && ("*".equals(eKeyword) || "*".equals(keyword) || keyword.contains(eKeyword))) {
                return 0;
            }
        }
        return 1;
    }

    public static boolean isHostInUCInternalDomain(String host) {
        return getAccessible("ResUCInternalDomainList", host) == 0;
    }

    public static boolean isHostInHUCDomain(String hostOrUrl) {
        return getAccessible("ResHUCDomainList", hostOrUrl) == 0;
    }

    private static String host(String hostOrUrl) {
        if (hostOrUrl == null || hostOrUrl.length() == 0) {
            return null;
        }
        return UrlHost.of(hostOrUrl.trim().toLowerCase());
    }

    private static boolean hostMatches(String host, String pattern) {
        if (pattern.length() == 0) {
            return false;
        }
        if ("*".equals(pattern)) {
            return true;
        }
        String p = pattern.toLowerCase();
        if (p.startsWith("*.")) {
            p = p.substring(2);
        }
        return host.equals(p) || host.endsWith("." + p);
    }
}
