package com.uc.browser.webwindow;

/** A load a page asks to be dispatched (name) in the web view panel, of the given type. */
public final class DispatchTask {
    public final int type;
    public final DialogCallback panel;
    public final String name;

    public DispatchTask(int type, DialogCallback panel, String name) {
        this.type = type;
        this.panel = panel;
        this.name = name;
    }
}
