package com.uc.browser.media.myvideo.data;

/**
 * One downloaded episode of a group: a DownloadTaskInfo whose groupId is its group's.
 */
public final class DownloadEpisodeInfo extends DownloadTaskInfo {
}
