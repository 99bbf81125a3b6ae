/*
 * Forwards each checked message string unchanged to the owner's loadSuggestions.
 */
package com.uc.framework.ui.widget.titlebar;

final class SearchTextListener implements BoxComputerListener {

    final UrlInputWindow owner;

    SearchTextListener(UrlInputWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedMessage(String msg) {
        owner.loadSuggestions(msg);
    }
}
