/*
 * Marks every GuideItem in the controller's day-night scene as dirty by walking the linked list
 * from firstStage through next until null. Each null check on the view, the scene or the first
 * stage makes the run a no-op while that piece is absent.
 */
package com.uc.browser.core.guide;

final class MarkGuideDirtyRunnable implements Runnable {
    final GuideController window;

    MarkGuideDirtyRunnable(GuideController controller) {
        this.window = controller;
    }

    @Override
    public final void run() {
        if (window.dayNightView != null) {
            DayNightView addonBarView = window.dayNightView;
            if (addonBarView.scene != null) {
                DayNightScene dayNightScene = addonBarView.scene;
                if (dayNightScene.firstStage != null) {
                    GuideItem guideItem = dayNightScene.firstStage;
                    guideItem.dirty = true;
                    for (guideItem = dayNightScene.firstStage.next; guideItem != null; guideItem = guideItem.next) {
                        guideItem.dirty = true;
                    }
                }
            }
        }
    }
}
