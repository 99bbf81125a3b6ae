package com.uc.framework;

import android.os.Message;

/**
 * Something that handles the dispatcher's messages, sent and synchronous.
 */
public interface MessageHandler {
    void handleMessage(Message msg);

    Object handleMessageSync(Message msg);
}
