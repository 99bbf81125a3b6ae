package com.uc.framework.ui.prompt;

/**
 * How page script dialogs show: as the browser's own panel dialogs, or as plain alerts when the
 * panel style is turned off with setPanelStyle.
 */
public final class JsDialogStyle {
    private static boolean initialized;
    private static boolean panelStyle;

    private JsDialogStyle() {
    }

    /** Takes the default style, the panel one, the first time. */
    public static synchronized void ensureInitialized() {
        if (!initialized) {
            panelStyle = true;
            initialized = true;
        }
    }

    public static synchronized boolean isPanelStyle() {
        return panelStyle;
    }

    public static synchronized void setPanelStyle(boolean panel) {
        panelStyle = panel;
        initialized = true;
    }
}
