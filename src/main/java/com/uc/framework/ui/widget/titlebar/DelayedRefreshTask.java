/*
 * When run, hands the owner's currentInput, read at run time rather than when posted, to
 * requestWebSuggestions.
 */
package com.uc.framework.ui.widget.titlebar;

final class DelayedRefreshTask implements Runnable {

    final UrlInputWindow owner;

    DelayedRefreshTask(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.requestWebSuggestions(this.owner.currentInput);
    }

}
