/*
 * Robolectric UI tests of the push settings window: the browser is started through
 * WebWindowControllerImplTest, message 1051 is dispatched, and the row labelled
 * setting_facebook_push is clicked to open FacebookSettingsWindow. One test checks the defaults
 * written at start and the window on a device without the messaging service; the other checks a
 * device that has the service but lacks the add-on. Each test pops windows back to the
 * BrowserWindow at its end, and the start state is forgotten before and after each test.
 */
package com.MelvaLor.facebook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.uc.browser.BrowserController;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeResources;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FacebookSettingsTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        // Delegates to the shared helper so each test begins and ends with no started browser left
        // in this process; being both @Before and @After covers tests run in any order.
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void theStartSetsUpThePushAndSettingsOpenItsWindow() throws Exception {
        FacebookPushManager manager = FacebookPushManager.getInstance();
        // Clearing init and title makes the start do the push setup again, so the title check
        // below passes only if the start writes it.
        manager.prefs.putBoolean("init", false);
        manager.prefs.putString("title", null);
        assertNull(manager.prefs.getString("title"));
        BrowserController browser = WebWindowControllerImplTest.start();
        // Idling a second of main-looper time lets the work that the start posted to the main
        // looper run before the preferences are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The push's title and defaults are there before any push arrives.
        assertNotNull(manager.prefs.getString("title"));

        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        String label = ThemeResources.getString("setting_facebook_push");
        // When the string resource resolves empty, the text "facebook_push" is sought instead.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(browser.activity.getWindow().getDecorView(),
                label.isEmpty() ? "facebook_push" : label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have put the settings window on top of the window stack.
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof FacebookSettingsWindow);
        // A device without Google Play services: the window says so.
        assertNotNull(WebWindowControllerImplTest.findByText(browser.mWindowMgr.getCurrentWindow(), ThemeResources.getString(2668)));
        // A long-press on the push row shows its tip in a bubble.
        WebWindowControllerImplTest.findByClass(browser.mWindowMgr.getCurrentWindow(), PreloadItemView.class).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // findShown searches the decor view for a shown BubblePanel, which the long press must
        // have brought up.
        View bubble = WebWindowControllerImplTest.findShown(browser.activity.getWindow().getDecorView(), BubblePanel.class);
        assertNotNull(WebWindowControllerImplTest.findByText(bubble, ThemeResources.getString(2658)));
        // Closed again, as the next start in this process finds the same window stack.
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            // Each pass removes the top window with popWindow(false) until the browser window is
            // on top again.
            browser.mWindowMgr.popWindow(false);
        }
    }

    @Test
    public void withoutTheAddonTheWindowSaysSoAndCloseClosesIt() throws Exception {
        // A device with Google's messaging service, without the Facebook add-on.
        PackageInfo gsf = new PackageInfo();
        gsf.packageName = "com.google.android.gsf";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gsf);
        // The device is checked once a process, as in a new process here.
        ReflectionHelpers.setStaticField(GcmSupport.class, "checked", false);
        BrowserController browser = WebWindowControllerImplTest.start();
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(browser.activity.getWindow().getDecorView(),
                ThemeResources.getString("setting_facebook_push"))).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = browser.mWindowMgr.getCurrentWindow();
        // The window must show string 2665, and clicking the view that shows string 2664 must
        // close it.
        assertNotNull(WebWindowControllerImplTest.findByText(window, ThemeResources.getString(2665)));
        WebWindowControllerImplTest.findByText(window, ThemeResources.getString(2664)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the settings window has to be gone; whatever remains above the browser window is
        // popped below.
        assertFalse(browser.mWindowMgr.getCurrentWindow() instanceof FacebookSettingsWindow);
        while (!(browser.mWindowMgr.getCurrentWindow() instanceof BrowserWindow)) {
            browser.mWindowMgr.popWindow(false);
        }
    }
}
