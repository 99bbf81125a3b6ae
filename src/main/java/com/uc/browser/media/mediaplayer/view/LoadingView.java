package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The loading indicator in the middle of the player.
 */
public final class LoadingView extends FrameLayout {
    public final LoadingTipView tipView;

    public LoadingView(Context context) {
        super(context);
        tipView = new LoadingTipView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMessage(String message) {
        tipView.loadingText.setText(message);
    }
}
