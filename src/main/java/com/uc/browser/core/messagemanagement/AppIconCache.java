/*
 * Keeps a process-wide list of special apps, each an id string with decoded icon bytes, parsed
 * from the special_app_map value in the message-push data bridge. It turns a matching entry into a
 * Bitmap scaled for screen density. getInstance builds the single instance and loads the list
 * once, and getAppIcon then scans that list by numeric id.
 */
package com.uc.browser.core.messagemanagement;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.encoding.EncodingUtil;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.msgpush.MsgPushKeys;
import com.uc.browser.msgpush.RemoteBackgroundProcessDataBridge;
import com.uc.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppIconCache {
    public static AppIconCache instance;
    public List specialApps = new ArrayList();
    private final int version = 2;

    public AppIconCache() {
    }

    /**
     * Creates the instance lazily and loads the list only on that first call; later changes to the
     * stored map are read only when loadSpecialApps is called again.
     */
    public static AppIconCache getInstance() {
        if (instance == null) {
            instance = new AppIconCache();
            instance.loadSpecialApps();
        }
        return instance;
    }

    public final void loadSpecialApps() {
        int index = 0;
        String data = RemoteBackgroundProcessDataBridge.getInstance().getData(MsgPushKeys.SPECIAL_APPS).getString("special_app_map");
        // When the key holds no value, the current list is kept as it is rather than cleared.
        if (data != null) {
            this.specialApps.clear();
            // The map is a run of items split by the item separator, and each item is an id and an
            // encoded icon split by the data separator. Parts after the second are ignored, and
            // empty items or items with fewer than two parts are skipped.
            String[] items = data.split("<~item~:!1!>");
            int length = items.length;
            for (; index < length; index++) {
                String item = items[index];
                if (!StringUtil.isEmpty(item)) {
                    String[] parts = item.split("<~data~:!1!>");
                    if (parts != null && parts.length >= 2) {
                        // An item whose icon fails to decode is reported and left out, and parsing
                        // goes on with the next item.
                        try {
                            SpecialAppEntry entry = new SpecialAppEntry(this);
                            entry.appId = parts[0];
                            entry.iconData = EncodingUtil.decode(parts[1]);
                            this.specialApps.add(entry);
                        } catch (Exception exception) {
                            ErrorReporter.reportCaught();
                        }
                    }
                }
            }
        }
    }

    public final Bitmap getAppIcon(int appId) {
        Bitmap bitmap;
        for (SpecialAppEntry entry : (List<SpecialAppEntry>) this.specialApps) {
            int entryId;
            try {
                // Entries whose id text is not a number are skipped.
                entryId = Integer.parseInt(entry.appId);
            } catch (NumberFormatException e) {
                continue;
            }
            if (entryId != appId || entry.iconData == null) {
                continue;
            }
            // The first entry with a matching id and non-null icon bytes decides the result. If
            // its bytes do not decode, or decode to zero width, null is returned without trying
            // later entries.
            Bitmap decoded = BitmapFactory.decodeByteArray(entry.iconData, 0, entry.iconData.length);
            if (decoded == null) {
                bitmap = null;
            } else if (decoded.getWidth() <= 0) {
                bitmap = null;
            } else {
                // scale the icon to 70px at 240 dpi
                float scale = FeatureFlags.densityDpi / 240.0F * (70.0F / decoded.getWidth());
                // For example, at densityDpi 480 a 70-pixel-wide icon gets scale 2.0 and becomes
                // 140 pixels wide; height uses the same factor, so the aspect ratio holds.
                bitmap = BitmapUtils.scaleBitmap(decoded, (int) (decoded.getWidth() * scale), (int) (scale * decoded.getHeight()));
            }
            return bitmap;
        }
        bitmap = null;
        return bitmap;
    }
}
