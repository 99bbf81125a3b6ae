package com.uc.browser.core.download;

import com.uc.framework.service.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The download page's selection and the rows to redraw: selections holds one set of task ids per
 * kind (0: rows to rebuild, 1: rows whose state changed).
 */
final class SelectionHolder {
    final ServiceRegistry dispatcher;
    final List selections = new ArrayList();
    boolean selectionMode;

    SelectionHolder(ServiceRegistry dispatcher) {
        this.dispatcher = dispatcher;
        selections.add(new HashSet());
        selections.add(new HashSet());
    }

    /**
     * Marks the task's row to be redrawn for this kind of change; the page is refreshed once
     * (message 1171) for all that were marked in the meantime.
     */
    final void markChanged(int kind, int taskId) {
        boolean first = true;
        for (Object set : selections) {
            first &= ((HashSet) set).isEmpty();
        }
        ((HashSet) selections.get(kind)).add(Integer.valueOf(taskId));
        selectionMode = true;
        if (first && dispatcher != null) {
            dispatcher.sendMessage(1171, 300L);
        }
    }
}
