/*
 * Checks that SourceManager switches a video to a backup url only once, for the source it is
 * tracking. The callback records every new url it is given, so the list shows exactly which
 * switches happened.
 */
package com.uc.browser.media.mediaplayer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceManagerTest {
    @Test
    public void aRepeatedOrUntrackedBackupResultSwitchesNothing() {
        final List switches = new ArrayList();
        SourceCallback callback = new SourceCallback() {
            @Override
            public void onSourceChanged(String newUrl, String oldUrl, String title) {
                switches.add(newUrl);
            }

            @Override
            public void onFinished(boolean success) {
            }
        };
        // System.nanoTime() makes the url unique, so the singleton holds no state from other tests
        // for it.
        String src = "http://127.0.0.1/video/" + System.nanoTime() + ".mp4";
        List backups = Arrays.asList(new String[]{"http://127.0.0.1/b1.mp4", "http://127.0.0.1/b2.mp4"});
        PlayerRequest running = new SourceRequest();
        // requestSource is called while PlayerManager holds one running SourceRequest; the list is
        // emptied right after, so the loaded results arrive with none.
        running.state = RequestState.running;
        PlayerManager.getInstance().relatedRequests.add(running);
        SourceManager.getInstance().requestSource(src, "Show", callback, 0);
        PlayerManager.getInstance().relatedRequests.clear();
        // The first result switches to the first backup, b1.
        SourceManager.getInstance().onSourceLoaded(src, "Show", callback, backups);
        // A repeat of the same result switches nothing.
        SourceManager.getInstance().onSourceLoaded(src, "Show", callback, backups);
        // A url that was never requested switches nothing; the list therefore ends as just b1.
        SourceManager.getInstance().onSourceLoaded(src + "?gone", "Show", callback, backups);
        assertEquals(Arrays.asList(new String[]{"http://127.0.0.1/b1.mp4"}), switches);
    }
}
