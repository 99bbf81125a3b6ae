/*
 * Plain holder for one app center entry and the message state, count, text and icon it displays.
 */
package com.uc.browser.business.appcenter;

import android.graphics.Bitmap;

/** One app of the app center: its id, name, address and icon, and the message it shows. */
public final class AppCenterCard {
    public int appId;
    public String name;
    public String url;
    public Bitmap icon;
    /**
     * Starts at 0 and is only changed through setMessageCount.
     */
    private int messageCount;
    /**
     * Starts as NONE, so a new card shows no message until a state is set.
     */
    private AppMessageState messageState = AppMessageState.NONE;
    private String messageText;
    private Bitmap messageIcon;

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public AppMessageState getMessageState() {
        return messageState;
    }

    public void setMessageState(AppMessageState messageState) {
        this.messageState = messageState;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Bitmap getMessageIcon() {
        return messageIcon;
    }

    public void setMessageIcon(Bitmap messageIcon) {
        this.messageIcon = messageIcon;
    }
}
