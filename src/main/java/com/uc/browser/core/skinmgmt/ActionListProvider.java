/*
 * Supplies the rows for the skin panel's add dialog: the two option strings given at construction,
 * in order. ActionSelectListener gets the same strings and matches each pick against them by
 * equals.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.ListProvider;

import java.util.ArrayList;
import java.util.List;

final class ActionListProvider implements ListProvider {
    final String firstOption;
    final String secondOption;
    final PanelActionHandler handler;

    /**
     * The options are stored as given, with no checks, so a null option still becomes a row.
     */
    ActionListProvider(PanelActionHandler handler, String firstOption, String secondOption) {
        this.handler = handler;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    public final List getItems() {
        // Builds a fresh list on each call, with the first option then the second.
        List arrayList = new ArrayList();
        arrayList.add(this.firstOption);
        arrayList.add(this.secondOption);
        return arrayList;
    }
}
