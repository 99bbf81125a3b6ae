package com.MelvaLor.model;

/** The host part of a url, as the models key and match pages by it. */
final class UrlHost {
    private UrlHost() {
    }

    /** What follows "://" (or the whole text when there is none), up to the first '/', ':', '?' or '#'. */
    static String of(String s) {
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            s = s.substring(scheme + 3);
        }
        int end = s.length();
        for (char c : new char[] {'/', ':', '?', '#'}) {
            int i = s.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return s.substring(0, end);
    }
}
