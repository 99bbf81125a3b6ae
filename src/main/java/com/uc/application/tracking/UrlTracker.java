package com.uc.application.tracking;

/**
 * The last page the user was sent to and how it was opened (7 from history, 8 from a restored
 * tab, 3 from a search), as the opening code records it.
 */
public final class UrlTracker {
    private static final UrlTracker INSTANCE = new UrlTracker();

    public volatile String lastUrl;
    public volatile int lastType;

    private UrlTracker() {
    }

    public static UrlTracker getInstance() {
        return INSTANCE;
    }

    public static void record(int type, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        INSTANCE.lastType = type;
        INSTANCE.lastUrl = url;
    }
}
