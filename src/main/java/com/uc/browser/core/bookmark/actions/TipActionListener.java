/*
 * Handles the two answers to the bookmark tip for a BookmarkWindow: confirm asks the edit listener
 * to refresh and hides the tip, while cancel only hides it. Both clear the flag that shows the tip
 * and record a stats event.
 */
package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;

final class TipActionListener implements TipViewListener {

    final BookmarkWindow owner;

    TipActionListener(BookmarkWindow bookmarkWindow) {
        owner = bookmarkWindow;
    }

    @Override
    public final void onConfirm() {
        // Without a window listener the tip stays visible, though the flag is still cleared.
        if (owner.listener != null) {
            owner.listener.onRefresh();
            owner.showTipView(false);
        }
        SettingFlags.setFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9", false);
        StatsModel.addCustomStats("jmgd_2");
    }

    @Override
    public final void onCancel() {
        owner.showTipView(false);
        SettingFlags.setFlag("69E9EE2F79EC9A4C18AA37DD1C8ED6F9", false);
        StatsModel.addCustomStats("jmgd_3");
    }
}
