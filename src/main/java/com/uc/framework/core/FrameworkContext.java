package com.uc.framework.core;

import android.app.Activity;
import android.content.Context;

import com.uc.framework.DeviceManager;
import com.uc.framework.PanelManager;
import com.uc.framework.WindowStackManager;
import com.uc.framework.service.ServiceRegistry;

/**
 * What every controller stands on: the context, the window stack, the device manager, the panel
 * manager and the dispatcher. AbstractHandler copies these into its m* fields.
 */
public class FrameworkContext {
    public Context context;
    public Activity activity;
    public WindowStackManager windowManager;
    public DeviceManager deviceManager;
    public PanelManager panelManager;
    /** Copied between environments with the rest; the browser's environment builds none. */
    public Object dialogManager;
    public ServiceRegistry serviceRegistry;

    public FrameworkContext() {
    }

    public FrameworkContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
}
