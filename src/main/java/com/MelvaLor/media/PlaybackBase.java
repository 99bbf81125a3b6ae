package com.MelvaLor.media;

/**
 * Where a player's data comes from, with its buffering marks (milliseconds) and the mapping between
 * the player's time and the source's time. The plain source maps times unchanged, cannot seek on
 * its own and is ready at once; register starts delivering, release ends it.
 */
class PlaybackBase {
    private boolean released;
    private int position;

    public void register() {
        released = false;
    }

    public void release() {
        released = true;
    }

    public boolean isReady() {
        return !released;
    }

    public void onDisconnect() {
    }

    public void restorePosition() {
    }

    public int mapSourceTime(int sourceTime) {
        return sourceTime;
    }

    public int mapProxyTime(int playerTime) {
        return playerTime;
    }

    /** Moves to millSec and returns where playing continues. */
    public int setPosition(int millSec) {
        position = millSec;
        return position;
    }

    public int getStartThreshold() {
        return 1000;
    }

    public int getHighWater() {
        return 2000;
    }

    public int getLowWater() {
        return 1000;
    }

    public int getMaxBuffer() {
        return 30000;
    }

    public boolean isSeekable() {
        return false;
    }
}
