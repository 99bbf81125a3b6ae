/*
 * A main-looper handler whose messages, whatever they carry, launch the owner's pending screenshot
 * intent once and then clear it.
 */
package com.uc.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.base.util.assistant.ErrorReporter;

/**
 * Starts the screenshot screen kept in BrowserController.screenshotIntent, without a transition.
 */
final class ScreenshotLaunchHandler extends Handler {
    final BrowserController owner;
    final String name;

    ScreenshotLaunchHandler(BrowserController owner, String name) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.name = name;
    }

    @Override
    public final void handleMessage(Message msg) {
        Context context = this.owner.mContext;
        // With no context or no pending intent, nothing runs and the intent field is left as it
        // is.
        if (context == null || this.owner.screenshotIntent == null) {
            return;
        }
        try {
            context.startActivity(this.owner.screenshotIntent);
            // Only an Activity can override its transition; (0, 0) means no animation.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            ErrorReporter.report();
        }
        // Cleared even after a failed start, so a later message does not retry the same intent.
        this.owner.screenshotIntent = null;
    }
}
