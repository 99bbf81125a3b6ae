package com.uc.framework.ui.dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialogs on screen: each registers when it shows and unregisters when it stops, so all can be
 * closed at once, as when the window changes.
 */
public final class DialogRegistry {
    private static final List<DismissCallback> dialogs = new ArrayList<DismissCallback>();

    private DialogRegistry() {
    }

    public static void register(DismissCallback dialog) {
        synchronized (dialogs) {
            if (dialog != null && !dialogs.contains(dialog)) {
                dialogs.add(dialog);
            }
        }
    }

    public static void unregister(DismissCallback dialog) {
        synchronized (dialogs) {
            dialogs.remove(dialog);
        }
    }

    /** Closes every registered dialog. */
    public static void dismissAll() {
        List<DismissCallback> open;
        synchronized (dialogs) {
            open = new ArrayList<DismissCallback>(dialogs);
            dialogs.clear();
        }
        for (DismissCallback dialog : open) {
            dialog.dismissSafely();
        }
    }
}
