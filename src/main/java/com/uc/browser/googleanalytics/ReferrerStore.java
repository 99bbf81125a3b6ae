/*
 * A lazily created singleton that reads and writes referrer values in the TempPreferences store
 * named referrer. It uses whatever Context a caller last put in its public context field. It also
 * has a static parser that pulls one name=value parameter out of a query string; a '&' inside
 * double quotes does not end the value.
 */
package com.uc.browser.googleanalytics;

import android.content.Context;
import android.text.TextUtils;

import com.uc.base.util.temp.TempPreferences;

public final class ReferrerStore {
    private static ReferrerStore instance = null;
    /**
     * Shared by every caller. It must be non-stale before hasChannel, putValue or setFlag run,
     * since each passes it to TempPreferences.
     */
    public Context context = null;

    public static ReferrerStore getInstance() {
        if (instance == null) {
            instance = new ReferrerStore();
        }
        return instance;
    }

    /**
     * Returns null for an empty name or query, or when name= is absent. Otherwise it returns the
     * text after the first name= up to the next unquoted '&', or to the end. For example,
     * utm_source in a=1&utm_source=abc&b=2 gives abc, and a trailing utm_source= gives an empty
     * string.
     */
    public static String extractParam(String name, String query) {
        if (name.equals("") || query == null || query.equals("")) {
            return null;
        }
        String prefix = name + "=";
        int indexOf = query.indexOf(prefix);
        if (indexOf < 0) {
            return null;
        }
        String substring = query.substring(prefix.length() + indexOf);
        int paramEnd = findParamEnd(substring);
        if (paramEnd >= 0) {
            substring = substring.substring(0, paramEnd);
        }
        return substring;
    }

    // Index of the first '&' outside double quotes, or -1.
    private static int findParamEnd(String text) {
        int result;
        boolean nextInsideQuotes;
        if (text == null || text.equals("")) {
            return -1;
        }
        // Example: for a"b&c"&d, the '&' at index 3 lies inside quotes and is skipped, so the
        // result is 6.
        int index = 0;
        boolean insideQuotes = false;
        while (true) {
            if (index >= text.length()) {
                result = -1;
                break;
            }
            char charAt = text.charAt(index);
            if (charAt != '&' || insideQuotes) {
                if ('\"' == charAt) {
                    nextInsideQuotes = !insideQuotes;
                } else {
                    nextInsideQuotes = insideQuotes;
                }
            } else {
                result = index;
                break;
            }
            insideQuotes = nextInsideQuotes;
            index++;
        }
        return result;
    }

    public final boolean hasChannel() {
        // A missing key reads as an empty string, and an empty value counts as no channel.
        return !TextUtils.isEmpty(TempPreferences.getString(this.context, "referrer", "ch", ""));
    }

    public final void putValue(String key, String value) {
        TempPreferences.putString(this.context, "referrer", key, value);
    }

    public final void setFlag(String key) {
        TempPreferences.putBoolean(this.context, "referrer", key, true);
    }
}
