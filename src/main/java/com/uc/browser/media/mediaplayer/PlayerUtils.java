package com.uc.browser.media.mediaplayer;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.uc.framework.theme.ThemeResources;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Small helpers of the player.
 */
final class PlayerUtils {
    private PlayerUtils() {
    }

    /**
     * The qualities a source offers. Entries may be qualities, their names ("super" for superHigh),
     * or their ordinals; unknown ones are skipped.
     */
    static Set toQualitySet(ArrayList resolutions) {
        Set set = new HashSet();
        if (resolutions != null) {
            for (Object value : (List) resolutions) {
                DownloadQuality quality = null;
                if (value instanceof DownloadQuality) {
                    quality = (DownloadQuality) value;
                } else if (value instanceof Number) {
                    int ordinal = ((Number) value).intValue();
                    if (ordinal >= 0 && ordinal < DownloadQuality.values().length) {
                        quality = DownloadQuality.values()[ordinal];
                    }
                } else if (value != null) {
                    String name = value.toString().trim();
                    // The server names the top quality "super".
                    if ("super".equalsIgnoreCase(name)) {
                        quality = DownloadQuality.superHigh;
                    }
                    for (DownloadQuality q : DownloadQuality.values()) {
                        if (q.name().equalsIgnoreCase(name)) {
                            quality = q;
                        }
                    }
                }
                if (quality != null) {
                    set.add(quality);
                }
            }
        }
        return set;
    }

    /** The theme image of that name, or null for no name. */
    static Drawable loadDrawable(String name) {
        return name == null ? null : ThemeResources.getDrawable(name);
    }

    /** Sets the window brightness (0..1, or negative for the system value). */
    static void setBrightness(Activity activity, float brightness) {
        if (activity != null && activity.getWindow() != null) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = brightness;
            activity.getWindow().setAttributes(params);
        }
    }

    /** The URI of a play address, or null when it is not one. */
    static URI toUri(String uri) {
        try {
            return new URI(uri);
        } catch (Exception e) {
            return null;
        }
    }
}
