/*
 * Tracks task ids whose video preview tip was already shown as ticker text; the set is created
 * lazily, and dismissing removes an id.
 */
package com.uc.browser.core.download.service;

import java.util.HashSet;

public final class NotifiedTaskSet {
    HashSet previewShownTasks;

    public final void dismissTask(int taskId) {
        ensureSetCreated();
        if (previewShownTasks.contains(taskId)) {
            previewShownTasks.remove(taskId);
        }
    }

    final void ensureSetCreated() {
        if (previewShownTasks == null) {
            previewShownTasks = new HashSet();
        }
    }
}
