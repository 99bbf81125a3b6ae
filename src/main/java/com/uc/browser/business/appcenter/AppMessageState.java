package com.uc.browser.business.appcenter;

/** Whether an app center card shows a message. */
public enum AppMessageState {
    NONE
}
