package com.MelvaLor.Public.Interface.media.proxy;

import java.nio.ByteBuffer;

/**
 * A byte range of a source that the proxy serves to a consumer: the consumer reads from the buffer
 * beforeRead hands out and reports with afterRead how much it took.
 */
public interface SourceFragment {
    Consumer getConsumer();

    SourceFragment setConsumer(Consumer consumer);

    void open();

    void close();

    Range getRange();

    long length();

    ByteBuffer beforeRead();

    int afterRead();

    boolean exhaust();

    int dataSize();

    boolean empty();

    boolean haveData();

    String brief();

    SourceInfo getSourceInfo();

    void setMaxAttempts(int maxAttempts);
}
