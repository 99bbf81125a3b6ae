package com.uc.browser.webwindow.multiwin;

import android.animation.Animator;
import android.view.View;

/**
 * One window in the swipe between windows: its view, moved sideways by offset (pixels, 0 = in
 * place) and shown with an alpha of 0 to 255. animator is set while an animation moves it.
 */
public final class CardItem {
    public final View view;
    public float offset;
    public Animator animator;

    public CardItem(View view) {
        this.view = view;
    }

    public final void setOffset(float newOffset) {
        this.offset = newOffset;
        this.view.setTranslationX(newOffset);
    }

    public final void setAlpha(int alpha) {
        this.view.setAlpha(Math.max(0, Math.min(255, alpha)) / 255f);
    }
}
