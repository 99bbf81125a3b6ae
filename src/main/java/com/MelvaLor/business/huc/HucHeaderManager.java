/*
 * Rewrites request headers in place while the EnableHUC setting is on. It replaces the User-Agent,
 * drops or normalizes several headers for URLs matched by the ResHUCSwitch1 rules, and swaps the
 * Referer for a pooled value when ResHUCRefer matches. It also strips listed parameters from a
 * Referer whose host holds a configured keyword. setConfig fills the referer pool and the
 * drainable list, setKeywords fills the keywords, and applyHeaders reads the pool through
 * getConfig.
 */
package com.MelvaLor.business.huc;

import android.net.ParseException;
import android.webkit.URLUtil;

import com.uc.base.net.url.UrlInfo;
import com.MelvaLor.webkit.UCBrowserSettings;

import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

/**
 * Singleton that holds header-rewrite configuration: a drainable comma-separated list, a pool of
 * replacement Referer values and a set of host keywords. Only getInstance, applyHeaders, setConfig
 * and getConfig are synchronized.
 */
public final class HucHeaderManager {
    private static HucHeaderManager instance = null;
    private String hucList = null;
    private HashSet hucListSet = new HashSet();
    private Vector refererList = new Vector();
    private HashSet refererKeywords = new HashSet();

    private HucHeaderManager() {
    }

    public static synchronized HucHeaderManager getInstance() {
        if (instance == null) {
            instance = new HucHeaderManager();
        }
        return instance;
    }

    /**
     * Rewrites headers in place for the request to url. Nothing changes when url or headers is
     * null, settings are unavailable or EnableHUC is off. Only resourceType 0 can have its
     * Referer replaced.
     */
    public final synchronized void applyHeaders(String url, int resourceType, Map headers) {
        if (url != null) {
            if (!(headers == null || UCBrowserSettings.getInstance() == null || !UCBrowserSettings.getInstance().getBoolValue("EnableHUC"))) {
                // A result of 0 from isResourceAccessible turns a group of rewrites on; any other
                // result leaves that group alone.
                boolean needRemoveSwitch1 = UCBrowserSettings.getInstance().isResourceAccessible("ResHUCSwitch1", url) == 0;
                boolean needRemoveXua = UCBrowserSettings.getInstance().isResourceAccessible("ResHUCSwitch1XUA", url) == 0;
                boolean needRemoveReferer = false;
                if (resourceType == 0 && headers.containsKey("Referer") && ((String) headers.get("Referer")).length() > 0) {
                    String refererHost = (String) headers.get("Referer");
                    if (refererHost != null && URLUtil.isNetworkUrl(refererHost)) {
                        String realReferer = URLUtil.stripAnchor(refererHost);
                        try {
                            UrlInfo parsedRefererUrl = new UrlInfo(realReferer);
                            if (parsedRefererUrl.host != null && parsedRefererUrl.host.length() > 0) {
                                refererHost = url + ";" + parsedRefererUrl.host;
                                needRemoveReferer = UCBrowserSettings.getInstance().isResourceAccessible("ResHUCRefer", refererHost) == 0;
                            }
                        } catch (ParseException e) {
                        }
                    }
                }
                // The User-Agent is replaced with the settings' value for this url whatever the
                // switches say.
                headers.remove("User-Agent");
                headers.put("User-Agent", UCBrowserSettings.getInstance().getUserAgent(url, url));
                if (needRemoveXua) {
                    headers.remove("X-UCBrowser-UA");
                }
                if (needRemoveSwitch1) {
                    headers.remove("Win-Open-Url");
                    headers.remove("X-Z-Ticket");
                    headers.remove("Connection");
                    // Accept is rewritten only when present and resourceType is neither 3 nor 4.
                    // Types 0 and 1 get an HTML value and other types a broader one.
                    // Accept-Language is likewise replaced only when present, with a value chosen
                    // by UBISiIsInterVersion.
                    if (headers.containsKey("Accept") && resourceType != 3 && resourceType != 4) {
                        headers.remove("Accept");
                        if (resourceType == 0 || resourceType == 1) {
                            headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
                        } else {
                            headers.put("Accept", "text/xml,text/html,application/xhtml+xml,image/png,text/plain,*/*;q=0.8");
                        }
                    }
                    if (headers.containsKey("Accept-Language")) {
                        headers.remove("Accept-Language");
                        if (UCBrowserSettings.getInstance().getBoolValue("UBISiIsInterVersion")) {
                            headers.put("Accept-Language", "en-US");
                        } else {
                            headers.put("Accept-Language", "zh-CN, en-US");
                        }
                    }
                }
                // An empty pool or a "none" entry makes getConfig return "", so the Referer is
                // removed and not replaced.
                if (needRemoveReferer) {
                    headers.remove("Referer");
                    String pooledReferer = getConfig("RefererList");
                    if (pooledReferer.length() > 0) {
                        headers.put("Referer", pooledReferer);
                    }
                }
                // Runs for any resourceType and after the pooled swap, so a pooled Referer is
                // checked too. Any exception here keeps the headers as the earlier steps left
                // them.
                try {
                    String currentReferer = (String) headers.get("Referer");
                    if (currentReferer != null && currentReferer.length() > 0) {
                        UrlInfo parsedCurrentReferer = new UrlInfo(currentReferer);
                        if (parsedCurrentReferer.host != null && parsedCurrentReferer.host.length() > 0 && containsKeyword(parsedCurrentReferer.host)) {
                            String restoredReferer = restoreUcParamStr(currentReferer);
                            if (restoredReferer.length() > 0) {
                                headers.put("Referer", restoredReferer);
                            }
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * For "clearhuclist" the value is appended to the comma-joined list unless seen before.
     * hucListSet is never cleared, so a value already drained by getConfig is not added again.
     * "RefererList" replaces the whole pool with the trimmed comma-separated entries. Other keys
     * and null arguments are ignored.
     */
    public final synchronized void setConfig(String key, String value) {
        if (key != null && value != null) {
            if (key.equals("clearhuclist")) {
                if (!this.hucListSet.contains(value)) {
                    if (this.hucList == null) {
                        this.hucList = value;
                    } else {
                        this.hucList += "," + value;
                    }
                    this.hucListSet.add(value);
                }
            } else if (key.equals("RefererList")) {
                this.refererList.clear();
                String[] entries = value.split(",");
                for (int i = 0; i < entries.length; i++) {
                    this.refererList.add(entries[i].trim());
                }
            }
        }
    }

    /**
     * Reading "clearhuclist" returns the accumulated list and empties it, so each value is handed
     * out once. "RefererList" returns a random pool entry, with "none" mapped to "".
     */
    public final synchronized String getConfig(String key) {
        if (key == null) {
            return "";
        }
        if (key.equals("clearhuclist")) {
            if (this.hucList == null) {
                return "";
            }
            String list = this.hucList;
            this.hucList = null;
            return list;
        } else if (key.equals("RefererList") && this.refererList.size() != 0) {
            int index = new Random().nextInt(this.refererList.size());
            return ((String) this.refererList.get(index)).equals("none") ? "" : (String) this.refererList.get(index);
        } else {
            return "";
        }
    }

    /**
     * Entries are split on "^^", lowercased and trimmed, and only those longer than one character
     * are kept; "Foo^^ b ^^bar" keeps "foo" and "bar". keywordList must not be null.
     */
    public final void setKeywords(String keywordList) {
        String[] keywords = keywordList.split("\\^\\^");
        this.refererKeywords.clear();
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            String tmp = keyword.toLowerCase();
            keyword = tmp.trim();
            if (keyword.length() > 1) {
                this.refererKeywords.add(tmp.trim());
            }
        }
    }

    private boolean containsKeyword(String s) {
        String tmp = s.toLowerCase();
        for (String keyword : (HashSet<String>) this.refererKeywords) {
            if (tmp.indexOf(keyword) != -1) {
                return true;
            }
        }
        return false;
    }

    // Removes from the url every two-letter parameter named in the value of uc_param_str.
    private static String restoreUcParamStr(String oriUrl) {
        String ucparamstr = "uc_param_str=";
        boolean containsUc = false;
        int keyCount = 0;
        if (oriUrl.indexOf("?") != -1 && oriUrl.indexOf(ucparamstr) != -1) {
            containsUc = true;
        }
        if (!containsUc) {
            return oriUrl;
        }
        String key = "";
        StringBuffer ucparamStrBuilder = new StringBuffer(oriUrl);
        StringBuffer normalStrBuilder = new StringBuffer(oriUrl);
        int start = oriUrl.indexOf(ucparamstr);
        int end = findParamEnd(oriUrl, start);
        ucparamStrBuilder.delete(end, oriUrl.length() - end + end);
        ucparamStrBuilder.delete(0, start + 13);
        while (ucparamStrBuilder.length() > 1) {
            key = "&" + ucparamStrBuilder.substring(keyCount, 2) + "=";
            ucparamStrBuilder.delete(0, 2);
            int idx = normalStrBuilder.indexOf(key);
            if (idx != -1) {
                normalStrBuilder.delete(idx, findParamEnd(normalStrBuilder.toString(), idx + 1));
            }
        }
        new StringBuilder("HUCManager.java resumeUcParamStrForUrl ori Url:{").append(oriUrl).append("},result:{").append(normalStrBuilder.toString()).append("}");
        return normalStrBuilder.toString();
    }

    /**
     * Returns the first '&' at or after start, else the first '#' at or after start, else the url
     * length; the parameter ends just before that index.
     */
    private static int findParamEnd(String url, int start) {
        int paramEnd;
        int end = url.indexOf("&", start);
        if (end == -1) {
            paramEnd = url.indexOf("#", start);
        } else {
            paramEnd = end;
        }
        if (paramEnd == -1) {
            paramEnd = url.length();
        }
        return paramEnd;
    }
}
