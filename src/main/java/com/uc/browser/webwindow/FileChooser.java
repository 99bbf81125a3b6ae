package com.uc.browser.webwindow;

import android.content.Context;
import android.content.Intent;

import com.uc.base.system.app.AppContextHolder;

/**
 * The file picker the web windows offer to pages (input type=file), available once start-up
 * finished and released with the controller.
 */
public final class FileChooser {
    WebWindowControllerImpl controller;
    Context context;

    public FileChooser(WebWindowControllerImpl controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    public final void destroy() {
        this.controller = null;
        this.context = null;
    }

    /** True when an app on the device can pick a file. */
    public static boolean isAvailable() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
