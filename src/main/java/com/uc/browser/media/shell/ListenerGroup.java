package com.uc.browser.media.shell;

import java.util.ArrayList;

/**
 * The player listeners on one url.
 */
public final class ListenerGroup {
    public final byte kind;
    public final ArrayList listeners = new ArrayList();

    public ListenerGroup(byte kind) {
        this.kind = kind;
    }
}
