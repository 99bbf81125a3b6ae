package com.uc.framework;

import com.uc.base.util.temp.FeatureFlags;

/**
 * Message ids that are shared rather than fixed numbers.
 */
final class MessageIds {
    /** Taken at run time, unique in the process, so it never meets a numbered message. */
    static final int SHARED_ID = FeatureFlags.nextId();

    private MessageIds() {
    }
}
