/*
 * Int codes for what a still-preparing player should do once prepared: play or pause.
 */
package com.MelvaLor.media;

final class PendingAction {
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_PLAY = 1;
    private static final int[] VALUES = new int[]{ACTION_PLAY, ACTION_PAUSE};

    protected PendingAction() {
    }
}
