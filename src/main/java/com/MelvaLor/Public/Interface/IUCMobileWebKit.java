package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * The web engine as the shell sees it: its lifecycle, memory, resources and business info.
 */
@Reflection
public interface IUCMobileWebKit {
    /**
     * infoType 1 business info, 2 business event, 3 business key; operationType as the stores
     * define it.
     */
    void updateBussinessInfo(int infoType, int operationType, String key, Object value);

    void onScreenLock();

    void onScreenUnLock();

    void onPause();

    void onResume();

    void onDestroy();

    void onOrientationChanged();

    /** critical: the system is low on memory, so caches go too. */
    void freeMemory(boolean critical);

    /** The shell's memory use by item: sizes in KB, counts as they are. */
    void reportMemory(String item, long value);

    /** A line for the engine's extra log. */
    void extraLog(String line);

    /** A download the engine waits for has finished (type as the engine numbers them). */
    void downloadFinish(int type, boolean success);

    /** Installs the plugin package at path; false when it can't. */
    boolean installAmusePlugin(String path);

    /** Drops the cached resources of the kinds in bits (1 text, 2 bitmap, 4 drawable, 8 colour, 16 id). */
    void onResourcesChanged(int bits);

    void setWebResourcesListener(IWebResourcesListener listener);
}
