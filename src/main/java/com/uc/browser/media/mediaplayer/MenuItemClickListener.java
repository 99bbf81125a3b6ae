/*
 * Dialog click handler for a player. On confirm it posts MSG_DIALOG_CONFIRMED with arg1 5 to the
 * host dispatcher and records a positive stat, while cancel records a negative stat.
 */
package com.uc.browser.media.mediaplayer;

import android.os.Message;

import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.mediaplayer.stats.MediaStatsHelper;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

final class MenuItemClickListener implements ClickInterceptor {
    final VideoPlayerBase player;

    MenuItemClickListener(VideoPlayerBase vbase) {
        this.player = vbase;
    }

    @Override
    public final boolean onDialogClick(BaseDialog baseDialog, int id) {
        if (id == RollDialogBuilder.ID_CONFIRM) {
            Message obtain = Message.obtain();
            obtain.what = MessageIds.MSG_DIALOG_CONFIRMED;
            obtain.arg1 = 5;
            this.player.host.getDispatcher().sendMessage(obtain, 0L);
            MediaStatsHelper.statDialogResult(true);
        } else if (id == RollDialogBuilder.ID_CANCEL) {
            MediaStatsHelper.statDialogResult(false);
        }
        // Runs after every click, including button ids that are neither confirm nor cancel.
        this.player.onLoadEpisode();
        return false;
    }
}
