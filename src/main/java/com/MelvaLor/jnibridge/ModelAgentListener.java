package com.MelvaLor.jnibridge;

/**
 * Receives the notifications of the native models: the notifier id, the data type and its data.
 */
public interface ModelAgentListener {
    void onNotify(int notifierId, int dataType, Object data);
}
