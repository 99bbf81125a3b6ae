/*
 * Lists player commands, each carrying a fixed int code. The codes are unique and fall in the
 * ranges 1001–1013, 2001–2009, 3001–3002 and 4001, so a code alone identifies its command.
 */
package com.uc.browser.media.mediaplayer;

enum PlayerCommand {
    start(1001), pause(1002), getduration(1003), getCurrentPosition(1004), seekTo(1005), isPlaying(1006), getBufferPercentage(1007), canPause(1008), canSeekBackward(1009), canSeekForward(1010), enterFullScreen(1011), exitFullScreen(1012), getVideoViewType(1013), lock(2001), resume(2002), suspend(2003), unlock(2004), stopPlayBack(2005), release(2006), setVideoPath(2007), setVideoUri(2008), onParentDestroy(2009), drawCurrentPreview(3001), setPlayFrom(3002), sendToU3Player(4001);
    
    int code;

    private PlayerCommand(int i) {
        this.code = i;
    }
}
