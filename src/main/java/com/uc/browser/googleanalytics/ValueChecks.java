package com.uc.browser.googleanalytics;

import android.text.TextUtils;

/**
 * Shared emptiness test for string values taken from conversion-data maps.
 */
public final class ValueChecks {
    // The literal string "null" counts as an empty value.
    static boolean isEmptyOrNull(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }
}
