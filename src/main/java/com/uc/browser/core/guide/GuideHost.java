package com.uc.browser.core.guide;

import android.view.View;

/**
 * Owner of the guide views. A view reports by id that it is dismissed or that its action is
 * confirmed; hosts name these callbacks in two ways, and each name hands on to the next, so a
 * host overrides the pair it uses. A host also takes the touches of its guide views.
 */
public interface GuideHost extends View.OnTouchListener {
    default void dismissGuide(int id) {
        onAction(id);
    }

    default void confirmGuide(int id) {
        onDelayedAction(id);
    }

    default void onAction(int id) {
        onGuideClosed(id);
    }

    default void onDelayedAction(int id) {
        onGuideEvent(id);
    }

    default void onGuideClosed(int id) {
    }

    default void onGuideEvent(int id) {
    }
}
