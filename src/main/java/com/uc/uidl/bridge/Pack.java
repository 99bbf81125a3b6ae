package com.uc.uidl.bridge;

/**
 * A message body that came over the UI bridge: it carries one packed object, read back with
 * readPackable.
 */
public final class Pack {
    private final Object packable;

    public Pack(Object packable) {
        this.packable = packable;
    }

    /**
     * The packed object. A template, when given, must be of the packed object's class, or null is
     * returned.
     */
    public Object readPackable(Object template) {
        if (template != null && packable != null && !template.getClass().isInstance(packable)) {
            return null;
        }
        return packable;
    }
}
