/*
 * Saves a page's cached video sources through PageVideoStore, reads them back from PrefStore under
 * "videocache"/"page_video_map", then removes the sources one by one. When the page's last source
 * is removed, the page itself is gone.
 */
package com.uc.browser.media.cache.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.PrefStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs with the plain android Application, so the context must be handed to AppContextHolder by
 * hand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageVideoStoreTest {
    /**
     * Every source gets lastUsed 1234, so the test can check that this field survives a save and
     * load.
     */
    private static VideoSource source(String url) {
        VideoSource source = new VideoSource();
        source.url = url;
        source.lastUsed = 1234L;
        return source;
    }

    @Test
    public void aPagesCachedVideosAreKeptUntilTheLastIsRemoved() {
        // Set before getInstance, so the store and PrefStore have a context.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        PageVideoStore store = PageVideoStore.getInstance();
        // as the video cache records a source of a page
        PageVideoInfo page = new PageVideoInfo();
        page.pageUrl = "http://v.example.com/p/1";
        page.length = 99L;
        page.videos.add(source("http://cdn.example.com/a.mp4"));
        page.videos.add(source("http://cdn.example.com/b.mp4"));
        // The page goes straight into the store's map under key "p1"; save() then writes the whole
        // map.
        store.pageMap.pages.put("p1", page);
        store.save();

        PageVideoMap stored = new PageVideoMap();
        // load fills the given map and returns true when the key was found.
        assertTrue(PrefStore.getInstance().load("videocache", "page_video_map", stored));
        PageVideoInfo read = (PageVideoInfo) stored.pages.get("p1");
        assertEquals("http://v.example.com/p/1", read.pageUrl);
        assertEquals(99L, read.length);
        assertEquals(2, read.videos.size());
        // The second source reads back with lastUsed 1234, the value it was saved with.
        assertEquals(1234L, ((VideoSource) read.videos.get(1)).lastUsed);

        // A new VideoSource with the same url removes the stored one, leaving only b.mp4.
        store.removeSources("p1", new VideoSource[] {source("http://cdn.example.com/a.mp4")});
        assertEquals(1, store.getPageInfo("p1").videos.size());
        store.removeSources("p1", new VideoSource[] {source("http://cdn.example.com/b.mp4")});
        // Removing the last source removes the page, so getPageInfo returns null.
        assertNull(store.getPageInfo("p1"));
    }
}
