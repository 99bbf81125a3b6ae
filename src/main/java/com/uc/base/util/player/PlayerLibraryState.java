package com.uc.base.util.player;

/**
 * Which installed copy of each video player library is in use (the index of its file).
 */
public final class PlayerLibraryState {
    public static int vitamioIndex;
    public static int apolloIndex;

    private PlayerLibraryState() {
    }
}
