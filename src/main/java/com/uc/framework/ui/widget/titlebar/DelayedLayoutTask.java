/*
 * When run, reads the owner's currentInput at that moment and passes it to showLocalSuggestions.
 */
package com.uc.framework.ui.widget.titlebar;

final class DelayedLayoutTask implements Runnable {

    final UrlInputWindow owner;

    DelayedLayoutTask(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.showLocalSuggestions(this.owner.currentInput);
    }

}
