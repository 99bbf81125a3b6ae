package com.uc.browser.media.mediaplayer;

import java.util.List;

/**
 * Told of the answer to a backup-source request.
 */
public interface SourceListener {
    void onSourceLoaded(String src, String title, SourceCallback callback, List urls);

    void onSourceFailed(String src, SourceCallback callback);
}
