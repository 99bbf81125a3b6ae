package com.uc.base.net.url;

import java.util.Locale;

/**
 * The parts of a URL: scheme, host, port, path and query. A URL without a scheme is read for
 * its host all the same, but only one with a scheme and a host is valid (absolute).
 */
public final class UrlInfo {
    public final String url;
    public final String scheme;
    public final String host;
    public final int port;
    public final String path;
    public final String query;

    public UrlInfo(String url) {
        this.url = url;
        String s = url == null ? "" : url.trim();
        String scheme = null;
        int schemeEnd = s.indexOf("://");
        // Greater than zero, so a leading "://" yields no scheme.
        if (schemeEnd > 0) {
            scheme = s.substring(0, schemeEnd).toLowerCase(Locale.ENGLISH);
            s = s.substring(schemeEnd + 3);
        }
        int fragment = s.indexOf('#');
        if (fragment >= 0) {
            s = s.substring(0, fragment);
        }
        String query = null;
        int q = s.indexOf('?');
        if (q >= 0) {
            query = s.substring(q + 1);
            s = s.substring(0, q);
        }
        int slash = s.indexOf('/');
        String authority = slash >= 0 ? s.substring(0, slash) : s;
        this.path = slash >= 0 ? s.substring(slash) : "/";
        int at = authority.lastIndexOf('@');
        if (at >= 0) {
            authority = authority.substring(at + 1);
        }
        int port = -1;
        int colon = authority.lastIndexOf(':');
        // The ']' check keeps an IPv6 literal's colons out of the port: in "[::1]" the last ':'
        // comes before ']', while "[::1]:80" gives port 80. A port that is not a number becomes -1
        // but is still cut off the host.
        if (colon >= 0 && authority.indexOf(']') < colon) {
            try {
                port = Integer.parseInt(authority.substring(colon + 1));
            } catch (NumberFormatException e) {
                port = -1;
            }
            authority = authority.substring(0, colon);
        }
        this.scheme = scheme;
        this.host = authority.length() == 0 ? null : authority.toLowerCase(Locale.ENGLISH);
        this.port = port;
        this.query = query;
    }

    public boolean isValid() {
        return scheme != null && host != null && host.indexOf(' ') < 0;
    }
}
