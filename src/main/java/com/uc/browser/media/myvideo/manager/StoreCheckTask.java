/*
 * Writes the data that StoreRegisterTask gathered into the given user's PrefStore under
 * "my_video". The stores are written in a fixed order: favourites, then video and episode history,
 * then icons, then download-success groups, and cloud play last. Each step runs only while all
 * earlier writes succeeded, so the first failure stops the chain. An empty user id, a null map or
 * a missing entry counts as a failure. The result of the cloud-play write is not checked.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.data.CloudPlayData;
import com.uc.browser.media.myvideo.data.DownloadSuccessGroupData;
import com.uc.browser.media.myvideo.data.EpisodesPlayHistoryData;
import com.uc.browser.media.myvideo.data.FavouriteVideoData;
import com.uc.browser.media.myvideo.data.LocalVideoList;
import com.uc.browser.media.myvideo.data.VideoHistoryData;

import java.util.HashMap;

final class StoreCheckTask implements Runnable {
    final StoreRegisterTask owner;
    /**
     * Each map is keyed by the same store names StoreRegisterTask used when it filled them.
     */
    final HashMap favouriteMap;
    final HashMap historyMap;
    final HashMap iconMap;
    final HashMap downloadGroupMap;
    final HashMap cloudPlayMap;

    StoreCheckTask(StoreRegisterTask owner, HashMap favouriteMap, HashMap historyMap, HashMap iconMap, HashMap downloadGroupMap, HashMap cloudPlayMap) {
        this.owner = owner;
        this.favouriteMap = favouriteMap;
        this.historyMap = historyMap;
        this.iconMap = iconMap;
        this.downloadGroupMap = downloadGroupMap;
        this.cloudPlayMap = cloudPlayMap;
    }

    @Override
    public final void run() {
        // allSaved holds whether every save so far succeeded. groupSaved holds the download-group result and
        // stays false unless that save runs.
        boolean allSaved;
        boolean groupSaved = false;
        // The user id is read from the registering task at each step.
        String userId = this.owner.userId;
        HashMap favouriteMap = this.favouriteMap;
        // An empty user id or a null map fails the first step, so none of the later stores are
        // written.
        if (!StringUtil.isEmpty(userId) && favouriteMap != null) {
            FavouriteVideoData favouriteData = (FavouriteVideoData) favouriteMap.get("video_favourite");
            if (favouriteData == null) {
                allSaved = false;
            } else {
                allSaved = PrefStore.getUserStore(userId).write("my_video", "video_favourite", favouriteData);
            }
        } else {
            allSaved = false;
        }
        // Each further store is saved only while all earlier saves succeeded.
        if (allSaved) {
            String currentUserId = this.owner.userId;
            HashMap historyMap = this.historyMap;
            boolean historySaved;
            if (!StringUtil.isEmpty(currentUserId) && historyMap != null) {
                VideoHistoryData historyData = (VideoHistoryData) historyMap.get("video_history");
                EpisodesPlayHistoryData episodesData = (EpisodesPlayHistoryData) historyMap.get("episodes_history");
                if (historyData != null && episodesData != null) {
                    PrefStore userStore = PrefStore.getUserStore(currentUserId);
                    historySaved = userStore.write("my_video", "video_history", historyData);
                    // Episode history is written only after the video history write succeeded, and
                    // both must succeed for this step to pass.
                    if (historySaved) {
                        historySaved &= userStore.write("my_video", "episodes_history", episodesData);
                    }
                } else {
                    historySaved = false;
                }
            } else {
                historySaved = false;
            }
            allSaved &= historySaved;
        }
        if (allSaved) {
            String currentUserId = this.owner.userId;
            HashMap iconMap = this.iconMap;
            boolean iconSaved;
            // An empty user id fails this step, and so does a missing icon entry.
            if (StringUtil.isEmpty(currentUserId)) {
                iconSaved = false;
            } else {
                LocalVideoList iconData = (LocalVideoList) iconMap.get("video_icon");
                iconSaved = iconData == null ? false : PrefStore.getUserStore(currentUserId).write("my_video", "video_icon", iconData);
            }
            allSaved &= iconSaved;
        }
        if (allSaved) {
            String currentUserId = this.owner.userId;
            HashMap downloadGroupMap = this.downloadGroupMap;
            if (!StringUtil.isEmpty(currentUserId) && downloadGroupMap != null) {
                DownloadSuccessGroupData groupData = (DownloadSuccessGroupData) downloadGroupMap.get("video_download_success_group");
                // A missing group entry leaves groupSaved false, which blocks the cloud-play
                // write.
                if (groupData != null) {
                    groupSaved = PrefStore.getUserStore(currentUserId).write("my_video", "video_download_success_group", groupData);
                }
            }
            allSaved &= groupSaved;
        }
        if (allSaved) {
            String currentUserId = this.owner.userId;
            HashMap cloudPlayMap = this.cloudPlayMap;
            if (!StringUtil.isEmpty(currentUserId) && cloudPlayMap != null) {
                CloudPlayData cloudPlayData = (CloudPlayData) cloudPlayMap.get("cloud_play");
                // This is the last step, so its result is not used.
                PrefStore.getUserStore(currentUserId).write("my_video", "cloud_play", cloudPlayData);
            }
        }
    }
}
