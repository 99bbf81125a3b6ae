package com.uc.browser;

import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the headers of a download.
 */
public final class DownloadUtils {
    private static final Pattern EXTENDED = Pattern.compile("filename\\*\\s*=\\s*([^']*)'[^']*'([^;]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern PLAIN = Pattern.compile("filename\\s*=\\s*(\"([^\"]*)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);

    private DownloadUtils() {
    }

    /**
     * The file name a Content-Disposition header gives, or null. The RFC 5987 form
     * (filename*=charset''value) wins over the plain one; e.g. attachment; filename="a b.txt"
     * gives "a b.txt".
     */
    public static String parseContentDispositionFilename(String contentDisposition) {
        if (contentDisposition == null) {
            return null;
        }
        Matcher m = EXTENDED.matcher(contentDisposition);
        if (m.find()) {
            String charset = m.group(1).trim();
            try {
                return URLDecoder.decode(m.group(2).trim(), charset.length() > 0 ? charset : "UTF-8");
            } catch (Exception e) {
                return m.group(2).trim();
            }
        }
        m = PLAIN.matcher(contentDisposition);
        if (m.find()) {
            String name = m.group(2) != null ? m.group(2) : m.group(3);
            return name.length() > 0 ? name : null;
        }
        return null;
    }
}
