package com.uc.base.util.shellnetwork;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * URL helpers of the shell: hosts, file names, validity and the browser's own "ext:" URLs.
 */
public final class URLUtil {
    /** The browser's help page: the local page that its links name (WindowWebViewListener). */
    public static final String HELP_PAGE_URL = "ext:lp:lp_help";

    private URLUtil() {
    }

    private static boolean hasScheme(String url) {
        int colon = url.indexOf(':');
        if (colon <= 0) {
            return false;
        }
        for (int i = 0; i < colon; i++) {
            char c = url.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '+' || c == '-' || c == '.')) {
                return false;
            }
        }
        // "host:port" is not a scheme
        return !(colon + 1 < url.length() && Character.isDigit(url.charAt(colon + 1)));
    }

    /**
     * The host of the URL in lower case: empty where it has none (an internal page such as ext:lp:home,
     * whose finish the browser's listeners read the host of), null for no URL.
     */
    public static String getHostFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        if (!hasScheme(s)) {
            s = "http://" + s;
        }
        String host = Uri.parse(s).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The registered domain of the URL's host: the last two labels, or three where the second to
     * last is a generic second level such as "co" in "example.co.uk". An IP address stays whole.
     */
    public static String getRootHostFromUrl(String url) {
        String host = getHostFromUrl(url);
        if (host == null) {
            return null;
        }
        if (host.matches("[0-9.]+") || host.indexOf('.') < 0) {
            return host;
        }
        String[] labels = host.split("\\.");
        int n = labels.length;
        int keep = 2;
        if (n >= 3 && labels[n - 1].length() == 2
                && " co com net org gov edu ac or ne go ".contains(" " + labels[n - 2] + " ")) {
            keep = 3;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, n - keep); i < n; i++) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(labels[i]);
        }
        return sb.toString();
    }

    /** The URL trimmed, with "http://" put in front when it has no scheme; null for an empty one. */
    public static String getValidUrl(String url) {
        if (url == null) {
            return null;
        }
        String s = url.trim();
        if (s.length() == 0) {
            return null;
        }
        if (!hasScheme(s)) {
            s = "http://" + s;
        }
        return s;
    }

    /** A URL with a known scheme, or a host name with a dot and no spaces. */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim();
        if (s.length() == 0 || s.indexOf(' ') >= 0) {
            return false;
        }
        String lower = s.toLowerCase(Locale.ENGLISH);
        if (lower.startsWith("ext:") || lower.startsWith("file://") || lower.startsWith("javascript:")
                || lower.startsWith("data:") || lower.startsWith("about:")) {
            return true;
        }
        String host = getHostFromUrl(s);
        return host != null && host.length() > 0
                && (host.indexOf('.') > 0 && !host.endsWith(".") || "localhost".equals(host));
    }

    /** Something that could be a URI: not empty, no white space, and a scheme or a dot. */
    public static boolean isBasicallyValidURI(String url) {
        if (url == null) {
            return false;
        }
        String s = url.trim();
        if (s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return hasScheme(s) || s.indexOf('.') > 0;
    }

    public static boolean isExtURI(String url) {
        return url != null && url.toLowerCase(Locale.ENGLISH).startsWith("ext:");
    }

    public static boolean isLocalFileURI(String url) {
        return url != null && url.toLowerCase(Locale.ENGLISH).startsWith("file://");
    }

    public static boolean isFileUrl(String url) {
        return isLocalFileURI(url);
    }

    public static boolean isNetworkUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isUrlHasPrefix(String url, String prefix) {
        return url != null && prefix != null && url.toLowerCase(Locale.ENGLISH).startsWith(prefix.toLowerCase(Locale.ENGLISH));
    }

    public static String getCurHelpPageUrl() {
        return HELP_PAGE_URL;
    }

    public static boolean isCurHelpPageUrl(String url) {
        return url != null && url.startsWith(HELP_PAGE_URL);
    }

    /** The URL without its "#" part. */
    public static String stripAnchor(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash >= 0 ? url.substring(0, hash) : url;
    }

    /** The URL a page can be opened with: null for the browser's own and script URLs. */
    public static String checkUrlFromSpecialProtocol(String url) {
        if (url == null || isExtURI(url) || url.toLowerCase(Locale.ENGLISH).startsWith("javascript:")) {
            return null;
        }
        return url;
    }

    /** Runs of dots become one dot, e.g. "www..example.com" gives "www.example.com". */
    public static String cleanRepeatDot(String s) {
        if (s == null || s.indexOf("..") < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        char previous = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '.' || previous != '.') {
                sb.append(c);
            }
            previous = c;
        }
        return sb.toString();
    }

    /** Adds name=value to the query of the URL (before any "#" part). A null value adds nothing. */
    public static String addParamsToUrl(String url, String name, String value) {
        if (url == null || name == null || value == null) {
            return url;
        }
        String anchor = "";
        int hash = url.indexOf('#');
        String base = url;
        if (hash >= 0) {
            anchor = url.substring(hash);
            base = url.substring(0, hash);
        }
        char joiner = base.indexOf('?') >= 0 ? (base.endsWith("?") || base.endsWith("&") ? 0 : '&') : '?';
        StringBuilder sb = new StringBuilder(base);
        if (joiner != 0) {
            sb.append(joiner);
        }
        sb.append(name).append('=').append(value).append(anchor);
        return sb.toString();
    }

    /** The last path segment of the URL, URL-decoded; null when the path names no file. */
    public static String getFileNameFromUrl(String url) {
        return getFileNameFromUrl(url, true, null);
    }

    /**
     * The last path segment of the URL, decoded when asked. With a MIME type such as "image/png"
     * and a name without a dot, its subtype is added as the extension.
     */
    public static String getFileNameFromUrl(String url, boolean decode, String mimeType) {
        if (url == null) {
            return null;
        }
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int schemeEnd = path.indexOf("://");
        if (schemeEnd >= 0) {
            int slash = path.indexOf('/', schemeEnd + 3);
            if (slash < 0) {
                return null;
            }
            path = path.substring(slash);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            return null;
        }
        if (decode) {
            try {
                name = URLDecoder.decode(name.replace("+", "%2B"), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // keep the raw name
            } catch (IllegalArgumentException e) {
                // keep the raw name
            }
        }
        if (mimeType != null && name.indexOf('.') < 0) {
            int slash = mimeType.indexOf('/');
            if (slash >= 0 && slash + 1 < mimeType.length()) {
                name = name + "." + mimeType.substring(slash + 1);
            }
        }
        return name;
    }
}
