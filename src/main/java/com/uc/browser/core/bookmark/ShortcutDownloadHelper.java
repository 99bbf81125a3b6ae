package com.uc.browser.core.bookmark;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/** Puts a page on the home screen as a shortcut that opens it in the browser. */
public final class ShortcutDownloadHelper {
    final Context context;

    public ShortcutDownloadHelper(Context context) {
        this.context = context;
    }

    /** A shortcut for the bundle's title and url, with the default icon. */
    public void requestShortcut(Bundle bundle) {
        if (bundle != null) {
            createShortcut(bundle.getString("title"), bundle.getString("url"), null, true, true);
        }
    }

    /**
     * Asks the launcher to add the shortcut; the icon is read from iconPath (relative paths are
     * under the external storage) and the app's icon is used without one.
     */
    public void createShortcut(String title, String url, String iconPath, boolean pinned, boolean notify) {
        if (url == null || url.length() == 0) {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return;
        }
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        open.setPackage(context.getPackageName());
        Icon icon = null;
        if (iconPath != null) {
            File file = new File(iconPath);
            if (!file.isAbsolute()) {
                file = new File(android.os.Environment.getExternalStorageDirectory(), iconPath);
            }
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap != null) {
                icon = Icon.createWithBitmap(bitmap);
            }
        }
        if (icon == null) {
            icon = Icon.createWithResource(context, context.getApplicationInfo().icon);
        }
        String label = title == null || title.length() == 0 ? url : title;
        ShortcutInfo info = new ShortcutInfo.Builder(context, "bookmark:" + url)
                .setShortLabel(label)
                .setIcon(icon)
                .setIntent(open)
                .build();
        manager.requestPinShortcut(info, null);
    }
}
