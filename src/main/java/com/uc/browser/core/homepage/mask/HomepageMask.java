/*
 * Holds a static mask drawable and a visibility flag. setMaskEnabled switches the drawable's
 * visible field only once a mask has been assigned, and setVisible just records the flag.
 */
package com.uc.browser.core.homepage.mask;

import com.uc.browser.core.homepage.mask.view.MaskDrawable;
import com.uc.framework.ui.widget.WidgetEventListener;

public final class HomepageMask {
    private static MaskDrawable sMask;
    private static boolean sVisible;
    /**
     * Starts as a no-op listener, so the field is non-null before anything else is assigned.
     */
    private static WidgetEventListener sListener = new NoopWidgetListener();

    public static void setMaskEnabled(boolean enabled) {
        if (sMask != null) {
            sMask.visible = enabled;
        }
    }

    public static void setVisible(boolean visible) {
        sVisible = visible;
    }
}
