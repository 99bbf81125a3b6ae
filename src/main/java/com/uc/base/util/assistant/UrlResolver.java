/*
 * Replaces the uc_param_str parameter of a URL with one parameter per two-letter code. Each code's
 * setting key comes from a fixed table and its value from SettingModel. A URL without uc_param_str
 * comes back unchanged.
 */
package com.uc.base.util.assistant;

import com.MelvaLor.model.SettingModel;

/**
 * Fills in the parameters that a server URL asks for with "uc_param_str": each two-letter code
 * of its value becomes a code=value parameter taken from the settings. Codes without a setting are
 * left out.
 */
public final class UrlResolver {
    private static final String PARAM = "uc_param_str=";
    private static final String[][] SETTINGS = {
            {"dn", "UBIDn"}, {"sn", "UBISn"}, {"ve", "UBISiVersion"}, {"pr", "UBISiPrd"},
            {"pf", "UBISiPlatform"}, {"la", "UBISiLang"}, {"cp", "UBICpParam"}, {"ei", "UBIMiImei"},
            {"si", "UBIMiImsi"}};

    private UrlResolver() {
    }

    private static String settingOf(String code) {
        for (String[] entry : SETTINGS) {
            if (entry[0].equals(code)) {
                return entry[1];
            }
        }
        return null;
    }

    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf(PARAM);
        if (start < 0) {
            return url;
        }
        int end = url.indexOf('&', start);
        String codes = url.substring(start + PARAM.length(), end < 0 ? url.length() : end);
        String rest = url.substring(0, start) + (end < 0 ? "" : url.substring(end + 1));
        if (rest.endsWith("&") || rest.endsWith("?")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        StringBuilder sb = new StringBuilder(rest);
        // Codes are read in pairs, so a trailing odd letter is ignored. Codes missing from the
        // table, or whose value is empty, add nothing. The first added parameter gets '?' when the
        // URL has none.
        for (int i = 0; i + 1 < codes.length(); i += 2) {
            String code = codes.substring(i, i + 2);
            String key = settingOf(code);
            String value = key != null ? SettingModel.getValueByKey(key) : null;
            if (value != null && value.length() > 0) {
                sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(code).append('=')
                        .append(android.net.Uri.encode(value));
            }
        }
        return sb.toString();
    }
}
