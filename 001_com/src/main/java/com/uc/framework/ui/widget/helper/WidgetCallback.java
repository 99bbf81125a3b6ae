package com.uc.framework.ui.widget.helper;

public interface WidgetCallback {
}
