/*
 * Builds the framework environment around the browser controller at startup, then records whether
 * the launch came from another app and starts the bootstrap. run wires one FrameworkEnvironment
 * and one ConfigRegistry into the controller, its dispatcher and the NotificationCenter, so later
 * steps can dispatch messages through them. The launch check reads the pending intent from
 * ExternalIntentHandler and writes the result to AppConfig.thirdPartyLaunch before
 * BrowserBootstrap starts. The step finishes synchronously with complete(1, 0).
 */
package com.uc.browser;

import android.content.Intent;

import com.MelvaLor.model.StatsModel;
import com.uc.AppConfig;
import com.uc.base.util.timing.StartupStep;
import com.uc.framework.ComponentFactory;
import com.uc.framework.ConfigRegistrar;
import com.uc.framework.FacilityManager;
import com.uc.framework.FrameworkEnvironment;
import com.uc.framework.FrameworkInitializer;
import com.uc.framework.context.ContextManager;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.notification.NotificationCenter;

final class BasicEnvironmentStep extends Step {
    /**
     * Kept here as well as passed to super, so run can reach the controller.
     */
    final StepHost host;

    BasicEnvironmentStep(StepHost host) {
        super(host);
        this.host = host;
    }

    @Override
    public final void run() {
        BrowserController controller = this.host.controller;
        boolean thirdPartyLaunch = false;
        // ContextManager is given the application context, not the activity, before any framework
        // object is built.
        ContextManager.init(controller.activity.getApplicationContext());
        ContextManager.setEnabled(true);
        controller.addonManager = new FrameworkEnvironment(controller.activity);
        controller.addonManager.serviceRegistry = controller.mDispatcher;
        controller.mDispatcher.messageIds = new int[]{1722, 1477};
        // The helper must exist before ComponentFactory and ConfigRegistrar, which take it in
        // their constructors.
        controller.dispatchHelper = new ConfigRegistry();
        // From here to the factory assignment, the helper, the dispatcher and the factory are made
        // to point at each other; the environment must already exist, since it becomes the
        // helper's frameworkContext.
        controller.dispatchHelper.frameworkContext = controller.addonManager;
        ComponentFactory componentFactory = new ComponentFactory(controller.dispatchHelper);
        controller.windowDispatcher = new ConfigRegistrar(controller.dispatchHelper);
        controller.mDispatcher.configRegistry = controller.dispatchHelper;
        controller.dispatchHelper.controllerFactory = componentFactory;
        controller.setEnvironment(controller.addonManager);
        // The notification center routes through the same registry as the dispatcher.
        NotificationCenter.getInstance().configRegistry = controller.dispatchHelper;
        FacilityManager.initFacility(controller.addonManager);
        FrameworkInitializer.initWith(controller.addonManager);
        Intent intent = ExternalIntentHandler.getPendingIntent();
        // It counts as a third-party launch only if the action is in the
        // com.MelvaLor.intent.action namespace, the "pd" extra is not "pd_widget", and 0x100000
        // (FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) is clear. This keeps launches replayed from
        // recents out.
        if (!(intent == null || intent.getAction() == null || (intent.getFlags() & 1048576) != 0 || !intent.getAction().startsWith("com.MelvaLor.intent.action") || "pd_widget".equals(intent.getExtra("pd")))) {
            StatsModel.addCustomStats("cc_8");
            thirdPartyLaunch = true;
        }
        // Written on every run, so a normal launch resets the flag to false; a null intent or a
        // null action also counts as not third-party.
        AppConfig.thirdPartyLaunch = thirdPartyLaunch;
    	BrowserBootstrap.getInstance().start();
        complete(1, 0);
    }

    @Override
    public final String getTitle() {
        return "Initlize Basic Environment";
    }

    @Override
    public final int getStepId() {
        return StartupStepIds.STEP_BASIC_ENV;
    }
    
    @Override
    protected final StartupStep getStep() {
        return StartupStep.StepBasicEnv;
    }
}
