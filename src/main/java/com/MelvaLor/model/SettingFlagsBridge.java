package com.MelvaLor.model;

/**
 * The native side's way to the flag store: it reads and writes flags through SettingFlags by
 * name. SettingFlags creates the one instance when it loads.
 */
final class SettingFlagsBridge {
    SettingFlagsBridge() {
    }
}
