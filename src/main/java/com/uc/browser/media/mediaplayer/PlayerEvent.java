/*
 * Enumerates controller events with int codes 0 to 18, plus none at -1 as the fallback. fromCode
 * maps an incoming id to its constant, and MediaControllerDispatcher switches on the result.
 */
package com.uc.browser.media.mediaplayer;

enum PlayerEvent {
    none(-1), onPlay(0), onPause(1), onSeek(2), onEnterFullscreen(3), onExitfullscreen(4), onPrepared(5), onCompletion(6), onError(7), onLoad(8), onSetVideoUri(9), onDuration(10), onDestroy(11), onInfo(12), onBufferingPercent(13), onSetMediaplayerControl(14), onSetAnchorview(15), onSetVideoview(16), onGetCurrentVideoFrameCompletion(17), onU3PlayerMsg(18);

    /**
     * Set only by the constructor; fromCode repeats these numbers in its own switch, so a new
     * constant also needs a matching case there.
     */
    private int code;

    private PlayerEvent(int i) {
        this.code = i;
    }

    /**
     * Any id outside 0..18, including -1, yields none rather than null, so callers can switch on
     * the result without risking a NullPointerException; for example, fromCode(13) gives
     * onBufferingPercent and fromCode(42) gives none.
     */
    public static PlayerEvent fromCode(int code) {
        switch (code) {
            case 0:
                return onPlay;
            case 1:
                return onPause;
            case 2:
                return onSeek;
            case 3:
                return onEnterFullscreen;
            case 4:
                return onExitfullscreen;
            case 5:
                return onPrepared;
            case 6:
                return onCompletion;
            case 7:
                return onError;
            case 8:
                return onLoad;
            case 9:
                return onSetVideoUri;
            case 10:
                return onDuration;
            case 11:
                return onDestroy;
            case 12:
                return onInfo;
            case 13:
                return onBufferingPercent;
            case 14:
                return onSetMediaplayerControl;
            case 15:
                return onSetAnchorview;
            case 16:
                return onSetVideoview;
            case 17:
                return onGetCurrentVideoFrameCompletion;
            case 18:
                return onU3PlayerMsg;
            default:
                return none;
        }
    }
}
