package com.uc.framework.ui.widget;

/**
 * Hears the events of the home page's widgets (the home page mask keeps one).
 */
public interface WidgetEventListener {
}
