package com.uc.base.system;

public interface DexLoadCallback {
    /** success false means the package is not there or could not be loaded; result is null then. */
    void onLoaded(boolean success, DexLoadResult result);
}
