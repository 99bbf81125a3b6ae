package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.ListProvider;

import java.util.ArrayList;
import java.util.List;

final class DialogOptionsProvider
    implements ListProvider {
    final String localText;
    final String onlineText;
    final SkinToolbarCallback callback;

    DialogOptionsProvider(SkinToolbarCallback skintoolbarcallback, String s, String s1) {
        callback = skintoolbarcallback;
        localText = s;
        onlineText = s1;
    }

    /**
     * Builds a new list on each call, local first and then online. The listener matches these same
     * strings.
     */
    @Override
    public final List getItems() {
        ArrayList arraylist = new ArrayList();
        arraylist.add(localText);
        arraylist.add(onlineText);
        return arraylist;
    }
}
