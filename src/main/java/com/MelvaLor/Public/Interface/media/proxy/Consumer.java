package com.MelvaLor.Public.Interface.media.proxy;

/**
 * Reads a source fragment: told when data is buffered and when the fragment failed.
 */
public interface Consumer {
    void onDataReady();

    /** detail: the error comes with a detailed reason from the download. */
    void onSourceFragmentError(int errorCode, boolean detail);
}
