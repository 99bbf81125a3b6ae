package com.uc.browser.core.bookmark;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.uc.browser.BrowserController;
import com.uc.browser.webwindow.WebWindowController2Test;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A page added from the menu is listed in the bookmark window, and its edit form saves a new title. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BookmarkWindowTest {
    private View decor;

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Test
    public void aPageAddedFromTheMenuIsListedAndEdited() throws Exception {
        BrowserController browser = WebWindowController2Test.start();
        decor = browser.activity.getWindow().getDecorView();
        browser.mDispatcher.sendMessage(1106, "http://127.0.0.1:9/first");
        browser.mDispatcher.sendMessage(1062);
        browser.mDispatcher.sendMessage(1267);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(BookmarkStore.containsUrl("http://127.0.0.1:9/first"));

        touch(MotionEvent.ACTION_DOWN, 1200);
        touch(MotionEvent.ACTION_UP, 0);
        WebWindowController2Test.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit bookmark")
                .performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(WebWindowController2Test.findByClass(decor, CheckBox.class).isChecked());
        WebWindowController2Test.findByClass(decor, EditText.class).setText("Renamed");
        WebWindowController2Test.findByText(decor, "OK").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(WebWindowController2Test.findByText(decor, "Renamed"));
    }

    private void touch(int action, int holdMillis) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 150, 75, 0);
        decor.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 + holdMillis));
    }
}
