/*
 * Job posted after the path bar's width changes; it asks each NavigationListener to scroll to the
 * end.
 */
package com.uc.browser.business.filechooser;

final class WidthChangeConsumer implements ItemConsumer {
    final int width;
    final PathNavigationBar bar;

    WidthChangeConsumer(PathNavigationBar pathNavigationBar, int width) {
        this.bar = pathNavigationBar;
        this.width = width;
    }

    public final void accept(Object obj) {
        ((NavigationListener) obj).scrollToEnd();
    }
}
