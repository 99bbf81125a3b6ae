package com.uc.framework;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad view of a web window: the ad service is not part of this build, so the view
 * stays empty and takes no room.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
