/*
 * Dialog click handler for the positive button. If a ThemeInfo is held in the first slot of a
 * shared array, it is applied through ThemeManager, and the window is then told to apply the
 * stored path and name.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.resources.ThemeInfo;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ThemeApplyListener implements ClickInterceptor {
    /**
     * Slot 0 is read at click time, not at construction, so a value placed there later is the one
     * used.
     */
    final Object[] themeHolder;
    final String themePath;
    final String themeName;
    final SkinMgmtWindow window;

    ThemeApplyListener(SkinMgmtWindow window, Object[] themeHolder, String themePath, String themeName) {
        this.window = window;
        this.themeHolder = themeHolder;
        this.themePath = themePath;
        this.themeName = themeName;
    }

    @Override
    public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
        if (BaseDialog.positiveButtonId == buttonId) {
            ThemeInfo ucTheme = (ThemeInfo) this.themeHolder[0];
            if (ucTheme != null && (ucTheme instanceof ThemeInfo)) {
                ThemeManager.applyTheme(ucTheme);
            }
            // Runs even when slot 0 is null.
            this.window.applyTheme(this.themePath, this.themeName);
        }
        // Always returns false.
        return false;
    }
}
