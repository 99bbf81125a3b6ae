package com.uc.browser.core.setting.view;

/** The font size setting as shown: a percentage, e.g. "110" gives "110%". */
public final class FontSizeFormatter {
    private FontSizeFormatter() {
    }

    public static String format(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        return value.endsWith("%") ? value : value + "%";
    }
}
