package com.uc.browser.core.messagemanagement.model;

/** A message received in the background, to be posted as a notification. */
public final class BgMessage {
    public int id;
    public BgMessageType type = BgMessageType.SANT;
    public String title;
    public String content;
    public String url;
}
