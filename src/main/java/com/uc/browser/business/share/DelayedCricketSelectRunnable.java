package com.uc.browser.business.share;

/**
 * Delayed caret placement for CricketEditView. Zero is skipped, and exceptions from setSelection
 * are ignored.
 */
final class DelayedCricketSelectRunnable implements Runnable {
    final CricketEditView view;
    final int position;

    DelayedCricketSelectRunnable(CricketEditView cricketEditView, int i) {
        this.view = cricketEditView;
        this.position = i;
    }

    @Override
    public final void run() {
        if (this.position > 0) {
            try {
                this.view.editText.setSelection(this.position);
            } catch (Exception e) {
            }
        }
    }
}
