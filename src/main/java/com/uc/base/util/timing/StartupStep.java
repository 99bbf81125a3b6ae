/*
 * Named start-up milestones, each with a short tag that StartupTimeline uses as the key under
 * which it stores the duration measured for that step.
 */
package com.uc.base.util.timing;

public enum StartupStep {
    BeforeAppCreate("crt"),
    BeforeUcmobileCreate("uct"),
    BeforeInnerUcmobileCreate("ict"),
    BeforeMainStartupStep("sst"),
    StepBasicEnv("ibe"),
    StepShowSplashWindow("ssw"),
    StepUserValidity("usv"),
    StepCheckCpu("ccpu"),
    StepLoadLib("llb"),
    StepLoadCoreDex("lcd"),
    StepRegisterSo("rso"),
    StepLoadWebCoreLibAync("lwcl"),
    StepInitInterModel("iim"),
    StepShowDisclaimer("sd"),
    StepInitControllers("ic"),
    StepInitTheme("ith"),
    StepCreateMainWindowAync("cmw"),
    StepInitModel("im"),
    StepRegisterBrowser("rb"),
    StepHandleThirdParty("htp"),
    StepInitWebCore("iwc"),
    StepShowLicenseWindow("slw"),
    StepCreateNewFunctionWindow("cnfw"),
    StepEnsureSplashFinished("esf"),
    StepShowNewFunctionWindow("snw"),
    StepShowMainWindow("smw");

    /**
     * The tags are read by StartupTimeline.record() as map keys, so each constant needs its own
     * tag or the durations would overwrite one another.
     */
    final String tag;

    StartupStep(String tag) {
        this.tag = tag;
    }
}
