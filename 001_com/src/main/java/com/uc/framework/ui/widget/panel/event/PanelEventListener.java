package com.uc.framework.ui.widget.panel.event;

public interface PanelEventListener {
}
