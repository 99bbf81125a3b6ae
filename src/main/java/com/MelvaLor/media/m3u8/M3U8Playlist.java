package com.MelvaLor.media.m3u8;

import java.util.ArrayList;

/**
 * An HLS playlist as the local proxy serves it: the segments' durations, and the address the
 * player opens (entry). The proxy serves from the segment chosen by setPosition, so the player's
 * time 0 is that segment's start in the source.
 */
public final class M3U8Playlist {
    /** The playlist address the player opens. */
    public static final class Entry {
        public String url;
    }

    public final Entry entry = new Entry();
    private final ArrayList<Integer> segmentMillis = new ArrayList<Integer>();
    private boolean ended;
    private int startOffset;

    /** Reads the "#EXTINF:<seconds>," lines and "#EXT-X-ENDLIST" of a playlist text. */
    public static M3U8Playlist parse(String url, String text) {
        M3U8Playlist playlist = new M3U8Playlist();
        playlist.entry.url = url;
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.startsWith("#EXTINF:")) {
                String value = trimmed.substring(8);
                int comma = value.indexOf(',');
                if (comma >= 0) {
                    value = value.substring(0, comma);
                }
                try {
                    playlist.segmentMillis.add((int) (Double.parseDouble(value) * 1000));
                } catch (NumberFormatException e) {
                    playlist.segmentMillis.add(0);
                }
            } else if (trimmed.startsWith("#EXT-X-ENDLIST")) {
                playlist.ended = true;
            }
        }
        return playlist;
    }

    /** Only a finished (not live) playlist can be sought in. */
    public boolean isSeekable() {
        return ended && !segmentMillis.isEmpty();
    }

    /** Serves from the segment that holds millSec; returns that segment's start. */
    public int setPosition(int millSec) {
        int start = 0;
        for (int duration : segmentMillis) {
            if (start + duration > millSec) {
                break;
            }
            start += duration;
        }
        startOffset = start;
        return start;
    }

    /** The player's time for a time of the source. */
    public int mapSourceTime(int sourceTime) {
        return Math.max(0, sourceTime - startOffset);
    }

    /** The source's time for a time of the player. */
    public int mapProxyTime(int playerTime) {
        return playerTime + startOffset;
    }
}
