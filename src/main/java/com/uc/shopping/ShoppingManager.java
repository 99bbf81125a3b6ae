package com.uc.shopping;

import android.content.Context;

import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Stand-in for the shopping assistant, whose sign-in service is not part of this build. It keeps
 * its start state and announces sign-in results to the windows (SHOPPING_RESULT).
 */
public final class ShoppingManager {
    private static final ShoppingManager INSTANCE = new ShoppingManager();

    private Context context;
    private volatile boolean initialized;

    private ShoppingManager() {
    }

    public static ShoppingManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }

    /** Tells the windows how a sign-in ended. */
    public void onSignInResult(int status, boolean valid) {
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SHOPPING_RESULT,
                new ShoppingResult(status, valid)));
    }
}
