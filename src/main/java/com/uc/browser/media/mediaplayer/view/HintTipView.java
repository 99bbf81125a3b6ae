package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * The tip block of the centre panel: a title with a detail line, and a footer.
 */
public final class HintTipView extends LinearLayout {
    /** The title and its detail. */
    public static final class Content extends LinearLayout {
        final TextView title;
        final TextView detail;

        Content(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            int color = ThemeResources.getColor("player_label_text_color");
            title = new TextView(context);
            title.setTextColor(color);
            detail = new TextView(context);
            detail.setTextColor(color);
            addView(title);
            addView(detail);
        }

        public void setTitle(CharSequence text) {
            title.setText(text);
        }

        /** The detail: a value and its unit, the unit drawn at unitScale of the text size. */
        public void setDetail(String value, String unit, float unitScale) {
            SpannableString span = new SpannableString(value + unit);
            if (unitScale > 0f && unit.length() > 0) {
                span.setSpan(new RelativeSizeSpan(unitScale), value.length(), value.length() + unit.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            detail.setText(span);
        }
    }

    /** True after the texts were cleared. */
    public boolean cleared = true;
    public final Content content;
    public final TextView footer;

    public HintTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        content = new Content(context);
        addView(content);
        footer = new TextView(context);
        footer.setTextColor(ThemeResources.getColor("player_menu_text_color"));
        addView(footer);
    }
}
