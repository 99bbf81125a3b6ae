package com.uc.browser.media.mediaplayer.view;

import android.widget.TextView;

/**
 * The quality button of the bottom bar: the bar's menu text shows the current quality.
 */
public final class QualityButton {
    private final TextView text;

    QualityButton(TextView text) {
        this.text = text;
    }

    public void setText(CharSequence label) {
        text.setText(label);
    }
}
