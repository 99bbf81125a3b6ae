/*
 * Joins request parameters into a name=value body separated by '&', optionally URL-encoding each
 * name and value. The shouldEncode method decides on encoding from the target URL's scheme, and
 * encode does the joining.
 */
package com.uc.base.util.assistant;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * Builds a form body ("name=value&...") from request parameters. Each parameter is a
 * {name, value} String array, a Map.Entry, or "name=value" text.
 */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    /** Bodies sent over HTTP are URL-encoded. */
    public static boolean shouldEncode(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static String encode(List params, boolean urlEncode) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Object param : params) {
            String name;
            String value;
            if (param instanceof String[] && ((String[]) param).length >= 2) {
                name = ((String[]) param)[0];
                value = ((String[]) param)[1];
            } else if (param instanceof Map.Entry) {
                name = String.valueOf(((Map.Entry) param).getKey());
                value = String.valueOf(((Map.Entry) param).getValue());
            } else if (param != null) {
                // The text is split at the first '=' only. With encoding, "x=1=2" gives x=1%3D2,
                // and "flag" gives flag= with an empty value.
                String text = param.toString();
                int eq = text.indexOf('=');
                name = eq >= 0 ? text.substring(0, eq) : text;
                value = eq >= 0 ? text.substring(eq + 1) : "";
            } else {
                continue;
            }
            // The separator goes only between pairs, so skipped null entries leave no stray '&'.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(urlEncode ? Uri.encode(name) : name).append('=')
                    .append(urlEncode ? Uri.encode(value == null ? "" : value) : value);
        }
        return sb.toString();
    }
}
