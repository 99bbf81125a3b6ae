/*
 * Contract for source resolvers; as Runnables they can be submitted to an executor.
 */
package com.MelvaLor.media;

public interface UriResolver extends Runnable {
    void cancel();

    MediaSource getSource();

    void start();

    void stop();
}
