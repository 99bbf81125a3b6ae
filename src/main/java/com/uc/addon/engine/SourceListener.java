package com.uc.addon.engine;

import java.util.ArrayList;

/**
 * Hears the changes of single add-ons, and of the list of installed add-ons.
 */
public interface SourceListener {
    void onTaskStateChange(Addon addon, int status);

    void onTaskDisabled(Addon addon);

    void onTaskEnabled(Addon addon);

    void onTaskRemoved(Addon addon);

    /** An add-on was added or removed; list holds the add-ons installed now. */
    void onListChanged(ArrayList list);
}
