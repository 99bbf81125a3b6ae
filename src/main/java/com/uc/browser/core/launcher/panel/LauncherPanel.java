package com.uc.browser.core.launcher.panel;

import android.view.View;

/** The launcher as the web window controller hands it out. */
public interface LauncherPanel {
    View getView();
}
