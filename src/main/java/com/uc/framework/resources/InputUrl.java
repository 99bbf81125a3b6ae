package com.uc.framework.resources;

/**
 * What the user typed in the address box, sorted: an address with a scheme, an address without
 * one (4098, which normalize completes), or words to search for.
 */
public final class InputUrl {
    public static final int TYPE_URL = 4097;
    public static final int TYPE_URL_NO_SCHEME = 4098;
    public static final int TYPE_KEYWORD = 4099;

    private final String input;
    private final int type;

    public InputUrl(String input) {
        this.input = input != null ? input.trim() : "";
        this.type = classify(this.input);
    }

    private static boolean hasScheme(String s) {
        int colon = s.indexOf(':');
        if (colon <= 0) {
            return false;
        }
        for (int i = 0; i < colon; i++) {
            char c = s.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '+' || c == '-' || c == '.')) {
                return false;
            }
        }
        // "host:8080/..." has a port, not a scheme.
        return colon + 1 >= s.length() || !Character.isDigit(s.charAt(colon + 1));
    }

    private static int classify(String s) {
        if (s.length() == 0 || s.indexOf(' ') >= 0) {
            return TYPE_KEYWORD;
        }
        if (hasScheme(s)) {
            return TYPE_URL;
        }
        String host = s;
        int end = host.indexOf('/');
        if (end >= 0) {
            host = host.substring(0, end);
        }
        return host.indexOf('.') > 0 || host.startsWith("localhost") ? TYPE_URL_NO_SCHEME : TYPE_KEYWORD;
    }

    public final int getType() {
        return this.type;
    }

    public final String getInput() {
        return this.input;
    }

    /** The address with surrounding blanks cut and "http://" put before one that has no scheme. */
    public static String normalize(String input) {
        String s = input != null ? input.trim() : "";
        if (s.length() == 0 || hasScheme(s)) {
            return s;
        }
        return "http://" + s;
    }
}
