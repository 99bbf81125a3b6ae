/*
 * Runnable that records the lisk23 custom stat, then calls LinkOpener.open with the application
 * context, string resource 2567 and ext:ppassistant.
 */
package com.uc.browser.core.link;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.LinkOpener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class PpAssistantLauncher implements Runnable {
    final UrlHandler owner;

    PpAssistantLauncher(UrlHandler urlHandler) {
        owner = urlHandler;
    }

    @Override
    public final void run() {
        StatsModel.addCustomStats("lisk23");
        ThemeManager.getInstance().getTheme();
        LinkOpener.open(AppContextHolder.context, ThemeResources.getString(2567), "ext:ppassistant");
    }
}
