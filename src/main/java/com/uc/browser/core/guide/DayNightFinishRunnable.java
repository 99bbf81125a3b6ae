package com.uc.browser.core.guide;

/** Ends the day/night switch (108) once its delay has passed. */
final class DayNightFinishRunnable implements Runnable {
    final GuideController controller;

    DayNightFinishRunnable(GuideController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.onAction(108);
    }
}
