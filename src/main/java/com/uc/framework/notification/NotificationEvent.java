package com.uc.framework.notification;

/**
 * One posted notification: its id (a NotificationIds value) and an optional payload.
 */
public class NotificationEvent {
    public int id;
    public Object data;

    public NotificationEvent(int id) {
        this.id = id;
    }

    public NotificationEvent(int id, Object data) {
        this.id = id;
        this.data = data;
    }

    public static NotificationEvent obtain(int id) {
        return new NotificationEvent(id);
    }

    public static NotificationEvent obtain(int id, Object data) {
        return new NotificationEvent(id, data);
    }

    /** A copy of the event, to post under another id. */
    public static NotificationEvent obtain(NotificationEvent event) {
        return new NotificationEvent(event.id, event.data);
    }

    public static NotificationEvent create(int id) {
        return new NotificationEvent(id);
    }

    public static NotificationEvent create(int id, Object data) {
        return new NotificationEvent(id, data);
    }
}
