package com.uc.browser.core.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.browser.BrowserController;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.DrawableButton;
import com.uc.browser.core.h.a.drawable.TextButtonDrawable;
import com.uc.browser.core.userguide.GuidePager;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** On a high-end device the first-run guide follows the licence once: skip, start, and the next launch has neither; no dialog asks at either start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideStartTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theGuideShowsOnceAfterTheLicence() throws Exception {
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(256);
        Activity first = launch();
        View decor = first.getWindow().getDecorView();
        assertNull(WebWindowControllerImplTest.findShown(decor, GuidePager.class));
        WebWindowControllerImplTest.findShownText(decor, first.getString(R.string.license_agree)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GuidePager guide = WebWindowControllerImplTest.findShown(decor, GuidePager.class);
        assertNotNull(guide);
        WebWindowControllerImplTest.frames(decor, 100);
        // Its first frame puts it on its first page.
        assertEquals(-guide.getWidth(), guide.offset);
        // A short, slow drag to the left springs back to the first page.
        drag(decor, guide, -guide.getWidth() / 8);
        assertEquals(-guide.getWidth(), guide.offset);
        // Skip runs to the last page, whose start button closes the guide.
        tap(decor, guide, 0, TextButtonDrawable.class);
        tap(decor, guide, guide.pages.length - 1, DrawableButton.class);
        assertNull(WebWindowControllerImplTest.findShown(decor, GuidePager.class));
        assertTrue(BrowserController.getInstance().mWindowMgr.getCurrentWindow() instanceof BrowserWindow);
        first.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity second = launch();
        decor = second.getWindow().getDecorView();
        assertNull(WebWindowControllerImplTest.findShownText(decor, second.getString(R.string.license_agree)));
        assertNull(WebWindowControllerImplTest.findShown(decor, GuidePager.class));
        // Neither start asked anything else (no damaged-files or store prompt).
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Activity launch() throws Exception {
        return WebWindowControllerImplTest.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** A finger's slow drag by dx across the guide's upper part. */
    private static void drag(View decor, GuidePager guide, int dx) {
        int x = guide.getWidth() / 2, y = guide.getHeight() / 4;
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_MOVE, x + dx * i / 4, y);
            WebWindowControllerImplTest.frames(decor, 100);
        }
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, x + dx, y);
        WebWindowControllerImplTest.frames(decor, 1500);
    }

    /** A finger's tap on the page's element of the type, then the guide's scroll. */
    private static void tap(View decor, GuidePager guide, int page, Class<? extends AnimatedDrawable> type) {
        Rect at = null;
        for (AnimatedDrawable element : guide.pages[page].getElements()) {
            at = type.isInstance(element) ? element.getDstRect() : at;
        }
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY());
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at.centerX(), at.centerY());
        WebWindowControllerImplTest.frames(decor, 1500);
    }
}
