/*
 * Registers the controllers and model listeners the browser needs once the environment exists. run
 * reuses the dispatchHelper, windowDispatcher, addonManager and mDispatcher that
 * BasicEnvironmentStep wired into the controller. It sends setup messages through the dispatcher,
 * builds the web window controller, and sets foregroundReady before completing.
 */
package com.uc.browser;

import com.MelvaLor.jnibridge.ModelAgent;
import com.uc.base.util.timing.StartupStep;
import com.uc.browser.core.homepage.navigation.NavigationController;
import com.uc.browser.doodle.DoodleManager;
import com.uc.browser.webwindow.WebWindowControllerImpl;
import com.uc.framework.ModelNotifyListener;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.ui.widget.state.WidgetState;

final class InitControllersStep extends Step {
    final StepHost host;

    InitControllersStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        ModelAgent.addListener(new ModelNotifyListener(controller.dispatchHelper));
        // Set again here, to the same dispatchHelper that BasicEnvironmentStep assigned.
        NotificationCenter.getInstance().configRegistry = controller.dispatchHelper;
        controller.windowDispatcher.register();
        controller.mDispatcher.dispatch(1427);
        // Message 1851 carries a 0L argument; 1069 below is sent only when WidgetState reports
        // enabled.
        controller.mDispatcher.dispatch(1851, 0L);
        if (WidgetState.isEnabled()) {
            controller.mDispatcher.dispatch(1069);
        }
        // Built before it is added as a ModelAgent listener further down; it takes addonManager,
        // so that must already be set.
        controller.webWindowHelper = new WebWindowControllerImpl(controller.addonManager);
        // The homepage navigation registers its messages (guide 1773-1779, 1757, 1277, ...) when built.
        NavigationController.getInstance();
        DoodleManager.init(controller.mContext);
        ModelAgent.addListener(controller.webWindowHelper);
        ModelAgent.addListener(ModelListenerHub.getInstance());
        // Set only after every listener and controller above is in place.
        controller.foregroundReady = true;
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Init All Controllers";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_INIT_CONTROLLERS;
    }

    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepInitControllers;
    }
}
