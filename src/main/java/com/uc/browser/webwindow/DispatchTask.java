package com.uc.browser.webwindow;

/** A load a page asks to be dispatched (name) in the web view panel, of the given type. */
public final class DispatchTask {
    public final int type;
    public final ShellWebView panel;
    public final String name;

    public DispatchTask(int type, ShellWebView panel, String name) {
        this.type = type;
        this.panel = panel;
        this.name = name;
    }
}
