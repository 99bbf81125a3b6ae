/*
 * Drives the history window through the running browser. History entries are added by dispatching
 * 1044 with a title and a URL, and the window is brought up by 1268. Touches go to the activity's
 * decor view, and dialog buttons are found by their text. The first test opens a row's page,
 * deletes one row through its long-press menu, and clears the rest, checking the today count in
 * HistoryModel. The second test runs the same screen by day and then by night. It checks the pixel
 * at the bottom of the content against the list's ground color and the contrast of the empty
 * view's text.
 */
package com.uc.browser.core.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.HistoryModel;
import com.uc.browser.BrowserController;
import com.uc.browser.core.skinmgmt.SkinMgmtWindowTest;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeResources;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The history window with two visits: a tap opens one, a long press deletes one, Clear empties it; its ground. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class HistoryWindowTest {
    /**
     * Set at the start of each test. touch dispatches every event to it.
     */
    private View decor;

    /**
     * Runs before and after each test so browser start state does not pass from one test to the
     * next.
     */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void aRowOpensItsPageAndRowsAreDeletedAndCleared() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        decor = browser.activity.getWindow().getDecorView();
        // Each 1044 carries a title and a URL. The later counts show these two become today's
        // history entries.
        browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"First page", "http://127.0.0.1:9/one"});
        browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"Second page", "http://127.0.0.1:9/two"});
        browser.mDispatcher.sendMessage(1268);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebWindowControllerImplTest.bookmarksDone();
        // The rows under "Today": the newest first.
        touch(MotionEvent.ACTION_DOWN, 180, 0);
        // A down and an up at the same point with no hold form a tap. touch always sets x to 150,
        // and here y is 180.
        touch(MotionEvent.ACTION_UP, 180, 0);
        assertEquals("http://127.0.0.1:9/one", browser.webWindowHelper.currentWebWindow().getUrl());

        // The tapped row opened its page, so 1268 is sent again before using the rows.
        browser.mDispatcher.sendMessage(1268);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        WebWindowControllerImplTest.bookmarksDone();
        // Holding 1200 ms advances the looper 1300 ms between down and up, long enough to count as
        // a long press and bring up the row's menu dialog.
        touch(MotionEvent.ACTION_DOWN, 130, 1200);
        touch(MotionEvent.ACTION_UP, 130, 0);
        tap(ShadowDialog.getLatestDialog(), "Delete");
        // The prompt names the row it deletes.
        assertNotNull(WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Delete this history entry \"http://127.0.0.1:9/one\"?"));
        tap(ShadowDialog.getLatestDialog(), "OK");
        // Confirming the delete leaves one of the two entries for today.
        assertEquals(1, HistoryModel.getInstance().getToday().size());

        ((View) WebWindowControllerImplTest.findByText(decor, "Clear").getParent()).performClick();
        // Drains the click so the confirm dialog exists before its OK is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog(), "OK");
        assertEquals(0, HistoryModel.getInstance().getToday().size());
    }

    @Test
    public void withRowsAndEmptyTheWindowLiesOnTheListsGroundItsWordsReadingByDayAndUnderNight() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        decor = browser.activity.getWindow().getDecorView();
        // Pass 0 runs by day. Pass 1 switches to night first, then repeats the same steps.
        for (int night = 0; night < 2; night++) {
            if (night == 1) {
                SkinMgmtWindowTest.night(decor);
            }
            browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"First page", "http://127.0.0.1:9/one"});
            browser.mDispatcher.sendMessage(1268);
            WebWindowControllerImplTest.frames(decor, 1000);
            HistoryContentView content = WebWindowControllerImplTest.findShown(decor, HistoryContentView.class);
            // Read after any night switch, so each pass compares against the color for its own
            // mode.
            int ground = ThemeResources.getColor("baselist_bg_color");
            // Below the rows, and then behind the empty view, nothing under the window shows.
            assertEquals(ground, SkinMgmtWindowTest.pixel(content, 2, content.getHeight() - 2));
            ((View) WebWindowControllerImplTest.findByText(decor, "Clear").getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tap(ShadowDialog.getLatestDialog(), "OK");
            // Same pixel, checked after Clear, when the empty view has replaced the rows.
            assertEquals(ground, SkinMgmtWindowTest.pixel(content, 2, content.getHeight() - 2));
            for (int id : new int[] {R.id.historymanager_empty_view_history_no_record,
                    R.id.historymanager_empty_view_history_no_record_description}) {
                TextView words = (TextView) content.emptyView.findViewById(id);
                // Both empty-view texts must reach a contrast of at least 4.5 against the ground.
                assertTrue(SkinMgmtWindowTest.contrast(words.getCurrentTextColor(), ground) >= 4.5);
            }
            // Back is pressed at the end of the pass before the next pass sends 1044 and 1268
            // again.
            WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        }
    }

    /**
     * Uses the same time for down and event time, so a hold is only made by how far the looper
     * advances: 100 ms plus holdMillis. For example, a hold of 1200 gives 1300 ms.
     */
    private void touch(int action, int y, int holdMillis) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 150, y, 0);
        decor.dispatchTouchEvent(event);
        // The MotionEvent came from the obtain pool, so it is returned once dispatched.
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 + holdMillis));
    }

    private static void tap(Dialog dialog, String text) {
        // Looks up the view by its text under the dialog's decor and clicks it directly, then
        // drains the looper so any dialog opened by the click exists on return.
        WebWindowControllerImplTest.findByText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
