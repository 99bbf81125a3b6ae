package com.uc.framework.ui.widget;

import android.os.Message;

/**
 * What the web window's widgets ask of the window controller: the current window's state, the
 * pending actions, and messages to send.
 */
public interface WidgetListener {
    boolean currentHasBackHistory();

    boolean currentHasForwardHistory();

    boolean currentCanZoomIn();

    boolean currentCanZoomOut();

    int windowCount();

    boolean handleBack();

    void dispatchPendingAction();

    void dispatchWindowAction();

    void refreshDevices();

    void closeWindowIfNoPanel();

    void startReadingMode();

    void stopReadingMode();

    void scheduleLoad();

    void applyScreenSensorMode(int mode);

    void sendMessageWithArgs(int event, int param);

    void sendMessage(Message message, long delay);
}
