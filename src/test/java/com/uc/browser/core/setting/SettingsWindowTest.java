/*
 * Exercises the settings window through its rows. Each test starts the browser and posts
 * dispatcher message 1051, after which the current window is used as DefaultBrowserWindow. It then
 * clicks a row found by key and answers the popup or dialog the row shows. Checks cover the stored
 * SettingModel value and its effect on the activity, the page's WebView settings, the engine's
 * user agent or the stored data. Helpers switch the shadow network type with a connectivity
 * broadcast, load a page and read whether its WebView loads images, tick Clear data's boxes from a
 * string of flags, and tap a view with touches at its centre. Every test resets the browser's
 * start before and after.
 */
package com.uc.browser.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.service.NetworkStateChangeReceiver;
import com.MelvaLor.webkit.UCBrowserSettings;
import com.uc.base.util.device.DeviceInfo;
import com.uc.browser.BrowserController;
import com.uc.data.store.DataStore;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.core.setting.view.LocalSettingWindow;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;
import com.uc.framework.ui.widget.toolbar.ToolBarWindowItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The settings window: a row's choice is stored and followed; Reset brings the defaults back. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SettingsWindowTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void rotationIsFollowedAndResetRestoresTheDefaults() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        Activity activity = browser.activity;
        // Idling after the post lets the settings window become current before the cast below.
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        DefaultBrowserWindow settings = (DefaultBrowserWindow) browser.getCurrentWindow();

        settings.findItem("KEY_ROTATESCREEN").performClick();
        // The row answers with a popup of choices; the latest popup window the shadow application
        // recorded is that list.
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebWindowControllerImplTest.findByText(choices.getContentView(), "Portrait").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Portrait is applied to the activity at once and stored as "1" under ScreenSensorMode.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals("1", SettingModel.getValueByKey("ScreenSensorMode"));

        // Changed directly in the model, not through its row, so the reset is seen to restore a
        // value however it was set.
        SettingModel.setValueByKey("ImageQuality", "0");
        // The exit dialog's "don't ask again" is asked again after the reset.
        SettingFlags.setFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS, true);
        // Reset asks for confirmation; its dialog's positive button confirms.
        settings.findItem("reset_settings").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", SettingModel.getValueByKey("ImageQuality"));
        // "-1" is the value after reset, against the "1" that Portrait stored above.
        assertEquals("-1", SettingModel.getValueByKey("ScreenSensorMode"));
        assertFalse(SettingFlags.getFlag(SettingFlags.FLAG_EXIT_DIALOG_NO_TIPS));
    }

    @Test
    public void hardwareAccelerationRestartsTheBrowserWhenTheUserAgrees() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("OpenHWAC").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The roll dialog's yes button agrees. The value is stored and the activity is finishing,
        // with no looper idle between click and checks.
        ShadowDialog.getLatestDialog().findViewById(RollDialogBuilder.ID_BUTTON_YES).performClick();
        assertEquals("1", SettingModel.getValueByKey("OpenHWAC"));
        // A finishing activity is how the restart shows here; no new activity is looked for.
        assertTrue(browser.activity.isFinishing());
    }

    @Test
    public void aLanguageChosenInSettingsIsKeptAndTheBrowserRestartsIntoIt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("local").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((LocalSettingWindow) browser.getCurrentWindow()).findItem("SystemSettingLang").performClick();
        // The language row opens a popup whose choice is clicked by the language's own name.
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebWindowControllerImplTest.findByText(choices.getContentView(), "Tiếng Việt").performClick();
        // Confirming stores the language code "vi" and finishes the activity so the browser
        // restarts into it.
        ShadowDialog.getLatestDialog().findViewById(RollDialogBuilder.ID_BUTTON_YES).performClick();
        assertEquals("vi", SettingModel.getValueByKey("SystemSettingLang"));
        assertTrue(browser.activity.isFinishing());
    }

    @Test
    public void theUaSwitcherListsTheSitesAsMobileAndKeepsTheChosenVersion() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The site list as the data service stores it.
        DataStore.write("inter_special_site_ua_list", "specialua^|^google||lite\n".getBytes("UTF-8"));
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("ua_switcher").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Climbs two parents from the site's text to the view holding both its name and its
        // current version label.
        View google = (View) WebWindowControllerImplTest.findByText((View) browser.getCurrentWindow(), "google").getParent().getParent();
        // A listed site with no version chosen yet shows as Mobile.
        assertNotNull(WebWindowControllerImplTest.findByText(google, "Mobile"));
        google.performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebWindowControllerImplTest.findByText(choices.getContentView(), "Desktop").performClick();
        // The choice is stored per site as InterDesktopUA in the switcher's map.
        assertEquals("InterDesktopUA", SettingModel.getUATypesInUASwitcher().get("google"));
        // the user agent that the engine sends for the site's pages
        assertEquals(DeviceInfo.getUserAgent(DeviceInfo.UA_DESKTOP), UCBrowserSettings.getInstance().getUserAgent("http://www.google.com/", null));
    }

    @Test
    public void pagesLoadWithoutImagesOnceNoImagesIsChosenAndAfterARestart() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The page's WebView is kept in renderer, so the check after the choice reads the same
        // view's settings.
        BrowserWindow page = browser.webWindowHelper.currentWebWindow();
        page.loadUrl("file:///nowhere/a.html");
        shadowOf(Looper.getMainLooper()).idle();
        android.webkit.WebView renderer = WebWindowControllerImplTest.findByClass(page, android.webkit.WebView.class);
        // Images load by default before any choice is made.
        assertTrue(renderer.getSettings().getLoadsImagesAutomatically());
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("ImageQuality").performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebWindowControllerImplTest.findByText(choices.getContentView(), "No images").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A further load follows the choice before the same WebView's settings are read again.
        page.loadUrl("file:///nowhere/b.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renderer.getSettings().getLoadsImagesAutomatically());

        // A restart: a new process, whose engine has no settings yet.
        forgetTheStart();
        // The engine's ImageQuality value is cleared, so only the stored setting can bring
        // no-images back on the next start.
        UCBrowserSettings.getInstance().setStringValue("ImageQuality", null);
        // A fresh start gives a current page whose own WebView is checked below.
        page = WebWindowControllerImplTest.start().webWindowHelper.currentWebWindow();
        page.loadUrl("file:///nowhere/c.html");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WebWindowControllerImplTest.findByClass(page, android.webkit.WebView.class).getSettings().getLoadsImagesAutomatically());
    }

    @Test
    public void withSmartNoImagePagesFollowTheNetworkWithoutImagesOnMobileAndWithTheChosenOnesOnWifi() throws Exception {
        // Set before the start, so the start sees mobile data.
        network(ConnectivityManager.TYPE_MOBILE);
        BrowserController browser = WebWindowControllerImplTest.start();
        // The start registers its receivers of the system's broadcasts a second after it ends.
        for (int i = 0; i < 150 && shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof NetworkStateChangeReceiver); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        BrowserWindow page = browser.webWindowHelper.currentWebWindow();
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        DefaultBrowserWindow settings = (DefaultBrowserWindow) browser.getCurrentWindow();
        // Smart no-image is switched on while no ImageQuality has been chosen in this start.
        settings.findItem("KEY_SMART_NOPIC").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No quality was ever chosen: pages load without images on mobile data, and with the default quality on Wi-Fi.
        assertFalse(loadsImages(page, "file:///nowhere/m.html"));
        // Each network call broadcasts and idles first, so the load inside loadsImages meets the
        // new network.
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(loadsImages(page, "file:///nowhere/w.html"));
        network(ConnectivityManager.TYPE_MOBILE);
        // Low quality is chosen while on mobile data, where pages still load without images.
        settings.findItem("ImageQuality").performClick();
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WebWindowControllerImplTest.findByText(choices.getContentView(), "Low quality").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loadsImages(page, "file:///nowhere/a.html"));
        // The phone moves to Wi-Fi, and back, during the run.
        network(ConnectivityManager.TYPE_WIFI);
        assertTrue(loadsImages(page, "file:///nowhere/b.html"));
        network(ConnectivityManager.TYPE_MOBILE);
        assertFalse(loadsImages(page, "file:///nowhere/c.html"));
    }

    /** The phone's network is now of this type, which Android tells with its broadcast. */
    private static void network(int type) {
        // The shadow manager's active network becomes a connected one of the given type, with
        // subtype 0 and marked available.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        // Receivers learn of the change only from this broadcast; idling delivers it before the
        // caller loads a page.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loadsImages(BrowserWindow page, String url) {
        // Loads and idles, so the WebView settings read next are those in force for this load.
        page.loadUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        return WebWindowControllerImplTest.findByClass(page, android.webkit.WebView.class).getSettings().getLoadsImagesAutomatically();
    }

    @Test
    public void clearDataClearsTheKindsTickedInEachWindowAndKeepsTheOthers() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // Message 1044 carries a title and an address; the history checks below rely on the entry
        // it makes.
        browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"First page", "http://127.0.0.1:9/one"});
        // One typed address, so the preload list holds exactly one until input history is cleared.
        SmartUriModel.addInputUri("http://127.0.0.1:9/one", "", 0, 0);
        View decor = browser.activity.getWindow().getDecorView();
        // Taps the tool bar's windows item and then its + entry to open a second window, so the
        // form-data checks cover two windows.
        tap(decor, WebWindowControllerImplTest.findShown(decor, ToolBarWindowItem.class));
        tap(decor, WebWindowControllerImplTest.findShownText(decor, "+"));
        assertEquals(2, browser.webWindowHelper.getAllWebWindows().size());
        // History alone: the history goes; the typed addresses and the windows' form data stay.
        clearData(browser, "10000");
        assertTrue(HistoryModel.getInstance().isEmpty());
        assertEquals(1, SmartUriModel.generatePreloadUrlList(5).size());
        for (Object window : browser.webWindowHelper.getAllWebWindows()) {
            assertFalse(shadowOf(WebWindowControllerImplTest.findByClass((View) window, WebView.class)).wasClearFormDataCalled());
        }
        // Input history and Form data: the typed addresses go and every window's engine forgets its forms; the history stays.
        browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"Second page", "http://127.0.0.1:9/two"});
        // The third and fifth characters are '1', so only those two boxes are ticked.
        clearData(browser, "00101");
        assertFalse(HistoryModel.getInstance().isEmpty());
        assertTrue(SmartUriModel.generatePreloadUrlList(5).isEmpty());
        for (Object window : browser.webWindowHelper.getAllWebWindows()) {
            assertTrue(shadowOf(WebWindowControllerImplTest.findByClass((View) window, WebView.class)).wasClearFormDataCalled());
        }
    }

    /** Settings > Clear data with its boxes ticked as the flags say ("1" ticked, in the dialog's order), OK, and back. */
    public static void clearData(BrowserController browser, String flags) {
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("clear_data").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The boxes are gathered in the order the search meets them, and flag i sets box i.
        java.util.List<CheckBox> boxes = new java.util.ArrayList<CheckBox>();
        // The predicate adds each CheckBox and returns the negation of add's result, which is
        // false, so the search never stops early and every box is collected.
        WebWindowControllerImplTest.find(dialog, view -> view instanceof CheckBox && !boxes.add((CheckBox) view));
        // flags must be at least as long as the boxes found, or charAt throws.
        for (int kind = 0; kind < boxes.size(); kind++) {
            // Only boxes whose state differs from their flag are clicked, so ticks already there
            // end as asked. For example, with "10000" a box already ticked at index 2 is clicked
            // off.
            if (boxes.get(kind).isChecked() != (flags.charAt(kind) == '1')) {
                boxes.get(kind).performClick();
            }
        }
        // OK is found on the dialog's own decor view; the settings window is then popped and the
        // looper drained.
        dialog.findViewById(BaseDialog.positiveButtonId).performClick();
        browser.mWindowMgr.popWindow(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View decor, View view) {
        // Touches go to the decor view at the target's centre in window coordinates. For a view at
        // (40, 100) sized 80 by 20, the point is (80, 110).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        WebWindowControllerImplTest.frames(decor, 1000);
    }

    @Test
    public void withAdBlockingOnAnotherHostsFramesAreLeftOutAndTheAdFilterCountsThem() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        DefaultBrowserWindow settings = (DefaultBrowserWindow) browser.getCurrentWindow();
        // Ad blocking is switched on and the settings window popped before the page loads.
        settings.findItem("EnableAdBlock").performClick();
        browser.mWindowMgr.popWindow(false);
        // A temporary page with two frames from another host, ads.example, and one relative frame,
        // own.html.
        File page = File.createTempFile("news", ".html");
        Files.write(page.toPath(), ("<title>News</title><iframe src=\"http://ads.example/a\"></iframe><iframe src=\"own.html\">"
                + "</iframe><iframe src=\"http://ads.example/b\"></iframe>").getBytes("UTF-8"));
        browser.webWindowHelper.currentWebWindow().loadUrl("file://" + page.getPath());
        // Waits up to 200 rounds of 25 ms for the title News, which shows the page has loaded.
        for (int i = 0; i < 200 && !"News".equals(browser.webWindowHelper.currentWebWindow().getPageTitle()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        browser.mDispatcher.sendMessage(1051);
        shadowOf(Looper.getMainLooper()).idle();
        // The row is clicked on the settings window kept from the first opening.
        settings.findItem("ad_filter").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View window = browser.activity.getWindow().getDecorView();
        // The two ads.example frames are counted; own.html is not among them.
        assertNotNull(WebWindowControllerImplTest.findByText(window, "2 ads blocked"));
        // Each page's entry is its address, two spaces and its count in brackets.
        assertNotNull(WebWindowControllerImplTest.findByText(window, "file://" + page.getPath() + "  (2)"));
        // Clear records, tapped where the tool bar shows it, asks first; OK clears.
        View clear = WebWindowControllerImplTest.findByText(window, ThemeResources.getString(1277));
        int[] at = new int[2];
        clear.getLocationInWindow(at);
        WebWindowControllerImplTest.touch(window, MotionEvent.ACTION_DOWN, at[0] + clear.getWidth() / 2f, at[1] + clear.getHeight() / 2f);
        WebWindowControllerImplTest.touch(window, MotionEvent.ACTION_UP, at[0] + clear.getWidth() / 2f, at[1] + clear.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation's positive button clears the records, so the page's entry is gone.
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(WebWindowControllerImplTest.findByText(window, "file://" + page.getPath() + "  (2)"));
    }
}
