package com.uc.browser.media.myvideo.manager.download.source;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.data.DownloadTaskInfo;
import com.uc.browser.media.myvideo.manager.download.task.DownloadScheduler;

/**
 * Finds the url a video download fetches. A download that has its url is ready and goes to the
 * scheduler; one that has none cannot be resolved here and is marked failed.
 */
public final class SourceRequester {
    private SourceRequester() {
    }

    public static void request(DownloadTaskInfo info) {
        if (info == null) {
            return;
        }
        if (StringUtil.isEmpty(info.url)) {
            info.sourceState = SourceState.requestError.value;
        } else {
            info.sourceState = SourceState.ready.value;
        }
        DownloadScheduler.onSourceResolved(info);
    }
}
