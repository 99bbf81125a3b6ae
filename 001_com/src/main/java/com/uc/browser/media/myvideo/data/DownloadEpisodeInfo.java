package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;

/**
 * One downloaded episode of a group: a DownloadTaskInfo whose groupId is its group's.
 */
public final class DownloadEpisodeInfo extends DownloadTaskInfo {
    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new DownloadEpisodeInfo() : null;
    }
}
