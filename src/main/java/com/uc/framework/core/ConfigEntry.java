package com.uc.framework.core;

/**
 * What the registry knows of one controller: the message ids it handles, the model notification
 * types it listens to, the notification ids it observes, and a controller created together with it.
 */
public class ConfigEntry {
    public int controllerId;
    /** A controller created whenever this one is; 0 for none. */
    public int linkedId;
    public int[] messageIds;
    public int[] modelTypes;
    public byte[] notificationIds;
}
