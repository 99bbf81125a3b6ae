package com.uc.browser.language;

/**
 * A language the browser can show: its code (lower case, e.g. "en-us") and its own name.
 */
public final class LanguageInfo {
    public final String code;
    public final String name;

    public LanguageInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
