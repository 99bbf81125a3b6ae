/*
 * Robolectric tests that start the browser, send a dispatcher message or a simulated menu-panel
 * tap, drain the main looper and then check the outcome: a reloaded page title, the window now on
 * top, a started viewer intent, a new bookmark folder or a second window. Every test goes through
 * start(), which also records the browser so the shared before-and-after method can unregister its
 * web window helper. The rest of the reset is then handed to WebWindowControllerImplTest. Messages
 * are handled on the main looper, so each send is followed by idle() before anything is asserted.
 */
package com.uc.browser.webwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.uc.browser.BrowserController;
import com.uc.browser.core.bookmark.BookmarkNode;
import com.uc.browser.core.bookmark.BookmarkStore;
import com.uc.browser.core.messagemanagement.MessageManagementView;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.PanelMessageData;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Messages of the menu, the bookmark window and the file lists reach the controllers that act on them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MenuMessageControllersTest {
    /**
     * Set only by start(). JUnit makes a new instance for each test, so it is still null in the
     * before run and is checked for null.
     */
    private BrowserController browser;

    /** The start before is let go, and so is the window controller that a test leaves with another window on top. */
    @Before
    @After
    public void forgetTheStart() throws Exception {
        if (browser != null) {
            // Done before the shared reset, so the helper of this test's browser stops receiving
            // notifications.
            NotificationCenter.getInstance().unregister(browser.webWindowHelper);
        }
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /** The start, and the few seconds after it in which the browser registers its later controllers. */
    private BrowserController start() throws Exception {
        browser = WebWindowControllerImplTest.start();
        // Four seconds of looper time let the delayed registrations run; tests that message the
        // later controllers depend on them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return browser;
    }

    /**
     * Wraps just an id, with empty strings, in a menu item view and hands it to the helper as if
     * the panel had been tapped; idle() then runs whatever the handler posted.
     */
    private static void menu(BrowserController browser, int itemId) {
        browser.webWindowHelper.onMenuPanelEvent(new MenuItemView(browser.mContext, itemId, "", ""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshReloadsThePageAndNotificationsOpenTheirWindow() throws Exception {
        BrowserController browser = start();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.html");
        Files.write(file.toPath(), "<title>One</title>".getBytes());
        PanelMessageData typed = new PanelMessageData();
        typed.url = "file://" + file.getPath();
        browser.mDispatcher.sendMessage(1154, typed);
        shadowOf(Looper.getMainLooper()).idle();
        WebView page = WebWindowControllerImplTest.findByClass(browser.webWindowHelper.currentWebWindow(), WebView.class);
        // The title is polled, not read once, because loading finishes after the message has been
        // handled.
        assertEquals("One", titleOnceLoaded(page, "One"));
        // The file is rewritten before the menu tap, so the title Two can only come from the same
        // WebView, found earlier, loading the file again.
        Files.write(file.toPath(), "<title>Two</title>".getBytes());
        menu(browser, 10003);
        assertEquals("Two", titleOnceLoaded(page, "Two"));

        // This menu item must leave a MessageManagementView as the current window.
        menu(browser, 10049);
        assertTrue(browser.mWindowMgr.getCurrentWindow() instanceof MessageManagementView);
    }

    @Test
    public void aLocalFileOpensInTheViewerOfItsType() throws Exception {
        BrowserController browser = start();
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a b.pdf");
        // The file is left empty, so only its .pdf name can lead to the application/pdf type, and
        // the space in the name checks that the path comes through whole.
        new FileOutputStream(pdf).close();
        HashMap<String, Object> open = new HashMap<String, Object>();
        open.put("open_media_key_uri", "file://" + pdf.getPath());
        browser.mDispatcher.sendMessage(1294, 0, 0, open);
        shadowOf(Looper.getMainLooper()).idle();
        // This returns null when no activity was started, so a missing intent fails on the next
        // line.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(pdf.getPath(), viewer.getData().getPath());
    }

    @Test
    public void theBookmarkWindowsNewFolderIsMade() throws Exception {
        BrowserController browser = start();
        // The window opened by this item is searched for its first ToolBarEvent.
        menu(browser, 10047);
        // The tool bar's first item: new folder (30015).
        ToolBarEvent newFolder = WebWindowControllerImplTest.findByClass(browser.mWindowMgr.getCurrentWindow(), ToolBarEvent.class);
        assertEquals(30015, newFolder.id);
        newFolder.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebWindowControllerImplTest.findByClass(dialog, EditText.class).setText("Reading");
        dialog.findViewById(BaseDialog.positiveButtonId).performClick();
        // Three seconds let the folder be written before bookmarksDone and the lookup by name
        // under the root.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebWindowControllerImplTest.bookmarksDone();
        BookmarkNode folder = BookmarkStore.findFolder(BookmarkNode.ROOT_DIR_ID, "Reading");
        assertEquals(BookmarkNode.TYPE_DIRECTORY, folder.type);
    }

    @Test
    public void feedbackOpensItsPageInANewWindow() throws Exception {
        // As the start points it at the servers' stand-in.
        StandInServer server = StandInServer.start(new File("stubs/standin/www"), new File("target/standin/received"), 0);
        ConfigManager.getInstance().setParam("advise_menu", server.url() + "/feedback/");
        BrowserController browser = start();
        menu(browser, 10026);
        // A count of 2 means the feedback page opened beside the first window rather than
        // replacing it.
        assertEquals(2, browser.mWindowMgr.getWindowCount());
        WebView page = WebWindowControllerImplTest.findByClass(browser.webWindowHelper.currentWebWindow(), WebView.class);
        assertEquals("Feedback", titleOnceLoaded(page, "Feedback"));
        server.stop();
    }

    /** The engine's stand-in fetches on a thread of its own: runs the looper until the page has the title. */
    private static String titleOnceLoaded(WebView page, String title) throws InterruptedException {
        // Up to 100 rounds of a 20 ms sleep and an idle, about two seconds, ending as soon as the
        // title matches; on a timeout the last title is returned, so the caller's assertEquals
        // shows what was loaded instead.
        for (int i = 0; i < 100 && !title.equals(page.getTitle()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.getTitle();
    }
}
