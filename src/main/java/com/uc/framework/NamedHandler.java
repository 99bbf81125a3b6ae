package com.uc.framework;

import android.os.Looper;

/**
 * The named Handler under the name some callers give it; see Logger.
 */
public class NamedHandler extends Logger {
    public NamedHandler(String name) {
        super(name);
    }

    public NamedHandler(String name, Looper looper) {
        super(name, looper);
    }
}
