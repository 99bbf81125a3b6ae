package com.uc.addon.engine;

/**
 * Hears the changes of single add-ons.
 */
public interface SourceListener {
    void onTaskStateChange(Addon addon, int status);

    void onTaskDisabled(Addon addon);

    void onTaskEnabled(Addon addon);

    void onTaskRemoved(Addon addon);
}
