package com.uc.browser.webwindow;

import android.content.Context;

import com.uc.framework.AbstractContainer;

public class BrowserWindow extends AbstractContainer {
    public BrowserWindow(Context context, WebWindowController2 controller, WebWindowListener2 listener,
            WebWindowClient client, BackForwardListClient backForward) {
        super(context, controller);
    }
}
