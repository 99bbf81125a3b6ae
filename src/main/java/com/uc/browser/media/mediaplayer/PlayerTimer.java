/*
 * Pairs a handler with a player for play-time stats: a queued message 1001 triggers
 * onPlayStatsBegin, and stopTimer ends the stats and drops that message.
 */
package com.uc.browser.media.mediaplayer;

import android.os.Handler;

public final class PlayerTimer
{

    Handler        handler;
    long           elapsed;
    VideoPlayerBase player;

    public PlayerTimer(VideoPlayerBase player)
    {
        handler = new TimerHandler(this);
        elapsed = 0L;
        this.player = player;
    }

    public final void reset()
    {
        elapsed = 0L;
        stopTimer();
    }

    final void stopTimer()
    {
        player.onPlayStatsEnd();
        handler.removeMessages(1001);
    }
}
