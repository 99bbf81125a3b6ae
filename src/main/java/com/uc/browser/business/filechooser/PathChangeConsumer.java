/*
 * Carries one path from a PathNavigationBar segment click to that bar's listeners; the bar's
 * handler later runs accept once per listener.
 */
package com.uc.browser.business.filechooser;

/**
 * Hands the chosen path to each NavigationListener.
 */
final class PathChangeConsumer implements ItemConsumer {
    final String path;
    final PathNavigationBar bar;

    PathChangeConsumer(PathNavigationBar pathNavigationBar, String path) {
        this.bar = pathNavigationBar;
        this.path = path;
    }

    /**
     * obj must be a NavigationListener, otherwise the cast throws ClassCastException.
     */
    public final void accept(Object obj) {
        ((NavigationListener) obj).onPathChanged(this.path);
    }
}
