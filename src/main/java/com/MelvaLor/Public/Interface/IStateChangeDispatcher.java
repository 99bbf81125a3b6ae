package com.MelvaLor.Public.Interface;

/**
 * Tells the engine of the shell's state changes: 1 web window event, 2 foreground change, 3
 * bookmark window, 5 address bar, 6 web window switch; data as each type gives it.
 */
public interface IStateChangeDispatcher {
    void onStateChanged(int type, Object data);
}
