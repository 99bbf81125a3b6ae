package com.uc.browser.core.homepage;

import android.view.View;

import com.uc.browser.webwindow.ChromeClientCallback;
import com.uc.browser.webwindow.WebViewListener;

/** Gives a homepage web card the listeners its web view reports to. */
public interface HomepageWebManager {
    WebViewListener createWebViewListener(int type);

    ChromeClientCallback createChromeClientListener();

    View.OnLongClickListener getLongClickListener();
}
