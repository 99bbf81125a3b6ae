package com.MelvaLor.Public.Interface;

/**
 * The engine's statistics: each event by name with its argument and two counts.
 */
public interface ICoreStat {
    void onEvent(String event, int arg, long value1, long value2);
}
