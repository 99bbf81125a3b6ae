/*
 * Supplies the list dialog's entries: a fresh two-item list holding the local text then the online
 * text, the same strings DialogOptionListener compares a selection against.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.ListProvider;

import java.util.ArrayList;
import java.util.List;

final class DialogOptionsProvider
    implements ListProvider {
    final String localText;
    final String onlineText;
    final SkinToolbarCallback callback;

    DialogOptionsProvider(SkinToolbarCallback callback, String localText, String onlineText) {
        this.callback = callback;
        this.localText = localText;
        this.onlineText = onlineText;
    }

    @Override
    public final List getItems() {
        // A new list is built on every call.
        ArrayList items = new ArrayList();
        items.add(localText);
        items.add(onlineText);
        return items;
    }
}
