/*
 * Closes the search view's full-page panel, with animation, when the title bar reports a close.
 */
package com.uc.browser.core.homepage.navigation;

final class SearchPanelCloseListener implements FullPageCloseListener {
    final HomepageSearchView owner;

    SearchPanelCloseListener(HomepageSearchView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClose() {
        owner.hidePanel(true);
    }
}
