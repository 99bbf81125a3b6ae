package com.uc.browser.webwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The controllers that watch the web windows (NavigationEvent, UploadInterceptor). The list is shared:
 * hold its lock to change or walk it.
 */
public final class WindowRegistry {
    private static WindowRegistry instance;
    public final List windows = new ArrayList();

    public static synchronized WindowRegistry getInstance() {
        if (instance == null) {
            instance = new WindowRegistry();
        }
        return instance;
    }
}
