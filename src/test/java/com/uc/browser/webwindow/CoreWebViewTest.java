/*
 * Starts the whole browser under Robolectric through WebWindowControllerImplTest.start and drives
 * its web engine: typed loads, history, cookies and clearing data, load progress, the network tip,
 * file and picture fields, the doodle post, the shell bridge, video playback and an upload that is
 * taken over. Pages come either from a StandInServer over a temporary folder or from a JDK
 * HttpServer on the loopback address. Most tests load through type, which sends message 1154 with
 * the address and then calls await to spin the main looper until the page is fully loaded. Slower
 * effects are polled with until, which also advances the clock through
 * DownloadsAndFilesTest.runFor and sleeps so the servers' threads can answer. Every test begins
 * and ends with forgetTheStart, so each start begins from the same state.
 */
package com.uc.browser.webwindow;

import static com.uc.browser.webwindow.WebWindowControllerImplTest.findByClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.VideoView;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.facebook.FacebookPushController;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.webkit.WebViewEx;
import com.uc.browser.BrowserController;
import com.uc.browser.DebugLogger;
import com.uc.application.upload.RetryButtonView;
import com.uc.application.upload.UploadProgressView;
import com.uc.application.upload.UploadSuccessView;
import com.uc.base.system.SystemPaths;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.share.doodle.DoodleGroupItemView;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.browser.doodle.EmotionEditView;
import com.uc.browser.doodle.ImageUploadDoodleView;
import com.uc.browser.doodle.ShareDoodleContainerView;
import com.uc.browser.doodle.ShareDoodleStyleView;
import com.uc.browser.media.mediaplayer.PlayerCommandHandler;
import com.uc.browser.media.mediaplayer.PlayerLayout;
import com.uc.browser.media.mediaplayer.PlayerMessage;
import com.uc.browser.media.mediaplayer.view.PlayerTopBar;
import com.uc.browser.media.proxy.ProxyInitializer;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.AbstractWindow;
import com.uc.framework.ui.widget.DialogButton;
import com.uc.framework.PanelMessageData;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The web engine as the start makes it: its core, its pages and what they report to the window. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CoreWebViewTest {
    /**
     * A new folder for each test holds the served roots, the received uploads and the photos, and
     * is deleted after the test; because of this, newFolder("www") can be called only once per
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs both before and after each test and delegates to WebWindowControllerImplTest, so no
     * test sees what an earlier start left behind.
     */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /**
     * The test has no asserts after the lifecycle calls: it passes if the pause, stop, restart,
     * start and resume calls and the work they post raise nothing.
     */
    @Test
    public void theCoreStartsAndGoingHomeAndBackThrowsNothing() throws Exception {
        Activity activity = WebWindowControllerImplTest.start().activity;
        assertNotNull(DebugLogger.getInstance());
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        // The looper is idled between stop and restart so that work posted by the stop runs before
        // the app comes back.
        shadowOf(Looper.getMainLooper()).idle();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTimersPausedInTheBackgroundStayPausedAcrossAScreenOffAndOnUntilTheAppResumes() throws Exception {
        Activity activity = WebWindowControllerImplTest.start().activity;
        Application app = RuntimeEnvironment.getApplication();
        // The screen receiver is registered a second after the start.
        until(() -> !shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).isEmpty());
        // Records, in order, every timer call made on any live engine view.
        final List<String> timers = new ArrayList<String>();
        // Each live WebViewEx gets an engine view that only records its timer calls, so the
        // asserts below count the calls rather than their effects.
        for (Object view : (Set<?>) ReflectionHelpers.getStaticField(WebViewEx.class, "sLiveViews")) {
            ReflectionHelpers.setField(view, "engineView", new android.webkit.WebView(activity) {
                @Override
                public void pauseTimers() {
                    timers.add("paused");
                }

                @Override
                public void resumeTimers() {
                    timers.add("resumed");
                }
            });
        }
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        // Both broadcasts arrive while the activity is paused.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity's pause and the screen going off each pause the timers; the screen coming
        // on adds nothing while the app stays paused.
        assertEquals(Arrays.asList("paused", "paused"), timers);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the activity's resume adds the single "resumed".
        assertEquals(Arrays.asList("paused", "paused", "resumed"), timers);
    }

    @Test
    public void aTypedPageLoadsThroughTheEngineAndTheWindowFollowsIt() throws Exception {
        File www = folder.newFolder("www");
        // The entity in a.html's title is expected to appear decoded, as "Page & A", in the
        // history entry.
        Files.write(new File(www, "a.html").toPath(), "<html><title>Page &amp; A</title>a</html>".getBytes());
        Files.write(new File(www, "b.html").toPath(), "<html><title>Page B</title>b</html>".getBytes());
        // Port 0 lets the server take any free port; server.url() gives the address it got.
        StandInServer server = StandInServer.start(www, folder.newFolder("received"), 0);
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            type(browser, server.url() + "/a.html");
            // A scheme is the same in capitals.
            BrowserWindow window = type(browser, "HTTP" + server.url().substring(4) + "/b.html");
            // The window's web view is the engine's IWebViewU3.
            assertTrue(window.getWebView() instanceof IWebViewU3);
            assertEquals("Page B", window.getTitle());
            assertEquals(100, window.progress);
            // Entry 1 of today's history is expected to be the a.html visit, which b.html's load
            // came after.
            HistoryItemData visit = (HistoryItemData) HistoryModel.getInstance().getToday().get(1);
            assertEquals(server.url() + "/a.html", visit.getUrl());
            assertEquals("Page & A", visit.getName());

            // Going back waits for a.html again; b.html then remains ahead, so canGoForward holds.
            window.webView.goBack();
            await(window, server.url() + "/a.html");
            assertEquals("Page & A", window.getTitle());
            assertTrue(window.webView.canGoForward());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCookieIsKeptAndReadBackUntilTheDataIsCleared() throws Exception {
        WebWindowControllerImplTest.start();
        CookieManagerAdpater cookies = CookieManagerAdpater.getInstance();
        // Path=/ makes this cookie, set from /a/page.html, apply to /b as well; port 9 is never
        // contacted, only the cookie store is used.
        cookies.setCookie("http://127.0.0.1:9/a/page.html", "sid=42; Path=/");
        // Max-Age=0 expires this cookie at once, so the read below returns only sid=42.
        cookies.setCookie("http://127.0.0.1:9/", "old=1; Max-Age=0");
        assertEquals("sid=42", cookies.getCookie("http://127.0.0.1:9/b"));
        // Settings > Clear data, with the cookies' box checked.
        SettingModel.clearData(1);
        // After the clear, the read gives null, not an empty string.
        assertNull(cookies.getCookie("http://127.0.0.1:9/b"));
    }

    @Test
    public void afterClearDataThePagesRequestsSendNoCookie() throws Exception {
        // Synchronized because the handler runs on the server's threads while the test thread
        // reads the list.
        List<String> sent = Collections.synchronizedList(new ArrayList<String>());
        HttpServer site = site(exchange -> {
            // String.valueOf turns a missing Cookie header into "null", which is what the expected
            // list holds for the first request and for the one after the clear.
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            // Every answer sets sid=42, so only the request to /b, which follows one answer and
            // comes before the clear, sends it.
            exchange.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            type(browser, url(site) + "/a");
            type(browser, url(site) + "/b");
            // Settings > Clear data, with the cookies' box checked.
            SettingModel.clearData(1);
            type(browser, url(site) + "/c");
            assertEquals(Arrays.asList("null", "sid=42", "null"), sent);
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void whileAPageLoadsTheProgressBarShows() throws Exception {
        // The latch holds back the server's answer so that the page stays loading; the handler
        // waits at most ten seconds.
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer site = site(exchange -> {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the server's thread.
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            PanelMessageData typed = new PanelMessageData();
            typed.url = url(site) + "/slow";
            // Sends the typed address directly instead of calling type, because type would wait
            // for a load that cannot finish before the latch opens.
            browser.mDispatcher.sendMessage(1154, typed);
            BrowserWindow window = browser.webWindowHelper.currentWebWindow();
            // Half a second lets the load start, so the title bar is still loading when it is
            // checked.
            DownloadsAndFilesTest.runFor(500);
            assertTrue(window.titleBar.isLoading());
            answer.countDown();
            await(window, typed.url);
            assertEquals(100, window.progress);
        } finally {
            // Opening the latch again in finally releases the handler if an assert failed before
            // the earlier countDown.
            answer.countDown();
            site.stop(0);
        }
    }

    @Test
    public void aFailedPageAndAnEmpty404AreErrorsThatShowTheNetworkTip() throws Exception {
        // The served folder is empty, so /missing.apk is answered with a 404 and no body.
        StandInServer server = StandInServer.start(folder.newFolder("www"), folder.newFolder("received"), 0);
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            ConnectivityManager network =
                    (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, a failed load shows the tip that asks for a connection.
            shadowOf(network).setActiveNetworkInfo(null);
            // Port 1 refuses the connection; the second address is the empty 404.
            for (String failed : new String[] {"http://127.0.0.1:1/x", server.url() + "/missing.apk"}) {
                BrowserWindow window = type(browser, failed);
                // Shown as the failed page, not offered as a download; the bar shows its address.
                assertEquals(failed, window.webView.getUrl());
                assertEquals(failed, window.titleBar.getAddressBar().getText());
                assertFalse(window.titleBar.isLoading());
                View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                assertNotNull(WebWindowControllerImplTest.findByText(tip, "Turn on a network connection to load pages"));
                // Dismissed so that the next pass checks the tip its own load shows.
                ShadowDialog.getLatestDialog().dismiss();
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void theNetworkTipsSwitchesStandSideBySideAndActAndItsOkClosesIt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        type(browser, "http://127.0.0.1:1/x");
        BaseDialog tip = (BaseDialog) ShadowDialog.getLatestDialog();
        // The text's parent is the switch's row, which is what is measured and touched.
        View wifi = (View) WebWindowControllerImplTest.findByText(tip.getWindow().getDecorView(), "Wi-Fi").getParent();
        View data = (View) WebWindowControllerImplTest.findByText(tip.getWindow().getDecorView(), "Mobile data").getParent();
        // Both switches are laid out, share the same top, and the Wi-Fi one ends before the mobile
        // data one begins.
        assertTrue(wifi.getWidth() > 0 && data.getWidth() > 0);
        assertEquals(wifi.getTop(), data.getTop());
        assertTrue(wifi.getRight() < data.getLeft());

        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is turned off first so that the switch's effect can be seen.
        wifiManager.setWifiEnabled(false);
        // Only an up event is sent; the switch is expected to act on it.
        wifi.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(wifiManager.isWifiEnabled());
        data.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The mobile data switch starts the data roaming settings screen.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        WebWindowControllerImplTest.findByText(tip.getWindow().getDecorView(), "OK").performClick();
        assertFalse(tip.isShowing());
    }

    @Test
    public void thePagesPictureFieldOffersTheAlbumWhichListsThePictures() throws Exception {
        StandInServer server = pictureFieldPage(folder.newFolder("received"));
        // Two pictures in the media store, so the album is expected to show three cells.
        DownloadsAndFilesTest.MediaFiles.files = new File[] {folder.newFile("a.jpg"), folder.newFile("b.jpg")};
        try {
            GridView album = album(WebWindowControllerImplTest.start(), server.url());
            assertNotNull(WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Take photo"));
            // The camera's cell, then the pictures.
            assertEquals(3, album.getCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSmallPhotoIsPostedAsItIsAndLargerOnesAreDoodledWithTheirCaptionRowAboveTheStyleBarAndTabs() throws Exception {
        File received = folder.newFolder("received");
        StandInServer server = pictureFieldPage(received);
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            View decor = browser.activity.getWindow().getDecorView();
            // Sets the media store to this one small picture.
            File small = photo(100, 160);
            doodle(browser, server.url());
            // The view showing theme string 2739 is found and its tappable view clicked, which
            // posts the picture.
            WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findByText(decor, ThemeResources.getString(2739))).performClick();
            until(() -> received.list().length > 0);
            byte[] body = Files.readAllBytes(received.listFiles()[0].toPath());
            // ISO-8859-1 maps each byte to one char, so the indices found in text are also byte
            // offsets into body.
            String text = new String(body, "ISO-8859-1");
            // The part with the small photo's filename starts after its headers' blank line: if
            // "\r\n\r\n" sits at 200, the file's bytes begin at 204 and run up to the next
            // "\r\n--" boundary.
            int start = text.indexOf("\r\n\r\n", text.indexOf("filename=\"" + small.getName())) + 4;
            // The posted bytes equal the file's, so the small photo went up unchanged.
            assertTrue(Arrays.equals(Files.readAllBytes(small.toPath()),
                    Arrays.copyOfRange(body, start, text.indexOf("\r\n--", start))));

            // A photo wider than the screen shows its sticker and caption row.
            photo(600, 400);
            doodle(browser, server.url());
            // The sticker and caption row of the emotion editor is shown for the wide photo.
            assertTrue(findByClass(decor, EmotionEditView.class).buttonRow.isShown());

            // A tall one lies above the style bar, and in the "default" group above the group tabs.
            photo(480, 768);
            doodle(browser, server.url());
            // The picture's foot may touch the style bar but not pass below its top.
            assertTrue(pictureBottom(decor) <= top(findByClass(decor, ShareDoodleStyleView.class)));
            // Finds the group tab whose group id is "default".
            View tab = WebWindowControllerImplTest.find(decor, view -> view instanceof DoodleGroupItemView
                    && "default".equals(((DoodleGroupItemView) view).getGroup().groupId));
            WebWindowControllerImplTest.tappable(tab).performClick();
            // A second lets the switch to that group lay out before the picture is measured again.
            DownloadsAndFilesTest.runFor(1000);
            assertTrue(pictureBottom(decor) <= top(tab));
        } finally {
            server.stop();
        }
    }

    /** The window's y of the doodle's picture's foot. */
    private static int pictureBottom(View decor) {
        // Measured in window coordinates, so the picture can be compared with views in other
        // parents.
        View picture = findByClass(decor, ShareDoodleContainerView.class).doodleView;
        return top(picture) + picture.getHeight();
    }

    /**
     * The y of the view's top in window coordinates, from getLocationInWindow.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A solid picture of that size, the media store's only one. */
    private File photo(int width, int height) throws IOException {
        // Named by width so each photo in a test gets its own file, as TemporaryFolder.newFile
        // throws on a name it has already made.
        File file = folder.newFile(width + ".jpg");
        DownloadsAndFilesTest.jpeg(file, width, height, 0xff2040d0);
        // Replaces the media store's list, so each doodle after this uses only this photo.
        DownloadsAndFilesTest.MediaFiles.files = new File[] {file};
        return file;
    }

    /** The stand-in serving a page whose picture field posts to it, keeping what it gets in received; the media store set up. */
    private StandInServer pictureFieldPage(File received) throws Exception {
        File www = folder.newFolder("www");
        // The form posts to "up" beside the page, and its file field accepts only images.
        Files.write(new File(www, "up.html").toPath(),
                "<form method=post action=up><input type=file name=p accept=\"image/*\"></form>".getBytes());
        // The file "up" is what the server answers the post with.
        Files.write(new File(www, "up").toPath(), "got".getBytes());
        // Registers the test's media provider under the authority "media" before the page is
        // served.
        Robolectric.setupContentProvider(DownloadsAndFilesTest.MediaFiles.class, "media");
        return StandInServer.start(www, received, 0);
    }

    /** The page's picture field, then the picker's "Choose from album": the album's grid once it lists pictures. */
    private static GridView album(BrowserController browser, String server) throws Exception {
        // Loads the field's page and waits until it is fully loaded.
        BrowserWindow window = type(browser, server + "/up.html");
        ((ViewGroup) window.getWebView()).getChildAt(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Choose from album").performClick();
        View decor = browser.activity.getWindow().getDecorView();
        // Waits for a shown grid with more than one cell: the camera's cell alone gives one.
        until(() -> WebWindowControllerImplTest.findShown(decor, GridView.class) != null
                && WebWindowControllerImplTest.findShown(decor, GridView.class).getCount() > 1);
        return WebWindowControllerImplTest.findShown(decor, GridView.class);
    }

    /** The album, then the media store's photo's cell: its doodle. */
    private static void doodle(BrowserController browser, String server) throws Exception {
        GridView album = album(browser, server);
        // Position 1 is the first picture, after the camera's cell at 0.
        album.performItemClick(album.getChildAt(1), 1, 1);
        View decor = browser.activity.getWindow().getDecorView();
        // Waits for the doodle view, then gives its layout a second to settle.
        until(() -> findByClass(decor, ImageUploadDoodleView.class) != null);
        DownloadsAndFilesTest.runFor(1000);
    }

    @Test
    public void helpShowsTheEnginesHelpPage() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The tools panel's Help.
        browser.mDispatcher.sendMessage(1264);
        shadowOf(Looper.getMainLooper()).idle();
        // In a window of its own.
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        // The help page opens at this address and is expected to be titled "Help".
        await(window, "ext:lp:lp_help");
        assertEquals("Help", window.webView.getTitle());
    }

    @Test
    public void aPagesFileFieldOpensTheBrowsersFileChooserWhichAnswersThePage() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // A file that does not exist still becomes the window's address, so type returns once that
        // address reports full progress.
        BrowserWindow window = type(browser, "file:///nowhere.html");
        // The engine's android WebView is child 0 of the window's web view; its shadow holds the
        // chrome client the window set.
        android.webkit.WebView renderer = (android.webkit.WebView) ((ViewGroup) window.getWebView()).getChildAt(0);
        // A one-entry array lets the anonymous callback hand its answer back.
        final Uri[][] answer = new Uri[1][];
        shadowOf(renderer).getWebChromeClient().onShowFileChooser(renderer, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] files) {
                // A null answer becomes an empty array, so the length check below accepts either;
                // if no answer came at all, answer[0] stays null and that check throws.
                answer[0] = files == null ? new Uri[0] : files;
            }
        }, new WebChromeClient.FileChooserParams() {
            // Asks for one file to open, with no accepted types, no capture and no title.
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Cancelling the browser's chooser must still answer the page, with no files.
        dialog.findViewById(BaseDialog.negativeButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer[0].length);
    }

    @Test
    public void aPagesShellCallReachesTheWindowsController() throws Exception {
        BrowserWindow window = type(WebWindowControllerImplTest.start(), "file:///nowhere.html");
        android.webkit.WebView renderer = (android.webkit.WebView) ((ViewGroup) window.getWebView()).getChildAt(0);
        // The page reaches the shell through the object registered under this name.
        ShellJsInterface shell = (ShellJsInterface) shadowOf(renderer).getJavascriptInterface("UCShellJava");
        // The array's second entry, 7, is the id the notification is looked up by below.
        shell.call("addNotification", "page", new String[] {"", "7", "Train", "At 9", "0", "1", "0", "0", "file:///b"}, "done");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notices = (NotificationManager) window.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notices).getNotification(7));
    }

    @Test
    public void aPagesVideoPlaysInThePlayerWindowPausesSeeksAndFillsTheScreen() throws Exception {
        StandInServer server = videoPage();
        ConnectivityManager network =
                (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network, so the video plays without first asking, unlike on the
        // default mobile network.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            type(browser, server.url() + "/v.html");
            View decor = browser.activity.getWindow().getDecorView();
            // Waits until the player's VideoView exists and has been given its address.
            until(() -> findByClass(decor, VideoView.class) != null
                    && ReflectionHelpers.getField(findByClass(decor, VideoView.class), "mUri") != null);
            VideoView video = findByClass(decor, VideoView.class);
            // Through the media proxy, which serves the clip's own bytes and caches them: the bar's cached part grows.
            String handed = String.valueOf((Object) ReflectionHelpers.getField(video, "mUri"));
            assertTrue(handed.startsWith(ProxyInitializer.getPrefix()));
            assertTrue(video.isPlaying());
            byte[][] served = new byte[1][];
            // The proxy's bytes are read on their own thread, because the read blocks until the
            // proxy has fetched the clip.
            Thread fetch = new Thread(() -> {
                try (InputStream in = new URL(handed).openStream()) {
                    served[0] = in.readAllBytes();
                } catch (IOException e) {
                    served[0] = new byte[0];
                }
            });
            fetch.start();
            prepare(video, handed);
            // Waits for both the fetch and a progress bar whose cached (secondary) part has grown
            // above zero.
            until(() -> served[0] != null && WebWindowControllerImplTest.find(decor,
                    v -> v instanceof ProgressBar && ((ProgressBar) v).getSecondaryProgress() > 0) != null);
            // The proxy served exactly the bytes of the served clip.
            assertTrue(Arrays.equals(Files.readAllBytes(new File(folder.getRoot(), "www/clip.mp4").toPath()), served[0]));
            assertNotNull(WebWindowControllerImplTest.find(decor, v -> v instanceof ProgressBar && ((ProgressBar) v).getSecondaryProgress() > 0));
            // After a click on the view with id 100, the video no longer plays.
            decor.findViewById(100).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(video.isPlaying());
            // What the full-screen seek gesture commands.
            ((PlayerCommandHandler) ReflectionHelpers.getField(findByClass(decor, PlayerLayout.class), "commandHandler"))
                    .onPlayerCommand(PlayerMessage.SEEK, 30000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(30000, video.getCurrentPosition());

            // The small player's full-screen button: the window's bars and the small player's
            // status row (its clock) go, the screen turns; the full-screen bar's back brings them
            // back, with the video in the player window.
            AbstractWindow player = (AbstractWindow) browser.mWindowMgr.getCurrentWindow();
            // A click on the view with id 103 is the small player's full-screen button.
            decor.findViewById(103).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Neither the window's title bar nor its view with id 4097 stays shown.
            assertFalse(player.getTitleBar().isShown() || player.findViewById(4097).isShown());
            assertNull(WebWindowControllerImplTest.find(decor, v -> v.isShown() && v.getClass().getSimpleName().equals("StatusBar")));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, browser.activity.getRequestedOrientation());
            // View 1 of the full-screen top bar is its back.
            findByClass(decor, PlayerTopBar.class).findViewById(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(player.getTitleBar().isShown() && player.findViewById(4097).isShown() && video.isShown());
            assertNotNull(WebWindowControllerImplTest.find(decor, v -> v.isShown() && v.getClass().getSimpleName().equals("StatusBar")));
            // The requested orientation goes back to -1, ActivityInfo's unspecified orientation.
            assertEquals(-1, browser.activity.getRequestedOrientation());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPagesVideoOnAMobileNetworkAsksFirstAndPlaysOnContinue() throws Exception {
        StandInServer server = videoPage();
        try {
            // Robolectric's network is a mobile one.
            BrowserController browser = WebWindowControllerImplTest.start();
            type(browser, server.url() + "/v.html");
            View decor = browser.activity.getWindow().getDecorView();
            // Waits until the player exists and its dialog, with a negative button, is the latest
            // one.
            until(() -> findByClass(decor, VideoView.class) != null && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(BaseDialog.negativeButtonId) != null);
            // It waits, paused, for the answer: Cancel leaves it so, and play asks again.
            VideoView video = findByClass(decor, VideoView.class);
            assertFalse(video.isPlaying());
            // Cancel is answered first, then the click on view 100 asks again.
            ShadowDialog.getLatestDialog().findViewById(BaseDialog.negativeButtonId).performClick();
            decor.findViewById(100).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(video.isPlaying());
            // The new dialog's positive button lets it play; prepare is given the clip's own
            // address here.
            ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
            prepare(video, server.url() + "/clip.mp4");
            until(video::isPlaying);
            assertTrue(video.isPlaying());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aFacebookUploadIsTakenOverShowsItsRetryAndReachesTheServer() throws Exception {
        File www = folder.newFolder("www");
        File received = folder.newFolder("received");
        // A multipart form posting to the upload host, with a hidden field t and a file field.
        Files.write(new File(www, "up.html").toPath(), ("<form method=post enctype=multipart/form-data"
                + " action=\"http://upload.facebook.com/up\">"
                + "<input type=hidden name=\"t\" value=\"1\"><input type=file name=\"photo\"></form>").getBytes());
        // 50000 zero bytes in the default path, where the file list is expected to find photo.jpg.
        File photo = new File(SystemPaths.getDefaultPath(), "photo.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[50000]);
        StandInServer server = StandInServer.start(www, received, 0);
        // The facebook hosts are this machine's stand-in, through the system's HTTP proxy.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.url().replaceAll(".*:", ""));
        try {
            BrowserController browser = WebWindowControllerImplTest.start();
            // Turns on the upload takeover and sets the light user agent in the config.
            ConfigManager.getInstance().setParam("fb_upload_switch", "1");
            ConfigManager.getInstance().setParam("fblite", "Mozilla/5.0 (Linux; U) UCWEB/2.0 U2/1.0.0 Mobile");
            // The Facebook settings' switch for the light Facebook (its user agent).
            ((FacebookPushController) browser.mDispatcher.getHandler(1796)).onAccountInfo("FLAG_ENABLE_FACEBOOK_UA", "1");
            // Three and a half seconds let the switches take effect before the page loads.
            DownloadsAndFilesTest.runFor(3500);
            BrowserWindow window = type(browser, "http://m.facebook.com/up.html");
            View renderer = ((ViewGroup) window.getWebView()).getChildAt(0);
            renderer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            shadowOf(Looper.getMainLooper()).idle();
            View decor = browser.activity.getWindow().getDecorView();
            // The chooser's first button: choose a file.
            findByClass(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DialogButton.class).performClick();
            until(() -> findByClass(decor, ListView.class) != null && findByClass(decor, ListView.class).getCount() > 0);
            ListView files = findByClass(decor, ListView.class);
            // Clicks every listed item whose name ends in photo.jpg.
            for (int i = 0; i < files.getCount(); i++) {
                if (((ResultItem) files.getItemAtPosition(i)).name.endsWith("photo.jpg")) {
                    files.performItemClick(null, i, i);
                }
            }
            // The stand-in has no answer for the upload yet: it fails, and the retry shows.
            until(() -> decor.findViewById(RetryButtonView.viewId) != null);
            // From now on the post to "up" gets an answer, so the retry can succeed.
            Files.write(new File(www, "up").toPath(), "done".getBytes());
            decor.findViewById(RetryButtonView.viewId).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Confirms the dialog the retry shows, after which the progress view is expected.
            ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
            assertNotNull(findByClass(decor, UploadProgressView.class));
            until(() -> decor.findViewById(UploadSuccessView.viewId) != null);
            assertNotNull(decor.findViewById(UploadSuccessView.viewId));
            // The body kept as _up-2 is larger than the photo, since the multipart body wraps the
            // file with headers and the hidden field.
            assertTrue(new File(received, "_up-2").length() > photo.length());
        } finally {
            // Cleared in finally so that later code in this JVM does not go through the proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    /** Serves v.html, a page whose video clip.mp4 plays by itself. */
    private StandInServer videoPage() throws Exception {
        File www = folder.newFolder("www");
        // 8192 bytes from a Random seeded with 1, so the clip's bytes are the same on every run.
        byte[] clip = new byte[8192];
        new Random(1).nextBytes(clip);
        Files.write(new File(www, "clip.mp4").toPath(), clip);
        // autoplay makes the page start the video on its own.
        Files.write(new File(www, "v.html").toPath(), "<video autoplay><source src=\"clip.mp4\"></video>".getBytes());
        return StandInServer.start(www, folder.newFolder("received"), 0);
    }

    /** The video's media arrives: one minute long (Robolectric's player never prepares by itself). */
    private static void prepare(VideoView video, String url) throws Exception {
        // The media info, 60000 ms long with no preparation delay, must be registered for the
        // address before setDataSource.
        MediaPlayer prepared = new MediaPlayer();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        prepared.setDataSource(url);
        prepared.prepare();
        // The prepared player is handed to the listener the video set, as if the video's own
        // player had prepared.
        shadowOf(video).getOnPreparedListener().onPrepared(prepared);
    }

    /** A site on this machine that answers with the handler. */
    private static HttpServer site(HttpHandler handler) throws IOException {
        // Bound to the loopback address on any free port; a backlog of 0 leaves the queue length
        // to the system.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", handler);
        site.start();
        return site;
    }

    private static String url(HttpServer site) {
        // The address the browser is sent to, with the port the server was given.
        return "http://127.0.0.1:" + site.getAddress().getPort();
    }

    /** Runs the looper, and lets the fetching threads run, until done holds (at most ten seconds). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // Stops after 80 passes without failing, so a caller's own assert reports a condition that
        // never held.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            DownloadsAndFilesTest.runFor(100);
            Thread.sleep(20);
        }
    }

    private static BrowserWindow type(BrowserController browser, String url) throws Exception {
        PanelMessageData typed = new PanelMessageData();
        typed.url = url;
        // Message 1154 carries the address, as if it had been typed.
        browser.mDispatcher.sendMessage(1154, typed);
        // The current window is read after the message is sent, so it is the window that loads the
        // address.
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        await(window, url);
        return window;
    }

    /** Runs the main looper until the window's page is url (its scheme in any case), fully loaded. */
    private static void await(BrowserWindow window, String url) throws InterruptedException {
        // Up to 500 passes of a 10 ms sleep and an idle; equalsIgnoreCase lets an address typed as
        // "HTTP..." match what the engine reports. It returns without failing, leaving callers'
        // asserts to catch a load that never finished.
        for (int i = 0; i < 500 && !(url.equalsIgnoreCase(window.webView.getUrl()) && window.webView.getProgressValue() == 100); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs the work posted by the load's last report.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
