package com.uc.base.util.text;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Regular expressions that a URL's host may match. Callers add each pattern to both lists: its
 * text (to avoid adding it twice) and its compiled form.
 */
public final class HostPatternMatcher {
    public final List<String> patternStrings = new ArrayList<String>();
    public final List<Pattern> patterns = new ArrayList<Pattern>();

    /** True when a pattern is found in the host of the URL (or in the text when it has none). */
    public boolean matches(String url) {
        if (url == null || url.length() == 0) {
            return false;
        }
        String host = com.uc.base.util.shellnetwork.URLUtil.getHostFromUrl(url);
        String target = host != null ? host : url;
        for (Pattern pattern : patterns) {
            if (pattern.matcher(target).find()) {
                return true;
            }
        }
        return false;
    }
}
