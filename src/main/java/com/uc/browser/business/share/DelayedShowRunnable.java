/*
 * Posted by CricketEditView.resizeWidth 20 ms after a non-zero resize. It makes the text container
 * visible.
 */
package com.uc.browser.business.share;

import android.view.View;

final class DelayedShowRunnable implements Runnable {
    final CricketEditView view;

    DelayedShowRunnable(CricketEditView cricketEditView) {
        this.view = cricketEditView;
    }

    @Override
    public final void run() {
        this.view.textContainer.setVisibility(View.VISIBLE);
    }
}
