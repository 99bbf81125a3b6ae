package com.uc.browser;

import com.uc.base.system.state.ProcessState;

/**
 * Marks this process as running and clears the state an earlier process left behind.
 */
final class ProcessInitializer {
    ProcessInitializer() {
        ProcessState.running = true;
        ProcessState.exiting = false;
        ProcessState.launchFlags = 0;
    }
}
