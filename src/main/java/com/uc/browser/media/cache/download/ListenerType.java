package com.uc.browser.media.cache.download;

/**
 * A CONSUMER reads the task's data; an OBSERVER only follows its progress.
 */
public enum ListenerType {
    CONSUMER,
    OBSERVER
}
