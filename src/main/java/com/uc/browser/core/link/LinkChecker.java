/*
 * True for a non-empty url that starts with a listed download scheme or ends in .torrent; matching
 * is case-sensitive.
 */
package com.uc.browser.core.link;

import com.uc.base.util.text.StringUtil;

public final class LinkChecker {
    public static boolean isDownloadLink(String url) {
        return !StringUtil.isEmpty(url) && (url.startsWith("thunder://") || url.startsWith("ed2k://") || url.startsWith("ftp://") || url.startsWith("flashget://") || url.startsWith("magnet") || url.startsWith("xfplay://") || url.endsWith(".torrent"));
    }
}
