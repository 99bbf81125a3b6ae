/*
 * Puts shortcuts on the home screen and records each attempt in the "shortcuts" preferences under
 * a title-and-data key, so hasShortcut reads the records rather than asking the launcher. Each
 * public creator builds an intent, passes it to install, and stores install's result. On Android O
 * and later, install asks ShortcutManager to pin the shortcut. On older systems it sends the
 * launcher's install broadcast.
 */
package com.uc.base.util.temp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Shortcuts on the home screen. The shortcuts made are remembered by title and URL, since the
 * launcher does not tell which shortcuts it holds.
 */
public final class ShortcutHelper {
    private static final String PREFS = "shortcuts";
    private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";

    private ShortcutHelper() {
    }

    private static String key(String title, String data) {
        return title + "|" + data;
    }

    public static boolean hasShortcut(Context context, String title, String data) {
        return TempPreferences.getBoolean(context, PREFS, key(title, data));
    }

    /** A shortcut of the browser itself has been made. */
    public static boolean hasShortcut(Context context) {
        // This uses the same label and package-name key that sendToDesktop writes, so it reports
        // what that method recorded.
        return hasShortcut(context, appLabel(context), context.getPackageName());
    }

    private static String appLabel(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** Makes a shortcut that opens the intent; the icon is the app's. */
    public static void createShortcut(Context context, String title, Intent intent) {
        boolean made = install(context, title, intent, context.getApplicationInfo().icon);
        // The record is keyed by the intent's URI form, so hasShortcut must be given
        // intent.toUri(0) as its data to find it.
        TempPreferences.putBoolean(context, PREFS, key(title, intent.toUri(0)), made);
    }

    /**
     * Makes a shortcut that opens the URL in the browser; shows the confirm message (when given)
     * once it is made.
     */
    public static void createShortcut(Context context, String title, String data, int iconRes,
            String confirmMessage, String cancelMessage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        intent.setPackage(context.getPackageName());
        boolean made = install(context, title, intent, iconRes);
        // The result is stored even when it is false, so a failed attempt makes hasShortcut return
        // false again.
        TempPreferences.putBoolean(context, PREFS, key(title, data), made);
        String message = made ? confirmMessage : cancelMessage;
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Puts a shortcut of the browser on the home screen. */
    public static void sendToDesktop(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        String title = appLabel(context);
        boolean made = install(context, title, launch, context.getApplicationInfo().icon);
        TempPreferences.putBoolean(context, PREFS, key(title, context.getPackageName()), made);
    }

    private static boolean install(Context context, String title, Intent intent, int iconRes) {
        // The shortcut is launched from the home screen, outside any task of the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                return false;
            }
            // ShortcutInfo rejects an intent that has no action, so a view action is set when none
            // is given.
            if (intent.getAction() == null) {
                intent.setAction(Intent.ACTION_VIEW);
            }
            // The id joins the title with the hash of the intent's URI, so the same title and
            // target give the same id.
            ShortcutInfo info = new ShortcutInfo.Builder(context, title + "#" + intent.toUri(0).hashCode())
                    .setShortLabel(title)
                    .setIcon(Icon.createWithResource(context, iconRes))
                    .setIntent(intent)
                    .build();
            // A true result means only that the pin request was made; the user may still decline
            // it.
            return manager.requestPinShortcut(info, null);
        }
        Intent install = new Intent(ACTION_INSTALL);
        install.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        install.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
        // This asks the launcher not to add a second copy of a shortcut it already holds.
        install.putExtra("duplicate", false);
        context.sendBroadcast(install);
        // The broadcast gives no answer, so success is assumed.
        return true;
    }
}
