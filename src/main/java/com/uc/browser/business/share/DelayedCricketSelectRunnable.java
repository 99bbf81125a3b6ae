/*
 * Posted by CricketEditView.loadDoodle 100 ms after the text is set. It moves the cursor to the
 * saved position, skips position 0, and ignores any exception setSelection throws when the text is
 * now shorter.
 */
package com.uc.browser.business.share;

final class DelayedCricketSelectRunnable implements Runnable {
    final CricketEditView view;
    final int position;

    DelayedCricketSelectRunnable(CricketEditView cricketEditView, int position) {
        this.view = cricketEditView;
        this.position = position;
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
