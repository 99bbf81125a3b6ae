/*
 * Starts play stats for its PlayerTimer when message 1001 arrives. The no-argument Handler
 * constructor binds it to the looper of the creating thread.
 */
package com.uc.browser.media.mediaplayer;

import android.os.Handler;
import android.os.Message;

final class TimerHandler extends Handler
{

    final PlayerTimer owner;

    TimerHandler(PlayerTimer playertimer)
    {
        super();
        owner = playertimer;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (message.what == 1001)
        {
            owner.player.onPlayStatsBegin();
        }
    }
}
