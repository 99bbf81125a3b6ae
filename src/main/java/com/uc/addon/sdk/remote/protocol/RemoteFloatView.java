package com.uc.addon.sdk.remote.protocol;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A floating view that an add-on places over the browser window, keyed by the add-on's id.
 */
public class RemoteFloatView extends FrameLayout {
    public final String addonId;

    public RemoteFloatView(Context context, String addonId) {
        super(context);
        this.addonId = addonId;
    }
}
