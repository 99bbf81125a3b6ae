package com.uc.framework.ui.widget.panel.popup;

/**
 * Hears the value picked in a popup panel.
 */
public interface OnSelectListener {
    void onSelect(int value);
}
