/*
 * Callbacks that ExtendedMediaPlayer fires after setting a data source.
 */
package com.MelvaLor.media;

public abstract interface MediaSourceListener {
    public abstract void onUrlResolved(String loadedUrl);

    public abstract void onAgentResolved(String uAgent);

}
