/*
 * Activity that forwards its start, stop and destroy events to each listener in its list, in list
 * order, after the superclass handler has run. Search requests are declined.
 */
package com.uc.browser.core.skinmgmt;

import android.os.Bundle;

import com.uc.framework.ActivityEx;

import java.util.ArrayList;

public class MonitoredActivity extends ActivityEx {
    /**
     * Filled from outside through this field; it is iterated on every forwarded lifecycle event,
     * so it should not be changed by a listener during its own callback.
     */
    final ArrayList<LifecycleListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners get no callback on create.
        for (Object listener : this.listeners) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (LifecycleListener listener : this.listeners) {
            listener.onActivityStarted();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (LifecycleListener listener : this.listeners) {
            listener.onActivityStopped();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecycleListener listener : this.listeners) {
            listener.onActivityDestroyed();
        }
    }

    @Override
    public boolean onSearchRequested() {
        // False reports that no search was started.
        return false;
    }
}
