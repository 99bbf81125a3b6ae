package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * The loading tip in the middle of the player: the spinner with the buffering percent and the
 * loading text, or, when loading stalls, a message with an action (play the next one).
 */
public final class LoadingTipView extends LinearLayout {
    /** A text with a smaller unit after it, like "45%". */
    public static final class PercentView extends TextView {
        public PercentView(Context context) {
            super(context);
        }

        public void setTextWithUnit(String text, String unit, float unitScale) {
            SpannableString span = new SpannableString(text + unit);
            span.setSpan(new RelativeSizeSpan(unitScale), text.length(), text.length() + unit.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(span);
        }
    }

    /** True for players that do not report a buffering percent. */
    public boolean percentHidden = true;
    public final LinearLayout loadingLayout;
    public final PercentView percentView;
    public final TextView loadingText;
    public final LinearLayout messageLayout;
    public final TextView messageView;
    public final TextView actionView;

    public LoadingTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int textColor = ThemeResources.getColor("player_label_text_color");
        loadingLayout = new LinearLayout(context);
        loadingLayout.setOrientation(VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.addView(new ProgressBar(context));
        percentView = new PercentView(context);
        percentView.setTextColor(textColor);
        loadingLayout.addView(percentView);
        loadingText = new TextView(context);
        loadingText.setTextColor(textColor);
        loadingLayout.addView(loadingText);
        addView(loadingLayout);
        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(VERTICAL);
        messageLayout.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextColor(textColor);
        messageLayout.addView(messageView);
        actionView = new TextView(context);
        actionView.setTextColor(ThemeResources.getColor("media_quality_menu_selecting_item_text_color"));
        actionView.setText(ThemeResources.getString(1665));
        messageLayout.addView(actionView);
        messageLayout.setVisibility(View.GONE);
        addView(messageLayout);
    }

    public void setActionVisibility(int visibility) {
        actionView.setVisibility(visibility);
    }

    /** Back to the loading state: the stall message goes away. */
    public void hide() {
        messageLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }
}
