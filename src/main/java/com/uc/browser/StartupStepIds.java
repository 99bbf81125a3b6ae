/*
 * Numbers the seventeen start-up steps from 0 to 16, one per step class.
 */
package com.uc.browser;

/**
 * The ids of the start-up steps (Step.getStepId()), in the order StartupTask runs them.
 */
final class StartupStepIds {
    /**
     * Each value equals the index at which StartupTask.createStep builds that step, so adding or
     * moving a step means renumbering these constants and the switch cases together; for example,
     * STEP_INIT_WEBCORE is 11, the case that builds InitWebCoreStep.
     */
    static final int STEP_BASIC_ENV = 0;
    static final int STEP_REGISTER_SO = 1;
    static final int STEP_LOAD_WEBCORE_LIB_ASYNC = 2;
    static final int STEP_INIT_INTER_MODEL = 3;
    static final int STEP_SHOW_DISCLAIMER = 4;
    static final int STEP_INIT_CONTROLLERS = 5;
    static final int STEP_INIT_THEME = 6;
    static final int STEP_CREATE_MAIN_WINDOW = 7;
    static final int STEP_INIT_SHELL_MODEL = 8;
    static final int STEP_REGISTER_BROWSER = 9;
    static final int STEP_HANDLE_THIRD_PARTY = 10;
    static final int STEP_INIT_WEBCORE = 11;
    static final int STEP_SHOW_LICENSE_WINDOW = 12;
    static final int STEP_CREATE_NEW_FUNCTION_WINDOW = 13;
    static final int STEP_ENSURE_SPLASH_FINISHED = 14;
    static final int STEP_SHOW_NEW_FUNCTION_WINDOW = 15;
    static final int STEP_SHOW_MAIN_WINDOW = 16;

    private StartupStepIds() {
    }
}
