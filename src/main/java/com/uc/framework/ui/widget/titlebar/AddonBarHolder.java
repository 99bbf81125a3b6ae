package com.uc.framework.ui.widget.titlebar;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.uc.framework.theme.ThemeResources;

/**
 * The add-on button of the address bar, drawn by the bar itself: its bounds, the rect its icon
 * is drawn in, the icon's size, and a normal and a pressed icon. A dimmed button shows faint and
 * does not take presses.
 */
final class AddonBarHolder {
    private static final int[] PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] NORMAL = {android.R.attr.state_enabled};

    final Rect bounds = new Rect();
    Rect drawBounds;
    int iconWidth;
    int iconHeight;
    boolean dimmed;
    private StateListDrawable drawable;
    private boolean pressed;

    StateListDrawable getDrawable() {
        return drawable;
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
        if (drawable != null) {
            drawable.setState(pressed ? PRESSED : NORMAL);
        }
    }

    /** Loads the icons of the current theme; without them the button is not drawn. */
    void onThemeChange() {
        Drawable normal = ThemeResources.getDrawable("address_addon_button.png");
        Drawable down = ThemeResources.getDrawable("address_addon_button_pressed.png");
        if (normal == null) {
            drawable = null;
            return;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(PRESSED, down != null ? down : normal);
        states.addState(new int[0], normal);
        drawable = states;
        setPressed(pressed);
    }
}
