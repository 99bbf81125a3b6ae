package com.uc.framework.ui.widget;

/**
 * Hears the zoom in and zoom out buttons.
 */
public interface ZoomWidgetListener {
    void onZoomIn();

    void onZoomOut();
}
