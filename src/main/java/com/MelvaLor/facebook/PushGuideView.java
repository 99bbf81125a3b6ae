/*
 * Builds a scroll view around one text message, styled with the theme's dialog text size and
 * color.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * The push guide dialog's content: how to get Facebook notifications on this phone.
 */
final class PushGuideView extends ScrollView {
    private final TextView messageView;

    PushGuideView(Context context) {
        super(context);
        // Stretches the text view to the scroll view's height when the message is shorter, so it
        // fills the dialog.
        setFillViewport(true);
        this.messageView = new TextView(context);
        ThemeManager.getInstance().getTheme();
        this.messageView.setText(ThemeResources.getString(2656));
        // Applies the dimension as raw pixels; the int cast drops any fraction.
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) ThemeResources.getDimension(R.dimen.dialog_item_text_size));
        this.messageView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        addView(this.messageView);
    }
}
