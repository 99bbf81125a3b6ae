package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;

/**
 * What the guide needs to know about the home page when it decides on the zoom guide: whether the
 * browser starts on its home page (and not on the pages of the last run), whether this is the first
 * run, and whether the famous-site grid of the home page has loaded.
 */
public final class HomeStateManager {
    /** The state taken when the guide first asked (createHomeState). */
    public static final class HomeState {
        public boolean hasHomePage;
        public boolean firstLaunch;
        public boolean famousSiteLoaded;
    }

    private static HomeStateManager instance;
    public HomeState homeState;

    public static synchronized HomeStateManager getInstance() {
        if (instance == null) {
            instance = new HomeStateManager();
        }
        return instance;
    }

    public static HomeState createHomeState() {
        HomeState state = new HomeState();
        state.hasHomePage = !SettingModel.getBooleanValueByKey("StartupOpenPage");
        state.firstLaunch = SettingModel.getBooleanValueByKey("InstallIsNewInstall", false);
        return state;
    }

    public final boolean hasHomePage() {
        return this.homeState != null && this.homeState.hasHomePage;
    }

    public final boolean isFirstLaunch() {
        return this.homeState != null && this.homeState.firstLaunch;
    }

    public final boolean isFamousSiteLoaded() {
        return this.homeState != null && this.homeState.famousSiteLoaded;
    }
}
