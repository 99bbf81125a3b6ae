package com.uc.browser.core.guide;

/**
 * Owner of the guide views. A view reports by id that it is dismissed or that its action is
 * confirmed; hosts name these callbacks in two ways, and each name hands on to the next, so a
 * host overrides the pair it uses.
 */
public interface GuideHost {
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
