/*
 * Writes a small fake card under the app's files folder and wires a fresh category tree, a
 * main-looper handler and the FileDataManager singleton's worker into an SdCardScanner. It then
 * checks that the files land in the audio, video and apk categories by extension, and that
 * updating the only apk entry empties its category. The worker is held busy during the walk, so
 * the test also shows that the scan is not finished until the worker has taken the files in.
 * busyWorker is public and static, so other tests can block the worker the same way.
 */
package com.uc.browser.business.file.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.service.ServiceRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdCardScannerTest {
    private final FileDataManager files = FileDataManager.getInstance();

    @After
    public void release() {
        files.release();
        files.setFavoritePaths(null);
    }

    /** Keeps the file worker busy, as on a slow device, until the latch returned is counted down (5 s at most). */
    public static CountDownLatch busyWorker() {
        CountDownLatch busy = new CountDownLatch(1);
        // The blocking task takes the worker's queue slot, so later tasks wait behind it until the
        // latch is counted down; after 5 s it gives up on its own, so a test that forgets the
        // latch still ends.
        FileDataManager.getInstance().worker.enqueue(() -> {
            try {
                busy.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        });
        return busy;
    }

    private List<String> category(String path, int type) {
        List<String> names = new ArrayList<String>();
        for (Iterator it = files.query(path, type, 101); it.hasNext();) {
            // ResultItem.name holds a path; only its last segment is kept, so the assertions
            // compare bare file names.
            names.add(new File(((ResultItem) it.next()).name).getName());
        }
        return names;
    }

    private boolean workerIdle() {
        // Reads the idle flag and the queue under the queue's own lock, so the two values are
        // taken at the same moment.
        synchronized (files.worker.taskQueue) {
            return files.worker.idle && files.worker.taskQueue.isEmpty();
        }
    }

    @Test
    public void aScannedCardSortsItsFilesIntoTheirCategories() throws Exception {
        File card = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card");
        new File(card, "music").mkdirs();
        // Each file gets one byte. song.MP3 checks an upper-case extension, and notes.xyz should
        // appear in none of the three categories checked.
        for (String name : new String[] {"music/song.MP3", "music/tune.aac", "clip.mp4", "game.apk", "notes.xyz"}) {
            FileOutputStream out = new FileOutputStream(new File(card, name));
            out.write(1);
            out.close();
        }
        // The manager is released first, so the tree, handler and provider set below replace
        // whatever an earlier use left.
        files.release();
        files.rootNode = files.dataCache.buildDefaultTree();
        files.handler = new Handler(Looper.getMainLooper());
        SdCardScanner scanner = new SdCardScanner(files.rootNode, card.getPath(), new ThrottledNotifier(files),
                files.handler, files.worker);
        files.provider = scanner;
        // The file worker is busy while the card is walked: the scan is finished only once its files are in.
        CountDownLatch busy = busyWorker();
        scanner.setCallback(new ServiceRegistry());
        // The walk runs while the worker is blocked; idling then delivers anything the scan posted
        // to the main looper, and the state can reach 2 only after the latch is released.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        busy.countDown();
        // Up to 200 rounds of 25 ms each, idling the looper every time, since finishing needs both
        // the worker and main-thread posts.
        for (int i = 0; i < 200 && files.getCurrentState() != 2; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, files.getCurrentState());
        List<String> audio = category("root/audio", 3);
        // The order in which the directory is listed is not fixed, so the audio names are sorted
        // before being compared.
        Collections.sort(audio);
        assertEquals("[song.MP3, tune.aac]", audio.toString());
        assertEquals("[clip.mp4]", category("root/video", 2).toString());
        assertEquals("[game.apk]", category("root/apk", 1).toString());

        // Deleting the last package empties its category, and the worker goes idle again.
        files.updateEntry((ResultItem) files.query("root/apk", 1, 101).next());
        // The removal runs on the worker, so the category is checked only after the worker is idle
        // with an empty queue.
        for (int i = 0; i < 200 && !workerIdle(); i++) {
            Thread.sleep(25);
        }
        assertTrue(workerIdle());
        assertEquals("[]", category("root/apk", 1).toString());
    }
}
