package com.uc.framework.core;

/**
 * The entry that gives a controller the model notification types it listens to.
 */
public class ListenerEntry extends ConfigEntry {
    public static ListenerEntry create(int controllerId, int[] modelTypes) {
        ListenerEntry entry = new ListenerEntry();
        entry.controllerId = controllerId;
        entry.modelTypes = modelTypes;
        return entry;
    }
}
