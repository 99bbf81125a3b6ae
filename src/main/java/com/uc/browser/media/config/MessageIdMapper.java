package com.uc.browser.media.config;

import android.util.SparseIntArray;

import com.uc.browser.media.message.MessageIds;

/**
 * Maps the browser's message ids that reach the media module to the media module's own ids, and
 * the browser's notification ids to the media notification center's. An id with no entry maps
 * to -1.
 */
public final class MessageIdMapper {
    public final SparseIntArray messageIdMap = new SparseIntArray();
    public final SparseIntArray eventIdMap = new SparseIntArray();

    public MessageIdMapper() {
        // 1685 opens the my-video window (arg1: where from; obj: ANIMATED, NEED_GUIDE)
        messageIdMap.put(1685, MessageIds.SHOW_WINDOW);
        // 1690 tells that the downloads changed
        messageIdMap.put(1690, MessageIds.UPDATE_STATUS);
    }

    public int mapMessageId(int id) {
        return messageIdMap.get(id, -1);
    }
}
