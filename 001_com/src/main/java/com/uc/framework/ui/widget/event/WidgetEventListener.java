package com.uc.framework.ui.widget.event;

public interface WidgetEventListener {
}
