package com.uc.framework.core;

/**
 * Builds the entry that gives a controller the message ids it handles.
 */
public final class IdListFactory {
    private IdListFactory() {
    }

    public static ConfigEntry create(int controllerId, int[] messageIds) {
        ConfigEntry entry = new ConfigEntry();
        entry.controllerId = controllerId;
        entry.messageIds = messageIds;
        return entry;
    }
}
