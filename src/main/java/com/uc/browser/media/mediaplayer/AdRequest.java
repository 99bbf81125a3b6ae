package com.uc.browser.media.mediaplayer;

import com.uc.browser.media.myvideo.ad.AdItemList;

/**
 * Asks for the ads of a video.
 */
public class AdRequest extends PlayerRequest {
    /** Told of the ad list. */
    public interface Callback {
        void onAdLoaded(AdRequest request, AdItemList ads);

        void onAdFailed();
    }

    public String url;
    public String sourceTitle;
    public String episodeName;
    public int flag;
    public Callback callback;

    public AdRequest() {
        requestType = PlayerSourceKind.AD;
    }
}
