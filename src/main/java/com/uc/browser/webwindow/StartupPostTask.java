package com.uc.browser.webwindow;

/**
 * After the start: the recommendation prompt, which shows only as its own counts allow.
 */
final class StartupPostTask implements Runnable {
    final WebWindowControllerImpl controller;

    StartupPostTask(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.showRecommendationPrompt();
    }
}
