/*
 * Starts a view of the URL that only this app's own activities may receive, with the title as an
 * extra. It returns false for a null context or URL, or when no activity of the app accepts the
 * link.
 */
package com.uc.base.util.temp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the browser itself, with a title for its window.
 */
public final class LinkOpener {
    public static final String EXTRA_TITLE = "title";

    private LinkOpener() {
    }

    public static boolean open(Context context, String title, String url) {
        if (context == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TITLE, title);
        // The context may not be an activity, and starting an activity from another context needs
        // a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
