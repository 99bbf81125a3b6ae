package com.uc.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that carries the name of the code that made it, for logs and traces. Without a looper
 * it runs on the looper of the thread that makes it, or on the main looper when that thread has
 * none.
 */
public class NamedHandler extends Handler {
    public final String name;

    public NamedHandler(String name) {
        this(name, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public NamedHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
    }

    public NamedHandler(String name, Handler.Callback callback) {
        super(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
        this.name = name;
    }

    public NamedHandler(String name, Looper looper, Handler.Callback callback) {
        super(looper, callback);
        this.name = name;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + name + ")";
    }
}
