/*
 * Runnable that shows a short toast with theme string 380 and then sets a named setting flag to
 * false.
 */
package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

final class ClearFlagTask implements Runnable {

    ClearFlagTask(BookmarkWindow3 window) {
        super();
        owner = window;
    }

    @Override
    public final void run() {
        ToastManager toast = ToastManager.getInstance();
        ThemeManager.getInstance().getTheme();
        toast.showToast(ThemeResources.getString(380), 0);

        // The flag is cleared on every run, after the toast has been requested.
        SettingFlags.setFlag("3E8B9203BAA2FAB22DB1C533368BE82D", false);
    }

    final BookmarkWindow3 owner;
}
