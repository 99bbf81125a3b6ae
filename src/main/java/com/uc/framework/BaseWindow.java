package com.uc.framework;

import android.content.Context;
import android.view.KeyEvent;

import com.uc.framework.notification.NotificationEvent;

/**
 * A DefaultWindow that takes the back key itself (onBackKey) and hears theme changes
 * (onThemeChanged).
 */
public class BaseWindow extends DefaultWindow {
    /** Set by subclasses before drawing and event work, for tracing. */
    public int stateFlag;

    public BaseWindow(Context context, WindowEventListener listener) {
        super(context, listener);
    }

    /** Back leaves the window. */
    public void onBackKey() {
        if (windowEventListener != null) {
            windowEventListener.onWindowExitEvent(true);
        }
    }

    public void onThemeChanged() {
        applyTheme();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackKey();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void notify(NotificationEvent event) {
        if (event != null && event.id == NotificationIds.THEME_CHANGED) {
            onThemeChanged();
        } else {
            super.notify(event);
        }
    }
}
