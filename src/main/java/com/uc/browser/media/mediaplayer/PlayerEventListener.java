/*
 * Listener notified when a player starts, stops or finishes.
 */
package com.uc.browser.media.mediaplayer;

public interface PlayerEventListener {

    void onStart();

    void onStop();

    void onFinish();
}
