/*
 * Builds the ad view for AdPresenter as a single TextView. It shows the model's title, centred
 * vertically and coloured with the theme's player label colour.
 */
package com.uc.browser.media.mediaplayer.view;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

/**
 * A one-line text ad.
 */
public final class TextAdPresenter extends AdPresenter {
    public TextAdPresenter(AdContainer container, int initialWidth, int initialHeight, int style, AdViewModel model,
            int mode) {
        super(container, initialWidth, initialHeight, style, model, mode);
    }

    @Override
    protected View createView() {
        TextView text = new TextView(container.getContext());
        // A title wider than the view stays on one line instead of wrapping.
        text.setSingleLine();
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextColor(ThemeResources.getColor("player_label_text_color"));
        text.setText(model.title);
        return text;
    }
}
