package com.uc.framework.core;

/**
 * Builds the entry that gives a controller the notification ids it observes.
 */
public final class ByteListFactory {
    private ByteListFactory() {
    }

    public static ConfigEntry create(int controllerId, byte[] notificationIds) {
        ConfigEntry entry = new ConfigEntry();
        entry.controllerId = controllerId;
        entry.notificationIds = notificationIds;
        return entry;
    }
}
