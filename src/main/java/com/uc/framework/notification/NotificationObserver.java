package com.uc.framework.notification;

/**
 * Receives the events posted to a NotificationCenter for the ids it registered.
 */
public interface NotificationObserver {
    void notify(NotificationEvent event);
}
