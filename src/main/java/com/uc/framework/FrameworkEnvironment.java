package com.uc.framework;

import android.app.Activity;

import com.uc.framework.core.FrameworkContext;

/**
 * The browser's environment, built on the main activity: its window stack, device manager and
 * panel manager. The dispatcher is set by the start step that builds it.
 */
public final class FrameworkEnvironment extends FrameworkContext {
    public FrameworkEnvironment(Activity activity) {
        super(activity);
        this.deviceManager = new DeviceManager(activity);
        this.windowManager = new WindowStackManager(activity, this.deviceManager);
        this.panelManager = new PanelManager(activity);
        this.windowManager.setPanelManager(this.panelManager);
    }
}
