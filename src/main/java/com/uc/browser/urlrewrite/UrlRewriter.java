package com.uc.browser.urlrewrite;

import java.util.regex.Pattern;

/**
 * Completes what the user typed into a web address when it looks like one: "example.com/a" gives
 * "http://example.com/a", an address with a scheme stays as it is, and text that is no address
 * (words, spaces) gives null.
 */
public final class UrlRewriter {
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://.+");
    private static final Pattern HOST = Pattern.compile(
            "^(localhost|([a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}|\\d{1,3}(\\.\\d{1,3}){3})(:\\d{1,5})?([/?#].*)?$");
    private static UrlRewriter instance;

    public static synchronized UrlRewriter getInstance() {
        if (instance == null) {
            instance = new UrlRewriter();
        }
        return instance;
    }

    public final String rewrite(String input) {
        if (input == null) {
            return null;
        }
        String text = input.trim();
        if (text.length() == 0 || text.indexOf(' ') >= 0) {
            return null;
        }
        if (SCHEME.matcher(text).matches()) {
            return text;
        }
        return HOST.matcher(text).matches() ? "http://" + text : null;
    }
}
