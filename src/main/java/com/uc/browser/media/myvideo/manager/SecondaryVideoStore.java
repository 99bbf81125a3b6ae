/*
 * Presents the history store's video list as my-video list items, one local item per VideoItem,
 * keyed by MyVideoKeys.localKey of its path. Reads and removals lock the shared list object
 * itself. Each change made here ends with notifyDataChanged on the history store, so its observers
 * refresh. Items are rebuilt on every list call, so each call returns a new list of new items that
 * the caller may sort or keep.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.MyVideoKeys;
import com.uc.browser.media.myvideo.PageVideoDetails;
import com.uc.browser.media.myvideo.data.VideoItem;
import com.uc.browser.media.myvideo.view.MyVideoItem;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * VideoStore over the videos found on the device (the my-video manager's list). Its keys are
 * MyVideoKeys local keys; keys of other stores are skipped.
 */
final class SecondaryVideoStore implements VideoStore {
    private final ObservableVideoManager owner;

    SecondaryVideoStore(ObservableVideoManager owner) {
        this.owner = owner;
    }

    private static List videos() {
        // Each call goes back through MyVideoServices, so every method works on the one history
        // store's list, and that list object is also the lock used below.
        return MyVideoServices.getHistoryStore().dataSource.videos;
    }

    @Override
    public void reload() {
        // Reloading only registers the owner as a history-store observer, because the data itself
        // is read live on each call.
        MyVideoServices.getHistoryStore().addObserver(owner);
    }

    @Override
    public void addListener(ObservableVideoManager listener) {
        MyVideoServices.getHistoryStore().addObserver(listener);
    }

    @Override
    public void removeListener(ObservableVideoManager listener) {
        MyVideoServices.getHistoryStore().removeObserver(listener);
    }

    private static List items() {
        List items = new ArrayList();
        // Copies under the list's own monitor, the same lock deleteGroups takes for its removals,
        // so a copy and a removal do not interleave.
        synchronized (videos()) {
            for (Object o : videos()) {
                VideoItem video = (VideoItem) o;
                MyVideoItem item = new MyVideoItem();
                item.key = MyVideoKeys.localKey(video.getPath());
                item.title = video.getTitle();
                item.filePath = video.getPath();
                item.size = video.size;
                item.time = video.modifiedTime;
                item.local = true;
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public List listSortedByScore() {
        List items = items();
        Collections.sort(items, new OwnerScoreComparator(null));
        return items;
    }

    @Override
    public List listSortedByTime() {
        List items = items();
        Collections.sort(items, new OwnerTimeComparator(null));
        return items;
    }

    private static VideoItem find(String key) {
        // Keys that parseLocalPath rejects with null, such as keys of other stores, make find
        // return null, so every key-taking method skips them.
        String path = MyVideoKeys.parseLocalPath(key);
        if (path == null) {
            return null;
        }
        synchronized (videos()) {
            for (Object o : videos()) {
                if (path.equals(((VideoItem) o).getPath())) {
                    return (VideoItem) o;
                }
            }
        }
        return null;
    }

    @Override
    public void deleteGroups(List keys, boolean deleteFiles) {
        if (keys == null) {
            return;
        }
        boolean changed = false;
        // Each key is looked up and removed on its own, taking the lock once per removal. A key
        // given twice finds nothing the second time and is skipped.
        for (Object key : keys) {
            VideoItem video = find((String) key);
            if (video != null) {
                synchronized (videos()) {
                    videos().remove(video);
                }
                if (deleteFiles) {
                    new File(video.getPath()).delete();
                }
                changed = true;
            }
        }
        // Observers are told once per call, and only when at least one key matched.
        if (changed) {
            MyVideoServices.getHistoryStore().notifyDataChanged();
        }
    }

    @Override
    public void deleteEpisodes(List keys, boolean deleteFiles) {
        deleteGroups(keys, deleteFiles);
    }

    @Override
    public void rename(String key, String title) {
        VideoItem video = find(key);
        // A null or empty title is ignored. The title is changed in place on the shared VideoItem,
        // so every later items() call shows it.
        if (video != null && StringUtil.isNotEmpty(title)) {
            video.title = title;
            MyVideoServices.getHistoryStore().notifyDataChanged();
        }
    }

    @Override
    public int count() {
        return videos().size();
    }

    /** A file on the device has no download to pause or resume. */
    @Override
    public void toggleState(String key) {
    }

    /** A file on the device shows the player's poster, not a made cover. */
    @Override
    public void updateCover(ServiceRegistry serviceRegistry, String key) {
    }

    @Override
    public String getFilePath(String key) {
        VideoItem video = find(key);
        return video == null ? null : video.getPath();
    }

    @Override
    public int countByFilter(PageVideoDetails filter) {
        // With no filter or no video uri nothing can match, so the count is 0. Otherwise it counts
        // videos whose url equals the uri; for example, two files saved from the same stream give
        // 2.
        if (filter == null || StringUtil.isEmpty(filter.videoUri)) {
            return 0;
        }
        int count = 0;
        synchronized (videos()) {
            for (Iterator it = videos().iterator(); it.hasNext(); ) {
                if (filter.videoUri.equals(((VideoItem) it.next()).getUrl())) {
                    count++;
                }
            }
        }
        return count;
    }
}
