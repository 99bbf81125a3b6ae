package com.uc.framework;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.uc.framework.context.ContextManager;

/**
 * Facts about the screen that the layout needs.
 */
public final class ScreenInfo {
    private ScreenInfo() {
    }

    /**
     * Whether the navigation bar sits at the side of the screen (as in landscape on phones): the
     * display is then narrower for the app than it really is.
     */
    public static boolean hasSideNavigationBar() {
        Context context = ContextManager.getContext();
        if (context == null) {
            return false;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        Display display = wm.getDefaultDisplay();
        Point app = new Point();
        Point real = new Point();
        display.getSize(app);
        display.getRealSize(real);
        return real.x > app.x;
    }
}
