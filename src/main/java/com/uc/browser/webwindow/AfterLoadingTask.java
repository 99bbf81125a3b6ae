package com.uc.browser.webwindow;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;

/**
 * Background work after every page load: the statistics and the typed-address history gathered
 * while loading are saved.
 */
final class AfterLoadingTask implements Runnable {
    final WebWindowControllerImpl controller;

    AfterLoadingTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        StatsModel.saveData();
        SmartUriModel.saveInputUri();
    }
}
