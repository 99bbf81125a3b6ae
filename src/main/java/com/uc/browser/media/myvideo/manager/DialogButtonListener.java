/*
 * Handles button clicks on the download prompt. Only the positive and negative button ids from the
 * shared DownloadDialogState are handled. A positive click also sends the confirm message. Either
 * button then dismisses the dialog and asks the playlist to play the stored request.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.mediaplayer.PlaylistRequest;
import com.uc.browser.media.message.MessageIds;
import com.uc.browser.media.myvideo.MyVideoPlaylist;
import com.uc.browser.media.service.MediaSyncHandler;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

public final class DialogButtonListener implements ClickInterceptor {
    final DownloadDialogState state;
    final RollDialogBuilder dialog;
    final PlaylistRequest player;

    public DialogButtonListener(DownloadDialogState downloadDialogState, RollDialogBuilder rollDialogBuilder, PlaylistRequest playlistRequest) {
        this.state = downloadDialogState;
        this.dialog = rollDialogBuilder;
        this.player = playlistRequest;
    }

    @Override
    public final boolean onButtonClick(BaseDialog baseDialog, int i) {
        // Any other button id returns false so that other click handling still runs.
        if (!(i == this.state.positiveButtonId || i == this.state.negativeButtonId)) {
            return false;
        }
        if (i == this.state.positiveButtonId) {
            // Only the positive button sends the confirm message; the negative button skips it but
            // still dismisses and plays.
            MediaSyncHandler.PlayerSettingsCache.send(MessageIds.DOWNLOAD_DIALOG_CONFIRM, 0L);
        }
        this.dialog.dismiss();
        MyVideoPlaylist.getInstance();
        MyVideoPlaylist.requestPlay(this.player);
        return true;
    }
}
