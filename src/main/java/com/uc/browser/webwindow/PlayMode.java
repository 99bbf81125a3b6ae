package com.uc.browser.webwindow;

/** Marks the float button as playing (flying or shown) from start() until stop(). */
final class PlayMode {
    final FlashHelper owner;

    PlayMode(FlashHelper owner) {
        this.owner = owner;
    }

    void start() {
        owner.animating = true;
    }

    void stop() {
        owner.animating = false;
    }
}
