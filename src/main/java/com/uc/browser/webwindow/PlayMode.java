package com.uc.browser.webwindow;

/** Marks the float button as playing (flying or shown) from start() until stop(). */
final class PlayMode {
    final FloatButtonState owner;

    PlayMode(FloatButtonState owner) {
        this.owner = owner;
    }

    void start() {
        owner.animating = true;
    }

    void stop() {
        owner.animating = false;
    }
}
