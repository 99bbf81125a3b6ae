package com.uc.framework.ui.widget.panel;

public interface PanelCallback {
}
