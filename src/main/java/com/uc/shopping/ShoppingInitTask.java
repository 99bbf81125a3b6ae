/*
 * A Runnable whose run() calls the package-private ShoppingManager.init with its context, so code
 * outside the package can start the manager.
 */
package com.uc.shopping;

import android.content.Context;

/**
 * Starts the shopping assistant off the main thread.
 */
public final class ShoppingInitTask implements Runnable {
    private final ShoppingManager manager;
    private final Context context;

    public ShoppingInitTask(ShoppingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.init(context);
    }
}
