package com.uc.browser.media.mediaplayer;

/**
 * Kinds of player requests. The upper-case codes are request types, 1-based (the requester looks
 * them up as requestType - 1); the lower-case ones are the kinds of source requests.
 */
public final class PlayerSourceKind {
    public static final int EPISODES = 1;
    public static final int FLV = 2;
    public static final int FAVORITE = 3;
    public static final int FAVORITE_UPDATE = 4;
    public static final int SOURCE = 5;
    public static final int AD = 6;
    public static final int DOWNLOAD = 7;
    public static final int BACKUP = 8;

    public static final int episodes = 1;
    public static final int next = 2;
    public static final int preload = 3;

    private PlayerSourceKind() {
    }
}
