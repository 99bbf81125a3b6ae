/*
 * Runs NavigationController.loadHomepageData, letting onSiteEvent post that rebind to the page
 * view's queue.
 */
package com.uc.browser.core.homepage.navigation;

final class RefreshRunnable implements Runnable {

    final NavigationController owner;

    RefreshRunnable(NavigationController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        owner.loadHomepageData();
    }
}
