package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;

/** The import finished while the window was closed: tells it now and clears the flag. */
final class FlagNoticeTask implements Runnable {
    final BookmarkWindow3 owner;

    FlagNoticeTask(BookmarkWindow3 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThemeManager.getInstance().getTheme();
        ToastManager.getInstance().show(ThemeResources.getString(2717), 0);
        SettingFlags.setFlag("3E8B9203BAA2FAB22DB1C533368BE82D", false);
    }
}
