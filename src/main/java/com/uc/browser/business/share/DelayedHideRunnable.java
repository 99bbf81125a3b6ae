/*
 * Posted by ShareEditView.resizeWidth 20 ms after a resize. It sets the icon row to visibility 0,
 * which is View.VISIBLE.
 */
package com.uc.browser.business.share;

final class DelayedHideRunnable implements Runnable {
    final ShareEditView view;

    DelayedHideRunnable(ShareEditView shareEditView) {
        this.view = shareEditView;
    }

    @Override
    public final void run() {
        this.view.setContentVisible(0);
    }
}
