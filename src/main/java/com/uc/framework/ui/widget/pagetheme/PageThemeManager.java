package com.uc.framework.ui.widget.pagetheme;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Applies the page colour theme chosen in the settings: the views that follow the theme hear a
 * theme change.
 */
public final class PageThemeManager {
    private static PageThemeManager instance;

    public static synchronized PageThemeManager getInstance() {
        if (instance == null) {
            instance = new PageThemeManager();
        }
        return instance;
    }

    public void applyTheme() {
        NotificationCenter.getInstance().post(NotificationEvent.obtain(NotificationIds.THEME_CHANGED));
    }
}
