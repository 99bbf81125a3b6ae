/*
 * Posted by ShareEditView.loadDoodle 100 ms after the text is set. It puts the cursor at the saved
 * position, skips 0, and ignores exceptions from setSelection.
 */
package com.uc.browser.business.share;

final class DelayedEditSelectRunnable implements Runnable {
    final ShareEditView view;
    final int position;

    DelayedEditSelectRunnable(ShareEditView shareEditView, int position) {
        this.view = shareEditView;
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
