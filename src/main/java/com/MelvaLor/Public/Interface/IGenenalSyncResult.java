package com.MelvaLor.Public.Interface;

/**
 * A result the engine waits for while the shell asks the user: the shell sets it and wakes the
 * engine up.
 */
public interface IGenenalSyncResult {
    void setIntResult(int result);

    int getIntResult();

    void wakeUp();
}
