package com.uc.base.util.temp;

import android.os.Bundle;

/**
 * A callback that gets its result as a Bundle: whoever has the result puts it in bundle and calls
 * onResult (deliver does both).
 */
public abstract class BundleCallback {
    public Bundle bundle;

    /** Handles the result in bundle; true when it was consumed. */
    public abstract boolean onResult();

    public boolean deliver(Bundle result) {
        this.bundle = result;
        return onResult();
    }
}
