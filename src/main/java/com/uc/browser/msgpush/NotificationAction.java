package com.uc.browser.msgpush;

/**
 * What happened to a pushed message's notification; its ordinal travels as the "ACTION" extra to
 * RemoteBackgroundProcess.
 */
public enum NotificationAction {
    Click,
    Delete,
    Receive
}
