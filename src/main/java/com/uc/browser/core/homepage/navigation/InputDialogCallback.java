/*
 * Takes the text confirmed in the dialog from HomepageEventHandler.showInputDialog and submits it
 * to the owning search view's web window, doing nothing if there is no window.
 */
package com.uc.browser.core.homepage.navigation;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.ui.widget.dialog.InputDialogListener;

final class InputDialogCallback implements InputDialogListener {
    final HomepageEventHandler owner;

    InputDialogCallback(HomepageEventHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void onInputConfirmed(String inputText) {
        ShellWebView window = this.owner.owner.getWebWindow();
        if (window != null) {
            window.submitInput(inputText);
        }
    }
}
