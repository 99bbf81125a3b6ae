package com.uc.browser.media.mediaplayer;

/**
 * Case tables of VideoPlayerBase: each maps an ordinal (commands and attributes take code - 1) to
 * the case label that handles it, 0 for none.
 */
final class PlayerSwitchMaps {
    static final int[] commands = caseTable(PlayerMessage.values().length, 44);
    static final int[] attributes = caseTable(PlayerAttributeKey.values().length, 20);
    static final int[] sourceTypes = new int[PlayerSourceType.values().length];

    static {
        // Messages that share a case: the quick action captures the frame to share, leaving
        // pauses, and a completed video goes on to the next episode.
        commands[PlayerMessage.QUICK_ACTION.ordinal()] = 16;
        commands[PlayerMessage.LEAVE.ordinal()] = 7;
        commands[PlayerMessage.COMPLETE.ordinal()] = 39;
        sourceTypes[PlayerSourceType.SELECT_EPISODES.ordinal()] = 1;
        sourceTypes[PlayerSourceType.SWITCH_QUALITY.ordinal()] = 2;
        sourceTypes[PlayerSourceType.GET_QUALITY_SET.ordinal()] = 3;
    }

    private PlayerSwitchMaps() {
    }

    /** The first handled constants take cases 1..handled in order; the rest have none. */
    private static int[] caseTable(int size, int handled) {
        int[] table = new int[size];
        for (int i = 0; i < handled && i < size; i++) {
            table[i] = i + 1;
        }
        return table;
    }
}
