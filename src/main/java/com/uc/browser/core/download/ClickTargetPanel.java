package com.uc.browser.core.download;

/** A panel whose taps (PanelClickListener) run the action that is set for them at that moment. */
class ClickTargetPanel {
    /** What a tap does now; null: nothing. */
    Runnable clickTarget;

    void handleClick(Runnable target) {
        if (target != null) {
            target.run();
        }
    }
}
