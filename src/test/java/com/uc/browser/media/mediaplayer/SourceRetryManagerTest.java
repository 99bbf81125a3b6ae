/*
 * Checks SourceRetryManager's limit of two retries for each page and reason, and the one-second
 * delay before a retry runs. The retry returns true when it schedules the runnable and false when
 * it refuses it.
 */
package com.uc.browser.media.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceRetryManagerTest {
    @Test
    public void aFailedRequestIsRetriedTwiceASecondApartPerPageAndReason() {
        final AtomicInteger runs = new AtomicInteger();
        Runnable again = new Runnable() {
            @Override
            public void run() {
                runs.incrementAndGet();
            }
        };
        SourceRetryManager retries = SourceRetryManager.getInstance();
        // System.nanoTime() gives a page the singleton has no count for.
        String page = "http://127.0.0.1/show/" + System.nanoTime();
        assertTrue(retries.retry(page, "Show", again, RetryReason.episodes));
        // After 900 ms of looper time the retry has not run; by 1100 ms it has run once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, runs.get());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, runs.get());
        // This is the second episodes retry for the page, so it is still allowed.
        assertTrue(retries.retry(page, "Show", again, RetryReason.episodes));
        // quality keeps its own count, so it is allowed too.
        assertTrue(retries.retry(page, "Show", again, RetryReason.quality));
        // A third episodes retry is refused.
        assertFalse(retries.retry(page, "Show", again, RetryReason.episodes));
        // After a refusal, episodes is allowed again.
        assertTrue(retries.retry(page, "Show", again, RetryReason.episodes));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Runs are 1 from the first retry, plus those scheduled by the three later retries that
        // returned true, giving 4.
        assertEquals(4, runs.get());
    }
}
