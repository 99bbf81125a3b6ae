/*
 * Builds five maps, one each for the favourite, history, icon, download-success and cloud-play
 * services. Each map holds fresh data objects loaded from that service's store and keyed by the
 * name used to load them. The history map holds two entries, for video history and episode
 * history. The maps and this task go to a StoreCheckTask posted on the background executor, and
 * that task reads userId from here.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.browser.media.myvideo.data.CloudPlayData;
import com.uc.browser.media.myvideo.data.DownloadSuccessGroupData;
import com.uc.browser.media.myvideo.data.EpisodesPlayHistoryData;
import com.uc.browser.media.myvideo.data.FavouriteVideoData;
import com.uc.browser.media.myvideo.data.LocalVideoList;
import com.uc.browser.media.myvideo.data.VideoHistoryData;
import com.uc.browser.media.myvideo.data.VideoIconStore;

import java.util.HashMap;

/**
 * Loads the shared "my_video" stores and hands their data to a {@link StoreCheckTask}
 * that saves it under the given user.
 */
final class StoreRegisterTask implements Runnable {
    /**
     * StoreCheckTask reads this at every step, and an empty value makes its first step fail.
     */
    final String userId;

    StoreRegisterTask(String userId) {
        this.userId = userId;
    }

    @Override
    public final void run() {
        FavouriteVideoStore favouriteStore = MyVideoServices.getFavouriteStore();
        HashMap favouriteMap = new HashMap();
        FavouriteVideoData favouriteData = new FavouriteVideoData();
        // A new data object is filled from the store rather than taking the service's own data
        // field.
        favouriteStore.store.load("my_video", "video_favourite", favouriteData);
        favouriteMap.put("video_favourite", favouriteData);
        MyVideoManager historyStore = MyVideoServices.getHistoryStore();
        HashMap historyMap = new HashMap();
        VideoHistoryData historyData = new VideoHistoryData();
        historyStore.store.load("my_video", "video_history", historyData);
        EpisodesPlayHistoryData episodesPlayHistoryData = new EpisodesPlayHistoryData();
        historyStore.store.load("my_video", "episodes_history", episodesPlayHistoryData);
        historyMap.put("video_history", historyData);
        historyMap.put("episodes_history", episodesPlayHistoryData);
        VideoIconStore iconStore = MyVideoServices.getIconStore();
        HashMap iconMap = new HashMap();
        LocalVideoList localVideoList = new LocalVideoList();
        iconStore.store.load("my_video", "video_icon", localVideoList);
        iconMap.put("video_icon", localVideoList);
        DownloadSuccessGroupStore successGroupStore = MyVideoServices.getDownloadManager().getSuccessGroupStore();
        HashMap downloadGroupMap = new HashMap();
        DownloadSuccessGroupData successGroupData = new DownloadSuccessGroupData();
        successGroupStore.store.load("my_video", "video_download_success_group", successGroupData);
        downloadGroupMap.put("video_download_success_group", successGroupData);
        CloudPlayManager cloudPlayManager = MyVideoServices.getCloudPlayManager();
        HashMap cloudPlayMap = new HashMap();
        CloudPlayData cloudPlayData = new CloudPlayData();
        cloudPlayManager.store.load("my_video", "cloud_play", cloudPlayData);
        cloudPlayMap.put("cloud_play", cloudPlayData);
        // Map keys must match the ones StoreCheckTask reads; a wrong key shows up there as a
        // missing entry and stops the chain.
        BackgroundTaskExecutor.post(0, new StoreCheckTask(this, favouriteMap, historyMap, iconMap, downloadGroupMap, cloudPlayMap));
    }
}
