package com.uc.browser.media.myvideo;

/**
 * The switch tables of VideoRequester: request kind (counted from 1) to its case, and video
 * quality ordinal to its case (counted from 1).
 */
final class VideoRequestSwitchMap {
    static final int[] requestType = new int[16];
    static final int[] $SwitchMap$com$uc$browser$media$mediaplayer$DownloadQuality = new int[8];

    static {
        for (int i = 0; i < requestType.length; i++) {
            requestType[i] = i + 1;
        }
        for (int i = 0; i < $SwitchMap$com$uc$browser$media$mediaplayer$DownloadQuality.length; i++) {
            $SwitchMap$com$uc$browser$media$mediaplayer$DownloadQuality[i] = i + 1;
        }
    }

    private VideoRequestSwitchMap() {
    }
}
