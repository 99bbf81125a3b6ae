package com.uc.framework.ui.widget;

public interface BatteryCallbackHandler {
}
