package com.MelvaLor.Public.Interface;

/**
 * The video players the engine can use. The names are stored as settings (valueOf), so they keep
 * their spelling.
 */
public enum PlayerType {
    UNKNOWN,
    SYSTEM,
    SYSTEM_UC,
    SYSTEM_MULTI_THREAD,
    VITAMIO,
    APOLLO;

    /** True for the players built on the system media player. */
    public static boolean isSystem(PlayerType type) {
        return type == SYSTEM || type == SYSTEM_UC || type == SYSTEM_MULTI_THREAD;
    }
}
