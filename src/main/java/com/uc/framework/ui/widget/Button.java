package com.uc.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.uc.framework.theme.ThemeResources;

/**
 * A button whose background and text colour come from theme selectors, reapplied by applyTheme.
 */
public class Button extends android.widget.Button {
    private String backgroundSelector;
    private String textColorSelector;

    public Button(Context context) {
        super(context);
    }

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundSelector(String name) {
        backgroundSelector = name;
    }

    public void setTextColorSelector(String name) {
        textColorSelector = name;
    }

    /** Loads the selectors from the current theme. */
    public void applyTheme() {
        if (backgroundSelector != null) {
            setBackgroundDrawable(ThemeResources.getDrawable(backgroundSelector));
        }
        if (textColorSelector != null) {
            setTextColor(ThemeResources.getColorStateList(textColorSelector));
        }
    }
}
