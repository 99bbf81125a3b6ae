package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeResources;

/**
 * The network icon of the top bar.
 */
public final class NetworkIcon extends ImageView {
    public static final int wifi = 1;
    public static final int mobile = 2;
    public static final int local = 3;

    private int icon;

    public NetworkIcon(Context context) {
        super(context);
        setIcon(wifi);
    }

    public void setIcon(int icon) {
        this.icon = icon;
        String name;
        switch (icon) {
            case mobile:
                name = "media_image_mobile.png";
                break;
            case local:
                name = "media_image_local.png";
                break;
            default:
                name = "media_image_wlan.png";
                break;
        }
        setImageDrawable(ThemeResources.getDrawable(name));
    }

    public int getIcon() {
        return icon;
    }
}
