package com.uc.browser.splashscreen;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImpl;

/**
 * Covers the current web window with a plain screen while the browser goes down (message 1653),
 * so the half-released page is not seen; the next start takes the cover away when it has finished.
 * blank: 1 for a white cover, otherwise black.
 */
public final class SplashScreenHelper {
    private static View cover;

    private SplashScreenHelper() {
    }

    public static void show(BrowserWindow window, WebWindowControllerImpl controller, int blank) {
        if (window == null) {
            return;
        }
        dismiss();
        View view = new View(window.getContext());
        view.setBackgroundColor(blank == 1 ? Color.WHITE : Color.BLACK);
        view.setClickable(true);
        window.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cover = view;
    }

    public static void dismiss() {
        View view = cover;
        cover = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
