package com.uc.browser.core.launcher;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.browser.core.launcher.helper.LauncherHelper;
import com.uc.browser.core.launcher.panel.LauncherPanel;

/** The launcher's view. Building it makes it the launcher that LauncherHelper hands out. */
public class Launcher extends FrameLayout implements LauncherPanel {
    public Launcher(Context context) {
        super(context);
        LauncherHelper.setInstance(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
