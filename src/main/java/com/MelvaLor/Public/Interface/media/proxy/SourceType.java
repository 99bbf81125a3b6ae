package com.MelvaLor.Public.Interface.media.proxy;

/**
 * The kinds of media source the proxy tells apart, by the values SourceInfo.type holds.
 */
public final class SourceType {
    public static final int UNKNOWN = 0;
    public static final int FILE = 1;
    public static final int M3U8 = 2;

    private SourceType() {
    }

    public static boolean isM3U8(int type) {
        return type == M3U8;
    }
}
