/*
 * Checks LocalVideoManager's scan of external storage. The test makes files with set modification
 * times, starts the scan, and polls the looper until the callback delivers one list. The list must
 * hold each video once, newest first, with an unfinished ".td" download named after its video.
 */
package com.uc.browser.media.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.uc.browser.media.myvideo.data.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalVideoManagerTest {
    /**
     * Writes 64 zero bytes, then sets the modification time that the scan sorts by.
     */
    private static File file(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[64]);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void theScanListsTheVideosOnTheDeviceOnceEachNewestFirst() throws Exception {
        // Marks external storage as mounted before the scan looks at it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        // DCIM and Movies are walked with the rest of the storage, not a second time.
        file(new File(root, "DCIM"), "older.mp4", 1000000000000L);
        file(new File(root, "Movies"), "newer.3gp", 1200000000000L);
        file(root, "notes.txt", 1300000000000L);
        // Another downloader's unfinished file is listed under its video's name; a name that merely
        // ends in the same letters is not.
        file(new File(root, "Download"), "clip.mp4.td", 1100000000000L);
        // notes.xtd has the newest time but must not be listed.
        file(new File(root, "Download"), "notes.xtd", 1300000000000L);

        final List<List> found = new ArrayList<List>();
        LocalVideoManager.getInstance().startScan(new ScanCallback() {
            @Override
            public void onListReady(List list) {
                found.add(list);
            }
        });
        // Polls up to 200 rounds of 25 ms, about 5 seconds, idling the looper each round so the
        // callback can run.
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One list exactly, so the callback ran once.
        assertEquals(1, found.size());
        List<String> paths = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();
        for (Object item : found.get(0)) {
            paths.add(new File(((VideoItem) item).path).getName());
            titles.add(((VideoItem) item).title);
        }
        // Newest first: 1.2e12, then 1.1e12, then 1.0e12; each video appears once.
        assertEquals("[newer.3gp, clip.mp4.td, older.mp4]", paths.toString());
        // The title of the unfinished file drops ".td": "clip.mp4.td" becomes "clip.mp4".
        assertEquals("clip.mp4", titles.get(1));
    }
}
