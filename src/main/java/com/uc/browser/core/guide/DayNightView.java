package com.uc.browser.core.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.uc.framework.WindowEventListener;

/**
 * The window of the day/night switch (mode 0 day to night, else night to day). When its scene has
 * played, the switch is confirmed to the host (108), which applies it and closes the window.
 */
public final class DayNightView extends GuideBaseView implements DayNightScene.Listener {
    public final int mode;
    public Bundle extras;
    public DayNightScene scene;

    public DayNightView(Context context, WindowEventListener listener, int mode) {
        super(context, listener);
        this.mode = mode;
    }

    public static ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onSceneFinished() {
        if (this.host != null) {
            this.host.confirmGuide(108);
        }
    }
}
