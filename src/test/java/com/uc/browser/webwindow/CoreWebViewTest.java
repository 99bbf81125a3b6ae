package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.model.CookieManagerAdpater;
import com.MelvaLor.model.HistoryModel;
import com.MelvaLor.model.SettingModel;
import com.uc.browser.BrowserController;
import com.uc.browser.DebugLogger;
import com.uc.browser.core.history.HistoryItemData;
import com.uc.framework.PanelMessageData;
import com.uc.framework.ui.widget.dialog.BaseDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The web engine as the start makes it: its core, its pages and what they report to the window. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CoreWebViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowController2Test().forgetTheStart();
    }

    @Test
    public void theCoreStartsAndGoingHomeAndBackThrowsNothing() throws Exception {
        Activity activity = WebWindowController2Test.start().activity;
        assertNotNull(DebugLogger.getInstance());
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        shadowOf(Looper.getMainLooper()).idle();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTypedPageLoadsThroughTheEngineAndTheWindowFollowsIt() throws Exception {
        File www = folder.newFolder("www");
        Files.write(new File(www, "a.html").toPath(), "<html><title>Page &amp; A</title>a</html>".getBytes());
        Files.write(new File(www, "b.html").toPath(), "<html><title>Page B</title>b</html>".getBytes());
        StandInServer server = StandInServer.start(www, folder.newFolder("received"), 0);
        try {
            BrowserController browser = WebWindowController2Test.start();
            type(browser, server.url() + "/a.html");
            BrowserWindow window = type(browser, server.url() + "/b.html");
            assertTrue(window.getWebView() instanceof IWebViewU3);
            assertEquals("Page B", window.getTitle());
            assertEquals(100, window.progress);
            HistoryItemData visit = (HistoryItemData) HistoryModel.getInstance().getToday().get(1);
            assertEquals(server.url() + "/a.html", visit.getUrl());
            assertEquals("Page & A", visit.getName());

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
        WebWindowController2Test.start();
        CookieManagerAdpater cookies = CookieManagerAdpater.getInstance();
        cookies.setCookie("http://127.0.0.1:9/a/page.html", "sid=42; Path=/");
        cookies.setCookie("http://127.0.0.1:9/", "old=1; Max-Age=0");
        assertEquals("sid=42", cookies.getCookie("http://127.0.0.1:9/b"));
        // Settings > Clear data, with the cookies' box checked.
        SettingModel.clearData(1);
        assertNull(cookies.getCookie("http://127.0.0.1:9/b"));
    }

    @Test
    public void aPagesFileFieldOpensTheBrowsersFileChooserWhichAnswersThePage() throws Exception {
        BrowserController browser = WebWindowController2Test.start();
        BrowserWindow window = type(browser, "file:///nowhere.html");
        android.webkit.WebView renderer = (android.webkit.WebView) ((ViewGroup) window.getWebView()).getChildAt(0);
        final Uri[][] answer = new Uri[1][];
        shadowOf(renderer).getWebChromeClient().onShowFileChooser(renderer, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] files) {
                answer[0] = files == null ? new Uri[0] : files;
            }
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[0]; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.findViewById(BaseDialog.negativeButtonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, answer[0].length);
    }

    @Test
    public void aPagesShellCallReachesTheWindowsController() throws Exception {
        BrowserWindow window = type(WebWindowController2Test.start(), "file:///nowhere.html");
        android.webkit.WebView renderer = (android.webkit.WebView) ((ViewGroup) window.getWebView()).getChildAt(0);
        ShellJsInterface shell = (ShellJsInterface) shadowOf(renderer).getJavascriptInterface("UCShellJava");
        shell.call("addNotification", "page", new String[] {"", "7", "Train", "At 9", "0", "1", "0", "0", "file:///b"}, "done");
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notices = (NotificationManager) window.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notices).getNotification(7));
    }

    private static BrowserWindow type(BrowserController browser, String url) throws Exception {
        PanelMessageData typed = new PanelMessageData();
        typed.url = url;
        browser.mDispatcher.sendMessage(1154, typed);
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        await(window, url);
        return window;
    }

    /** Runs the main looper until the window's page is url, fully loaded. */
    private static void await(BrowserWindow window, String url) throws InterruptedException {
        for (int i = 0; i < 500 && !(url.equals(window.webView.getUrl()) && window.webView.getProgressValue() == 100); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
