package com.MelvaLor.Public.Interface.media.proxy;

/**
 * What the proxy knows of a media source: its url and page, its type and length, where its key
 * data (the index of the file) starts, and for an M3U8 source the parsed playlist.
 */
public class SourceInfo implements Cloneable {
    public String url;
    public String pageUrl;
    public int type = SourceType.UNKNOWN;
    public long length;
    public long keyDataPosition;
    /** The url the proxy serves this source under. */
    public String proxyUrl;
    /** The parsed playlist of an M3U8 source. */
    public Object m3u8;

    public String proxyUrl() {
        return proxyUrl != null ? proxyUrl : url;
    }

    public Object getM3U8() {
        return m3u8;
    }

    @Override
    public SourceInfo clone() {
        try {
            return (SourceInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
