package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.PageVideoDetails;
import com.uc.framework.service.ServiceRegistry;

import java.util.List;

/**
 * A store of the my-video list: its items (MyVideoItem, keyed by MyVideoKeys) and what the list
 * does to them.
 */
interface VideoStore {
    void reload();

    void addListener(ObservableVideoManager listener);

    void removeListener(ObservableVideoManager listener);

    List listSortedByScore();

    List listSortedByTime();

    /** deleteFiles: the files go too. */
    void deleteGroups(List keys, boolean deleteFiles);

    void deleteEpisodes(List keys, boolean deleteFiles);

    void rename(String key, String title);

    int count();

    /** Pauses a running download, resumes a paused one. */
    void toggleState(String key);

    void updateCover(ServiceRegistry serviceRegistry, String key);

    String getFilePath(String key);

    /** How many items are the video the filter describes. */
    int countByFilter(PageVideoDetails filter);
}
