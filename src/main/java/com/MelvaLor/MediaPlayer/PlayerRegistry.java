package com.MelvaLor.MediaPlayer;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/** The video players that exist now (each one added when made, gone when collected). */
public final class PlayerRegistry {
    private static final Map<Object, Boolean> sPlayers = Collections.synchronizedMap(new WeakHashMap<Object, Boolean>());

    private PlayerRegistry() {
    }

    public static void register(Object player) {
        sPlayers.put(player, Boolean.TRUE);
    }

    public static int getPlayerCount() {
        return sPlayers.size();
    }
}
