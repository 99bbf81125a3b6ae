/*
 * A horizontal, clickable row: a title, a small square tip dot that starts hidden, and a sub-text
 * that fills the rest of the row and is right-aligned. Each part is shown, hidden or changed
 * through its setter.
 */
package com.uc.browser.media.myvideo.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * One row of the my-video setting panel: a title with a sub-text on the right, and a dot telling
 * of something new.
 */
public final class SettingItemView extends LinearLayout {
    private final TextView titleView;
    private final TextView subTextView;
    private final View tipView;

    public SettingItemView(Context context, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp to pixels with the screen density. At density 2 this gives 32px padding on
        // every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(ThemeResources.getColor("setting_item_title_color"));
        tipView = new View(context);
        tipView.setBackgroundColor(ThemeResources.getColor("my_video_new_tip_color"));
        // The dot starts GONE, so it takes no space until setTipVisible(true).
        tipView.setVisibility(GONE);
        subTextView = new TextView(context);
        subTextView.setTextColor(ThemeResources.getColor("setting_item_summary_color"));
        subTextView.setGravity(Gravity.RIGHT);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The dot is a square half the padding wide, with an equal left margin. At density 2 that
        // is a 16px dot, 16px from the title.
        int dot = padding / 2;
        LayoutParams tipParams = new LayoutParams(dot, dot);
        tipParams.leftMargin = dot;
        addView(tipView, tipParams);
        // Zero width with weight 1 makes the sub-text take all the width the title and dot leave.
        // Its right gravity then pins the text to the row's end.
        addView(subTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setClickable(true);
    }

    public void setSubText(String text) {
        subTextView.setText(text);
    }

    public void setSubTextVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden sub-text gives its space back to the row.
        subTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTipVisible(boolean visible) {
        tipView.setVisibility(visible ? VISIBLE : GONE);
    }
}
