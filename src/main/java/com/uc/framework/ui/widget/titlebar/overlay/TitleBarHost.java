package com.uc.framework.ui.widget.titlebar.overlay;

/**
 * The panel that hosts a title bar's overlay bar.
 */
public interface TitleBarHost {
}
