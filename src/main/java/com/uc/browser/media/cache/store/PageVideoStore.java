/*
 * Process-wide holder of the page-to-videos map. It loads the map once from preferences under
 * "videocache"/"page_video_map" and writes the whole map back on save. removeSources and direct
 * edits through pageMap change only memory until save is called.
 */
package com.uc.browser.media.cache.store;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.PrefStore;

public class PageVideoStore {
    public static final String TAG = PageVideoStore.class.getName();
    private static PageVideoStore instance = null;
    public PageVideoMap pageMap = null;
    private PrefStore settings = null;

    /**
     * Starts with an empty map and replaces it only when the stored map loads successfully.
     */
    private PageVideoStore() {
        PageVideoMap pageVideoMap;
        this.settings = PrefStore.getInstance();
        this.pageMap = new PageVideoMap();
        PageVideoMap loaded = new PageVideoMap();
        if (this.settings.load("videocache", "page_video_map", loaded)) {
            pageVideoMap = loaded;
        } else {
            pageVideoMap = null;
        }
        if (pageVideoMap != null) {
            this.pageMap = pageVideoMap;
        }
    }

    /**
     * Creates the instance on first call; both locks are on the class object.
     */
    public static synchronized PageVideoStore getInstance() {
        PageVideoStore pageVideoStore;
        synchronized (PageVideoStore.class) {
            if (instance == null) {
                instance = new PageVideoStore();
            }
            pageVideoStore = instance;
        }
        return pageVideoStore;
    }

    public final void save() {
        this.settings.write("videocache", "page_video_map", this.pageMap);
    }

    /**
     * Removes entries equal to the given ones, that is, with the same URL. If the page is left
     * with no sources, its key is dropped from the map. Nothing is saved here.
     */
    public final void removeSources(String pageKey, VideoSource[] sources) {
        UCAssert.mustNotEmpty(pageKey);
        UCAssert.mustNotNull(sources);
        if (sources.length > 0) {
            PageVideoInfo pageInfo = getPageInfo(pageKey);
            if (pageInfo != null && pageInfo.videos.size() > 0) {
                for (VideoSource remove : sources) {
                    pageInfo.videos.remove(remove);
                }
                if (pageInfo.videos.size() <= 0) {
                    UCAssert.mustNotEmpty(pageKey);
                    PageVideoMap pageVideoMap = this.pageMap;
                    pageVideoMap.pages.remove(pageKey);
                }
            }
        }
    }

    public final PageVideoInfo getPageInfo(String pageKey) {
        return (PageVideoInfo) this.pageMap.pages.get(pageKey);
    }
}
