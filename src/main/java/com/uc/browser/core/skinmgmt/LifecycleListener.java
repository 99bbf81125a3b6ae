package com.uc.browser.core.skinmgmt;

/** Hears a MonitoredActivity start, stop and be destroyed. */
interface LifecycleListener {
    void onActivityStarted();

    void onActivityStopped();

    void onActivityDestroyed();
}
