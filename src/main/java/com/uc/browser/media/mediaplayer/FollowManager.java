package com.uc.browser.media.mediaplayer;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;

/**
 * Preloads the next video of a related list while the current one plays on Wi-Fi: its source is
 * requested ahead, so it starts at once. One preload at a time.
 */
final class FollowManager {
    private static MediaTask preloadTask;
    private static FlvRequest preloadRequest;

    private FollowManager() {
    }

    /** Off only when the cloud setting "v_rela_preload" is 0. */
    static boolean isEnabled() {
        return CloudConfig.getInt("v_rela_preload") != 0;
    }

    /** Requests the source of the task unless the same page is already preloading. */
    static synchronized void preload(MediaTask task) {
        if (task == null || (preloadTask != null && StringUtil.isEqual(preloadTask.pageUrl, task.pageUrl))) {
            return;
        }
        cancelPreload();
        preloadTask = task;
        FlvRequest request = new FlvRequest();
        request.kind = PlayerSourceKind.preload;
        request.sourceType = PlayerSourceType.SELECT_EPISODES;
        request.event = PlayerSourceType.SELECT_EPISODES;
        request.url = task.pageUrl;
        request.pageUrl = task.pageUrl;
        request.title = task.title;
        request.quality = task.quality;
        request.task = task;
        // The resolved URIs are kept on the preloaded task.
        request.callback = new FlvCallback() {
            @Override
            public void onFlvParsed(FlvRequest flvRequest, java.util.HashMap result) {
                flvRequest.task.applyResponse(flvRequest, result);
            }

            @Override
            public void onFlvFailed(FlvRequest flvRequest, int errorCode) {
                synchronized (FollowManager.class) {
                    if (flvRequest == preloadRequest) {
                        cancelPreload();
                    }
                }
            }
        };
        preloadRequest = request;
        PlayerManager.getInstance().addRequest(request);
    }

    /** True when the page was preloaded (its request is sent) for the given play URL's page. */
    static synchronized boolean isPreloaded(String playUrl, String pageUrl) {
        return preloadTask != null && !StringUtil.isEmpty(pageUrl) && pageUrl.equals(preloadTask.pageUrl)
                && preloadRequest != null && preloadRequest.state != RequestState.waiting;
    }

    /** Drops the preload; a request still waiting is not sent. */
    static synchronized void cancelPreload() {
        if (preloadRequest != null && preloadRequest.state == RequestState.waiting) {
            preloadRequest.state = RequestState.interrupted;
        }
        preloadRequest = null;
        preloadTask = null;
    }

    /** The related video with that hash was started: its preload is done. */
    static synchronized void clear(String hashId) {
        if (preloadTask != null && StringUtil.isEqual(preloadTask.sourceHash, hashId)) {
            preloadTask = null;
            preloadRequest = null;
        }
    }

    static void release() {
        cancelPreload();
    }
}
