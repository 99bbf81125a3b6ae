package com.uc.browser.core.messagemanagement.model;

/** How a background message is posted: SANT grouped per app (id / 1000), WANT under its own id. */
public enum BgMessageType {
    SANT,
    WANT
}
