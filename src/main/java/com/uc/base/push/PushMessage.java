package com.uc.base.push;

/**
 * One push message: its id, title, text and the URL it opens.
 */
public final class PushMessage {
    public String msgId;
    public String title;
    public String text;
    public String url;
    /** The message as it arrived. */
    public String raw;
}
