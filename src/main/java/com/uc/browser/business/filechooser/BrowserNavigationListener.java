/*
 * Connects the path bar to the file browser. scrollToEnd slides the bar's scroller to its right
 * edge, and onPathChanged opens the chosen path with the same steps as a folder tap, ending in
 * callback action 0.
 */
package com.uc.browser.business.filechooser;

final class BrowserNavigationListener implements NavigationListener {
    final FileBrowserView browser;

    BrowserNavigationListener(FileBrowserView fileBrowserView) {
        this.browser = fileBrowserView;
    }

    public final void scrollToEnd() {
        NavigationScrollView navigationScrollView = this.browser.scrollView;
        int scrollX = 0;
        if (navigationScrollView.getChildCount() > 0) {
            int contentWidth = navigationScrollView.getChildAt(0).getWidth();
            int viewportWidth = (navigationScrollView.getWidth() - navigationScrollView.getPaddingLeft()) - navigationScrollView.getPaddingRight();
            // Clamped at 0, so content narrower than the viewport stays at the left; e.g. content
            // 900 wide in a 400 viewport with 20 padding per side scrolls to 540.
            scrollX = Math.max(0, contentWidth - viewportWidth);
        }
        navigationScrollView.smoothScrollTo(scrollX, navigationScrollView.getScrollY());
    }

    public final void onPathChanged(String path) {
        this.browser.currentPath = path;
        this.browser.switchMode(this.browser.mode);
        this.browser.args.putString("browsePath", path);
        this.browser.callback.onAction(0, this.browser.args);
    }
}
