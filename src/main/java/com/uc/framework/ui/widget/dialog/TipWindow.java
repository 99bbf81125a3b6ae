/*
 * Builds a small tip dialog through chained calls. create makes the tip, and setContent adds a
 * centred, full-width row holding a themed icon and a message. useProgressStyle then appends a
 * spinner to the dialog's views.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.uc.framework.theme.ThemeResources;

/**
 * A small tip: an icon with a text, optionally with a spinning progress sign.
 */
public class TipWindow extends BaseKeyDialog {

    public TipWindow(Context context) {
        super(context);
    }

    public static TipWindow create(Context context) {
        return new TipWindow(context);
    }

    public final TipWindow setContent(String iconName, String text) {
        // The row is as wide as its parent and as tall as its content.
        dialog.addViewWithLinearParams(Gravity.CENTER, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.addDrawable(ThemeResources.getDrawable(iconName));
        dialog.setMessage(text);
        return this;
    }

    /** Adds the spinning progress sign. */
    public final TipWindow useProgressStyle() {
        ProgressBar bar = new ProgressBar(context);
        // Being indeterminate, the bar shows no progress value and keeps spinning until the tip is
        // dismissed.
        bar.setIndeterminate(true);
        dialog.addView(bar);
        return this;
    }

    public final void dismissDialog() {
        dismiss();
    }
}
