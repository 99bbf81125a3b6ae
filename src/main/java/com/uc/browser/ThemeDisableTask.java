/*
 * Runnable that turns theming off globally through ThemeManager.setEnabled(false) on whatever
 * thread runs it.
 */
package com.uc.browser;

import com.uc.framework.theme.ThemeManager;

final class ThemeDisableTask implements Runnable {
    final BrowserController owner;

    ThemeDisableTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeManager.setEnabled(false);
    }
}
