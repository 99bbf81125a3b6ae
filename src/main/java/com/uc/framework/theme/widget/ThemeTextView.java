package com.uc.framework.theme.widget;

import android.content.Context;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A text view whose text colour is a theme colour given by name, so it follows theme changes
 * through refreshTheme.
 */
public class ThemeTextView extends TextView {
    private String textColorKey;

    public ThemeTextView(Context context) {
        super(context);
    }

    /** Keeps the colour name and applies it now. */
    public final void setTextColorKey(String key) {
        this.textColorKey = key;
        refreshTheme();
    }

    public final String getTextColorKey() {
        return this.textColorKey;
    }

    /** Applies the theme colour of that name now, and keeps it for later theme changes. */
    public final void setTextColorFromTheme(String key) {
        setTextColorKey(key);
    }

    /** Applies the kept colour of the current theme. */
    public void refreshTheme() {
        if (this.textColorKey != null) {
            setTextColor(ThemeResources.getColor(this.textColorKey));
        }
    }
}
